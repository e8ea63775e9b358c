/*
 * Plain holder for one recipe, filled by setters and read through getters, with no logic of its
 * own. Favourites fill only id, name, image, category and prep time. The notification list reuses
 * id for the notification's recipe id and recipe_name for its text. The details and instructions
 * fragments read it at a list index, and the favourites grid and the notification screen send its
 * id onward as the "position" extra.
 */
package com.adapter;

/**
 * One recipe row of the recipe database. id is the row's sno.
 */
public class Message {
    /**
     * Recipe number. The favourites table stores it as text and parses it back with
     * Integer.parseInt, so it must stay a plain integer.
     */
    private int id;
    /**
     * Shown as the title in the grid and on the details tab; in notification messages it carries
     * the notification text instead.
     */
    private String recipe_name;
    /**
     * Passed to Glide as the load source; when a load fails, the launcher icon is shown.
     */
    private String recipe_image;
    /**
     * Shown on the details tab and saved with a favourite.
     */
    private String category_name;
    private String category_image;
    /**
     * Minutes as text; screens append " Mins", so "20" shows as "20 Mins".
     */
    private String preptime;
    private String holiday_special;
    /**
     * Fifteen fixed ingredient slots, one per field, each with its own getter and setter.
     */
    private String ingredients1;
    private String ingredients2;
    private String ingredients3;
    private String ingredients4;
    private String ingredients5;
    private String ingredients6;
    private String ingredients7;
    private String ingredients8;
    private String ingredients9;
    private String ingredients10;
    private String ingredients11;
    private String ingredients12;
    private String ingredients13;
    private String ingredients14;
    private String ingredients15;
    /**
     * Seven fixed step slots. The instructions tab hides any slot holding exactly "-" and numbers
     * the others by slot, not by how many steps are shown.
     */
    private String step1;
    private String step2;
    private String step3;
    private String step4;
    private String step5;
    private String step6;
    private String step7;

    /**
     * Both the favourites grid and the notification screen read this to build the "position" extra
     * for the details screen.
     */
    public int getId() {
        return id;
    }

    /**
     * For a notification message this is the recipe_id column, not a row key of the notification
     * table.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getRecipe_image() {
        return recipe_image;
    }

    public void setRecipe_image(String recipe_image) {
        this.recipe_image = recipe_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getPreptime() {
        return preptime;
    }

    public void setPreptime(String preptime) {
        this.preptime = preptime;
    }

    public void setHoliday_special(String holiday_special) {
        this.holiday_special = holiday_special;
    }

    /**
     * Getters return null for any field never set, such as the ingredients of a message read back
     * from favourites.
     */
    public String getIngredients1() {
        return ingredients1;
    }

    public void setIngredients1(String ingredients1) {
        this.ingredients1 = ingredients1;
    }

    public String getIngredients2() {
        return ingredients2;
    }

    public void setIngredients2(String ingredients2) {
        this.ingredients2 = ingredients2;
    }

    public String getIngredients3() {
        return ingredients3;
    }

    public void setIngredients3(String ingredients3) {
        this.ingredients3 = ingredients3;
    }

    public String getIngredients4() {
        return ingredients4;
    }

    public void setIngredients4(String ingredients4) {
        this.ingredients4 = ingredients4;
    }

    public String getIngredients5() {
        return ingredients5;
    }

    public void setIngredients5(String ingredients5) {
        this.ingredients5 = ingredients5;
    }

    public String getIngredients6() {
        return ingredients6;
    }

    public void setIngredients6(String ingredients6) {
        this.ingredients6 = ingredients6;
    }

    public String getIngredients7() {
        return ingredients7;
    }

    public void setIngredients7(String ingredients7) {
        this.ingredients7 = ingredients7;
    }

    public String getIngredients8() {
        return ingredients8;
    }

    public void setIngredients8(String ingredients8) {
        this.ingredients8 = ingredients8;
    }

    public String getIngredients9() {
        return ingredients9;
    }

    public void setIngredients9(String ingredients9) {
        this.ingredients9 = ingredients9;
    }

    public String getIngredients10() {
        return ingredients10;
    }

    public void setIngredients10(String ingredients10) {
        this.ingredients10 = ingredients10;
    }

    public String getIngredients11() {
        return ingredients11;
    }

    public void setIngredients11(String ingredients11) {
        this.ingredients11 = ingredients11;
    }

    public String getIngredients12() {
        return ingredients12;
    }

    public void setIngredients12(String ingredients12) {
        this.ingredients12 = ingredients12;
    }

    public String getIngredients13() {
        return ingredients13;
    }

    public void setIngredients13(String ingredients13) {
        this.ingredients13 = ingredients13;
    }

    public String getIngredients14() {
        return ingredients14;
    }

    public void setIngredients14(String ingredients14) {
        this.ingredients14 = ingredients14;
    }

    public String getIngredients15() {
        return ingredients15;
    }

    public void setIngredients15(String ingredients15) {
        this.ingredients15 = ingredients15;
    }

    /**
     * Read by the instructions tab together with the other six steps, in slot order.
     */
    public String getStep1() {
        return step1;
    }

    public void setStep1(String step1) {
        this.step1 = step1;
    }

    public String getStep2() {
        return step2;
    }

    public void setStep2(String step2) {
        this.step2 = step2;
    }

    public String getStep3() {
        return step3;
    }

    public void setStep3(String step3) {
        this.step3 = step3;
    }

    public String getStep4() {
        return step4;
    }

    public void setStep4(String step4) {
        this.step4 = step4;
    }

    public String getStep5() {
        return step5;
    }

    public void setStep5(String step5) {
        this.step5 = step5;
    }

    public String getStep6() {
        return step6;
    }

    public void setStep6(String step6) {
        this.step6 = step6;
    }

    public String getStep7() {
        return step7;
    }

    public void setStep7(String step7) {
        this.step7 = step7;
    }
}
