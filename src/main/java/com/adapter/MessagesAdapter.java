/*
 * Wraps a prepackaged SQLite recipe database for read-only queries. The constructor builds a
 * DataBaseHelper, createDatabase passes straight to its createDataBase, and open stores a readable
 * handle in sqLiteDatabase that every query method shares. So open must succeed before any query
 * runs. Each query sends a raw SELECT, mostly against the gravy table, and returns the Cursor
 * directly; most sort by sno and filter on one column bound as a parameter.
 */
package com.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MessagesAdapter {

    /**
     * Constant named id whose value is the sno column; the queries below write sno directly rather
     * than using this constant.
     */
    public static final String id = "sno";

    public static final String recipe_name = "recipe_name";
    public static final String category_name = "category_name";
    public static final String recipe_image = "recipe_image";
    public static final String category_image = "category_image";

    public static final String preptime = "preptime";

    public static final String ingredients1 = "ingredients1";
    public static final String ingredients2 = "ingredients2";
    public static final String ingredients3 = "ingredients3";
    public static final String ingredients4 = "ingredients4";
    public static final String ingredients5 = "ingredients5";
    public static final String ingredients6 = "ingredients6";
    public static final String ingredients7 = "ingredients7";
    public static final String ingredients8 = "ingredients8";
    public static final String ingredients9 = "ingredients9";
    public static final String ingredients10 = "ingredients10";
    public static final String ingredients11 = "ingredients11";
    public static final String ingredients12 = "ingredients12";
    public static final String ingredients13 = "ingredients13";
    public static final String ingredients14 = "ingredients14";
    public static final String ingredients15 = "ingredients15";

    public static final String step1 = "step1";
    public static final String step2 = "step2";
    public static final String step3 = "step3";
    public static final String step4 = "step4";
    public static final String step5 = "step5";
    public static final String step6 = "step6";
    public static final String step7 = "step7";

    public static final String Granathy_samayal = "Granathy_samayal";
    public static final String simple_samayal = "simple_samayal";

    public static final String holiday_special = "holiday_special";

    /**
     * Inner, non-static helper, so an instance needs an enclosing MessagesAdapter; it defines no
     * tables of its own.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only switches on foreign key enforcement for the connection when the database is
            // first created; no schema is built here.
            db.execSQL("PRAGMA foreign_keys=ON;");
        }

        /**
         * Left empty, so raising the version number changes nothing in the stored schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion,
                              int newVersion) {
        }
    }

    /**
     * Null until open() succeeds, so calling any query method before open throws
     * NullPointerException.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DataBaseHelper mDbHelper;
    private Context context;

    public MessagesAdapter(Context context) {
        this.context = context;
        mDbHelper = new DataBaseHelper(context);
    }

    public MessagesAdapter createDatabase() throws SQLException {
        mDbHelper.createDataBase();
        return this;
    }

    public MessagesAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            // The helper is closed before getReadableDatabase, so the handle kept for queries is
            // the one reopened on the next line.
            mDbHelper.close();
            sqLiteDatabase = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            // Logs the failure, then rethrows it, so callers of open still see the SQLException.
            Log.e("Error :", "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    /**
     * After this the kept handle belongs to a closed helper, so queries need another open().
     */
    public void close() {
        mDbHelper.close();
    }

    public Cursor AllRecipes() {
        return sqLiteDatabase.rawQuery("select * from gravy ORDER By sno ASC", null);
    }

    public Cursor CategoryListRecipe(String id) {
        // The value is bound to the ? placeholder rather than pasted into the SQL, so an id such
        // as "Veg's" matches literally.
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE category_name =? ORDER By sno ASC", selectionArgs);
    }
    public Cursor get_holiday(String id) {
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE holiday_special = ? ORDER By sno ASC ", selectionArgs);
    }

    /**
     * Filters on the saivam column, which has no name constant above; get_asaivam likewise uses
     * asai.
     */
    public Cursor get_saivam(String id) {
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE saivam = ? ORDER By sno ASC ", selectionArgs);
    }

    public Cursor get_asaivam(String id) {
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE asai = ? ORDER By sno ASC ", selectionArgs);
    }
    public Cursor get_Granathy_samayal(String id) {
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE Granathy_samayal = ? ORDER By sno ASC", selectionArgs);
    }

    public Cursor get_simple_samayal(String id) {
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE simple_samayal = ? ORDER By sno ASC", selectionArgs);
    }

    public Cursor fav_samayal(String id) {
        String[] selectionArgs = {id};
        return sqLiteDatabase.rawQuery("select * from gravy WHERE fav_samayal = ? ORDER By sno ASC", selectionArgs);
    }

    public Cursor MainCategoryList() {
        // Without ORDER BY, this returns one row per distinct category_name; SQLite takes the
        // other columns from any one row of each group.
        return sqLiteDatabase.rawQuery("select * from gravy Group By category_name", null);
    }

    public Cursor getcount(String index)
    {
        String[] selectionArgs = {index};
        // Reads the Recipes table, not gravy, and returns the matching rows; the number wanted is
        // the Cursor's row count.
        return sqLiteDatabase.rawQuery("select * from Recipes WHERE category_name = ?", selectionArgs);
    }
}
