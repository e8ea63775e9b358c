/*
 * Robolectric tests of the path from the category list into MainActivity. The first test clicks a
 * category row, follows the captured intent into MainActivity, and checks the grid and the
 * first-letter side index. The second test opens MainActivity for all recipes and checks that an
 * index tap scrolls the grid. Expected values come from the recipe rows through
 * TestSupport.recipeColumn, not from fixed numbers.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeCategoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Builds the activity through setup (create, start, resume, visible) and then idles. This lets
     * callbacks posted to the main looper, such as the ad loads, run before the caller checks the
     * screen.
     */
    private MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle();
        return main;
    }

    private static String adTitle(View screen) {
        ViewGroup ad = screen.findViewById(R.id.native_banner_ad_container);
        return ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString();
    }

    @Test
    public void categoryRowOpensMainActivityWithItsRecipesAndSideIndex() {
        Recipe_Category categories = Robolectric.buildActivity(Recipe_Category.class).setup().get();
        TestSupport.idle();
        ListView list = categories.findViewById(R.id.expandable_listview);
        // The row count must equal the number of distinct category names, so each category appears
        // exactly once.
        assertEquals(Integer.parseInt(TestSupport.recipeColumn("count(distinct category_name)", "1")), list.getAdapter().getCount());
        // The banner title must equal what NativeAdBase.getAdvertiserName returns, so the banner
        // was bound to a loaded ad.
        assertEquals("Stand-in advertiser", adTitle(categories.getWindow().getDecorView()));

        // getChildAt counts laid-out children, so child 2 is list position 2 only while the list
        // sits at its top. The data must hold at least three categories.
        String category = ((TextView) list.getChildAt(2).findViewById(R.id.textView3)).getText().toString();
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(category, started.getStringExtra("TYPE"));

        MainActivity main = openMain(started);
        GridView grid = main.findViewById(R.id.catagory_list);
        // Names come back joined by '|', e.g. "A|B|C" gives three names. The pipe is escaped
        // because split takes a regex, and the grid is expected to keep this same order.
        String[] names = TestSupport.recipeColumn("group_concat(recipe_name, '|')", "category_name = ?", category).split("\\|");
        assertEquals(names.length, grid.getAdapter().getCount());
        TreeSet<String> letters = new TreeSet<>();
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.text)).getText().toString());
            assertEquals(View.GONE, cell.findViewById(R.id.sub_text).getVisibility());
            // The TreeSet drops repeats and sorts, so names starting "B", "A", "B" give the index
            // [A, B], with one TextView per letter in that order.
            letters.add(names[i].substring(0, 1));
        }
        LinearLayout index = main.findViewById(R.id.side_index);
        assertEquals(letters.size(), index.getChildCount());
        int i = 0;
        for (String letter : letters) {
            assertEquals(letter, ((TextView) index.getChildAt(i++)).getText().toString());
        }
        assertEquals("Stand-in advertiser", adTitle(main.getWindow().getDecorView()));
    }

    @Test
    public void allRecipesShowTheirCategoryAndIndexScrollsToTheLetter() {
        MainActivity main = openMain(new Intent(context, MainActivity.class).putExtra("TYPE", context.getString(R.string.all_recipe_hint)));
        GridView grid = main.findViewById(R.id.catagory_list);
        assertEquals(Integer.parseInt(TestSupport.recipeColumn("count(*)", "1")), grid.getAdapter().getCount());
        // The first visible cell is compared with the row whose sno is 0, so sno 0 is taken to be
        // grid position 0.
        View cell = grid.getChildAt(0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.sub_text).getVisibility());
        assertEquals(TestSupport.recipeColumn("category_name", "sno = 0"), ((TextView) cell.findViewById(R.id.sub_text)).getText().toString());

        LinearLayout index = main.findViewById(R.id.side_index);
        TextView letter = (TextView) index.getChildAt(0);
        // The smallest sno among names starting with the first index letter, used as that recipe's
        // grid position.
        int first = Integer.parseInt(TestSupport.recipeColumn("min(sno)", "substr(recipe_name, 1, 1) = ?", letter.getText().toString()));
        // Precondition: the target starts below the visible range; otherwise the check after the
        // click would pass with no scrolling at all.
        assertTrue(first > grid.getLastVisiblePosition());
        letter.performClick();
        TestSupport.idle();
        assertTrue(grid.getFirstVisiblePosition() <= first && first <= grid.getLastVisiblePosition());
    }
}
