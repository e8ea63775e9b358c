/*
 * Robolectric tests of RecipesDetails, which opens one recipe from intent extras (position or _ID)
 * or from a link. It shows the recipe in three tab fragments: RecipeDetails, instructions and
 * Ingredients. Each test builds the activity, idles so posted ad callbacks run, finds a tab's
 * fragment by class and compares its views with the recipe's row read through
 * TestSupport.recipeColumn. The tests also cover the favourite toggle, the share chooser,
 * recreation, a late ad callback after destroy and the interstitial on back. Private ad fields are
 * read by reflection to observe the ads.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.Message;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;
import com.ixtavia.kuzhaambucurriestamil.fragment.Ingredients;
import com.ixtavia.kuzhaambucurriestamil.fragment.RecipeDetails;
import com.ixtavia.kuzhaambucurriestamil.fragment.instructions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipesDetailsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private RecipesDetails open(Intent intent) {
        RecipesDetails details = Robolectric.buildActivity(RecipesDetails.class, intent).setup().get();
        TestSupport.idle();
        return details;
    }

    /**
     * Opens by sno with FromActivity set to 0; the tabs are later compared with the row whose sno
     * equals this id.
     */
    private RecipesDetails open(int id) {
        return open(new Intent(context, RecipesDetails.class).putExtra("FromActivity", 0).putExtra("position", id));
    }

    /**
     * Returns the first attached fragment of the class. With none, it fails with an AssertionError
     * naming the class, rather than a NullPointerException later on.
     */
    private static <T extends Fragment> T fragment(RecipesDetails details, Class<T> type) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View tab(RecipesDetails details, Class<? extends Fragment> type) {
        return fragment(details, type).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowRecipeInThreeTabsTogglesFavouriteSharesLinkAndShowAd() {
        String id = "5";
        RecipesDetails details = open(Integer.parseInt(id));
        assertEquals(3, ((TabLayout) details.findViewById(R.id.tabLayout)).getTabCount());
        String name = TestSupport.recipeColumn("recipe_name", "sno = ?", id);

        View overview = tab(details, RecipeDetails.class);
        assertEquals(name, text(overview, R.id.title));
        // Prep time gets a " Mins" suffix, so a stored 20 must read "20 Mins".
        assertEquals(TestSupport.recipeColumn("preptime", "sno = ?", id) + " Mins", text(overview, R.id.preptime));
        assertEquals(TestSupport.recipeColumn("category_name", "sno = ?", id), text(overview, R.id.category));

        View steps = tab(details, instructions.class);
        int[] stepIds = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step6, R.id.step7};
        for (int i = 0; i < stepIds.length; i++) {
            String step = TestSupport.recipeColumn("step" + (i + 1), "sno = ?", id);
            // A step stored as "-" is empty and its view must be gone. Any other step is numbered,
            // so step 1 stored as "x" reads "1. x".
            if ("-".equals(step)) {
                assertEquals(View.GONE, steps.findViewById(stepIds[i]).getVisibility());
            } else {
                assertEquals((i + 1) + ". " + step, text(steps, stepIds[i]));
            }
        }

        View ingredients = tab(details, Ingredients.class);
        assertEquals(name, text(ingredients, R.id.title));
        ImageView heart = ingredients.findViewById(R.id.favorite_icon);
        // The first tap must add, so recipe 5 has to start outside the favourites. The icon
        // resource and the toast text are checked after each tap, and the second tap undoes the
        // first.
        heart.performClick();
        assertEquals(R.drawable.ic_fav_outline, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(name + " " + details.getString(R.string.added), ShadowToast.getTextOfLatestToast());
        heart.performClick();
        assertEquals(R.drawable.ic_fav_recipe_outline, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(name + " " + details.getString(R.string.remove), ShadowToast.getTextOfLatestToast());

        ingredients.findViewById(R.id.share).performClick();
        // Share goes through a chooser whose wrapped intent carries the text. That text must hold
        // the name and string_url + "/" + id, the same link form the deep-link test resolves.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(name));
        assertTrue(shared, shared.contains(details.getString(R.string.string_url) + "/" + id));

        assertEquals("Stand-in advertiser", text(ingredients.findViewById(R.id.native_ad_container), R.id.native_ad_title));
    }

    /** Ingredients has one branch per count of filled slots; these recipes have 3, 4, ... 15. */
    @Test
    public void ingredientsShowFilledRowsAndHideTrailingDashRowsForEveryCount() {
        RecipesDetails details = open(0);
        // open(0) only supplies a host activity and, through Word, the recipe list that each
        // Ingredients fragment is built with.
        ArrayList<Message> recipes = details.Word();
        for (int id : new int[]{36, 7, 21, 5, 20, 13, 4, 2, 1, 6, 9, 3, 0}) {
            Ingredients tab = new Ingredients(recipes, id);
            // commitNow runs the add before it returns, so getView on the next line can already be
            // read.
            details.getSupportFragmentManager().beginTransaction().add(tab, null).commitNow();
            View ingredients = tab.getView();
            // Once a "-" slot is met, filled stays false, so every later card must be gone too.
            // For example, slots "a", "b", "-", "c" expect visible, visible, gone, gone.
            boolean filled = true;
            for (int slot = 1; slot <= 15; slot++) {
                String value = TestSupport.recipeColumn("ingredients" + slot, "sno = ?", String.valueOf(id));
                filled &= !"-".equals(value);
                View card = ingredients.findViewById(context.getResources().getIdentifier("card_view" + slot, "id", context.getPackageName()));
                assertEquals("recipe " + id + " slot " + slot, filled ? View.VISIBLE : View.GONE, card.getVisibility());
                if (filled) {
                    assertEquals(value, text(card, context.getResources().getIdentifier("ingredient" + slot, "id", context.getPackageName())));
                }
            }
        }
    }

    @Test
    public void recreatedDetailsKeepTheirRecipe() {
        // Opened with the _ID extra instead of position, yet the position field must still become
        // 7.
        Intent intent = new Intent(context, RecipesDetails.class).putExtra("_ID", 7);
        ActivityController<RecipesDetails> rotated = Robolectric.buildActivity(RecipesDetails.class, intent).setup();
        rotated.recreate();
        TestSupport.idle();
        assertEquals(7, rotated.get().position);
        assertEquals(TestSupport.recipeColumn("recipe_name", "sno = 7"), text(tab(rotated.get(), Ingredients.class), R.id.title));

        // After the process is gone the tabs come back without their list, and must not crash.
        Bundle saved = new Bundle();
        rotated.saveInstanceState(saved);
        // A new controller built from the saved bundle plays a restart after the process died. The
        // test only requires that this does not throw and that position is still 7.
        RecipesDetails restored = Robolectric.buildActivity(RecipesDetails.class, intent).setup(saved).get();
        TestSupport.idle();
        assertEquals(7, restored.position);
    }

    @Test
    public void anAdArrivingAfterTheScreenIsGoneIsDropped() throws Exception {
        ActivityController<RecipesDetails> details = Robolectric.buildActivity(RecipesDetails.class,
                new Intent(context, RecipesDetails.class).putExtra("position", 2)).setup();
        // nativeAdFB is private, so reflection reads the Ingredients tab's ad before the activity
        // goes away.
        Field field = Ingredients.class.getDeclaredField("nativeAdFB");
        field.setAccessible(true);
        NativeAd ad = (NativeAd) field.get(fragment(details.get(), Ingredients.class));
        details.pause().stop().destroy();
        // The stand-in delivers its media callback late, as the network can.
        ad.downloadMedia();
        // Idling delivers the posted onMediaDownloaded, but NativeAdBase delivers nothing once the
        // ad's destroy has dropped its listener. There is no assertion: the test passes as long as
        // nothing throws.
        TestSupport.idle();
    }

    @Test
    public void deepLinkResolvesToDetailsAndShowsThatRecipe() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.string_url) + "/12"));
        // Resolving through the package manager checks that the manifest's filters send this link
        // to RecipesDetails.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(RecipesDetails.class.getName(), target.activityInfo.name);
        // The link intent itself opens the screen and carries no extras, so the recipe id 12 can
        // only come from the URL path.
        View overview = tab(open(link), RecipeDetails.class);
        assertEquals(TestSupport.recipeColumn("recipe_name", "sno = 12"), text(overview, R.id.title));
    }

    @Test
    public void backShowsInterstitialAndCloses() throws Exception {
        RecipesDetails details = open(3);
        Field field = RecipesDetails.class.getDeclaredField("interstitialAdFB");
        field.setAccessible(true);
        // A one-element array lets the anonymous listener record the call, since captured locals
        // must be effectively final.
        final boolean[] displayed = new boolean[1];
        ((InterstitialAd) field.get(details)).setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                displayed[0] = true;
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        details.onBackPressed();
        assertTrue(displayed[0]);
        // Back must both show the interstitial and finish the activity.
        assertTrue(details.isFinishing());
    }
}
