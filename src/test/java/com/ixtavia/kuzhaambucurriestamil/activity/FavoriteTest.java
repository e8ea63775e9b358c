/*
 * Checks the Favorite screen end to end. Favourites are added by tapping hearts on the asaivam
 * grid; Favorite, opened through CategoryGridTest.open, must then list them and open
 * RecipesDetails with the right sno. Tapping a heart there must remove the entry. Because
 * favourites persist between activities, a freshly opened Favorite reflects the removal.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void favouritesAddedInAGridAreListedOpenDetailsAndCanBeRemoved() {
        GridView asaivam = CategoryGridTest.open(asaivamActivity.class, "அசைவ சமையல் குழம்பு").findViewById(R.id.catagory_list);
        // Cell 1 is added before cell 0, yet Favorite is expected to list cell 0 first, so its
        // listing follows the category's order rather than the order of tapping.
        asaivam.getChildAt(1).findViewById(R.id.favorite_icon).performClick();
        asaivam.getChildAt(0).findViewById(R.id.favorite_icon).performClick();
        String[] ids = TestSupport.recipeColumn("group_concat(sno)", "asai = '1'").split(",");

        Favorite favorite = CategoryGridTest.open(Favorite.class, null);
        GridView grid = favorite.findViewById(R.id.catagory_list);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(name(asaivam, 0), name(grid, 0));
        assertEquals(name(asaivam, 1), name(grid, 1));

        // Favorite's position 1 is the asaivam recipe at ids[1], so that sno must arrive as
        // "position".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent details = shadowOf(favorite).getNextStartedActivity();
        assertEquals(RecipesDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(Integer.parseInt(ids[1]), details.getIntExtra("position", -1));

        // Removing the first favourite shows the remove toast. A fresh Favorite then holds only
        // the second recipe.
        String removed = name(grid, 0);
        grid.getChildAt(0).findViewById(R.id.favorite_icon).performClick();
        assertEquals(removed + " " + favorite.getString(R.string.remove), ShadowToast.getTextOfLatestToast());
        GridView reopened = CategoryGridTest.open(Favorite.class, null).findViewById(R.id.catagory_list);
        assertEquals(1, reopened.getAdapter().getCount());
        assertEquals(name(asaivam, 1), name(reopened, 0));
    }
}
