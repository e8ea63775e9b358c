/*
 * Checks the recipe category grid screens under Robolectric against the recipe database that
 * TestSupport reads directly. open builds an activity with its title in the "data" extra and idles
 * the looper. assertFlagged compares a grid's adapter, item by item, with the rows flagged '1' in
 * one column and returns their sno values. The saivam test uses those sno values to check where a
 * tapped cell leads, how the heart toggles with its toasts, and that the native ad is filled. The
 * other grids only get the listing check.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The idle afterwards
     * runs posted work such as filling the grid before the caller reads views. The method is
     * static and package-private so FavoriteTest can reuse it, and the title may be null, as it is
     * for Favorite.
     */
    static <T extends Activity> T open(Class<T> grid, String title) {
        Context context = RuntimeEnvironment.getApplication();
        T activity = Robolectric.buildActivity(grid, new Intent(context, grid).putExtra("data", title)).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * group_concat returns all matching sno values as one comma-joined string, for example
     * "3,7,12", which is split into an array. The grid must hold exactly that many items, and item
     * i must show the name of ids[i], so both the count and the order are checked. The flag is
     * compared as the text '1'.
     */
    static String[] assertFlagged(GridView grid, String column) {
        String[] ids = TestSupport.recipeColumn("group_concat(sno)", column + " = '1'").split(",");
        assertEquals(ids.length, grid.getAdapter().getCount());
        for (int i = 0; i < ids.length; i++) {
            // Passing a null convertView makes the adapter inflate a fresh cell for every
            // position, so items that are not laid out as children are checked too.
            assertEquals(TestSupport.recipeColumn("recipe_name", "sno = ?", ids[i]),
                    ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text)).getText().toString());
        }
        return ids;
    }

    @Test
    public void saivamGridListsFlaggedRecipesOpensDetailsTogglesFavouriteAndShowsAd() {
        // The title given in the "data" extra must appear unchanged in the title view.
        saivamActivity activity = open(saivamActivity.class, "சைவ சமையல்");
        assertEquals("சைவ சமையல்", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        GridView grid = activity.findViewById(R.id.catagory_list);
        String[] ids = assertFlagged(grid, "saivam");

        // The second laid-out cell is tapped. The started RecipesDetails must carry that recipe's
        // sno (ids[1]) as "position", not the grid index 1.
        View cell = grid.getChildAt(1);
        grid.performItemClick(cell, 1, grid.getAdapter().getItemId(1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipesDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(Integer.parseInt(ids[1]), details.getIntExtra("position", -1));

        String name = ((TextView) cell.findViewById(R.id.text)).getText().toString();
        ImageView heart = cell.findViewById(R.id.favorite_icon);
        // The first tap marks the recipe as a favourite: the icon becomes ic_fav_outline and the
        // toast reads name plus the added string. The second tap reverts to ic_fav_recipe_outline
        // with the remove toast, so no favourite is left behind.
        heart.performClick();
        assertEquals(R.drawable.ic_fav_outline, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(name + " " + activity.getString(R.string.added), ShadowToast.getTextOfLatestToast());
        heart.performClick();
        assertEquals(R.drawable.ic_fav_recipe_outline, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(name + " " + activity.getString(R.string.remove), ShadowToast.getTextOfLatestToast());

        // The native banner ad container must show the expected ad title in its title view.
        ViewGroup ad = activity.findViewById(R.id.native_banner_ad_container);
        assertEquals("Stand-in advertiser", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
    }

    /** The other grids are copies of saivamActivity except for their query (and Glide for two). */
    @Test
    public void otherGridsListTheirOwnFlaggedRecipes() {
        // Each remaining screen is matched against its own flag column, spelled as in the database
        // schema.
        assertFlagged(open(asaivamActivity.class, "a").findViewById(R.id.catagory_list), "asai");
        assertFlagged(open(holidayActivity.class, "h").findViewById(R.id.catagory_list), "holiday_special");
        assertFlagged(open(simpleActivity.class, "s").findViewById(R.id.catagory_list), "simple_samayal");
        assertFlagged(open(gramathuActivity.class, "g").findViewById(R.id.catagory_list), "Granathy_samayal");
    }
}
