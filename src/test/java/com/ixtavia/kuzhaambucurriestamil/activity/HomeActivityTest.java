/*
 * Drives HomeActivity under Robolectric: the launcher entry, recipe-of-the-day card, five category
 * rows, drawer, search, drawer menu intents, rate dialog, native ads, permission request and exit
 * popup. Most tests build a fresh, idled activity through launch and pop its next started intent
 * through nextStarted. Expected names and sno values come from TestSupport.recipeColumn, so the
 * assertions follow the shipped database rather than fixed strings.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void launcherOpensHomeWithRecipeOfTheDayRowsDrawerAndBadge() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent the package manager resolves must name HomeActivity, which confirms
        // the manifest's launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        TestSupport.idle();

        // The day of month (1 to 31) serves as the sno. For example, on the 14th the card must
        // show the recipe_name of sno 14 and its preptime followed by " Mins".
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        assertEquals(TestSupport.recipeColumn("recipe_name", "sno = ?", day),
                ((TextView) home.findViewById(R.id.day_content)).getText().toString());
        assertEquals(TestSupport.recipeColumn("preptime", "sno = ?", day) + " Mins",
                ((TextView) home.findViewById(R.id.day_min)).getText().toString());

        // rows and flags are paired by index. Each RecyclerView holds 7 items, and its first child
        // must show the first recipe flagged in the paired column, which recipeColumn returns
        // because it orders by sno.
        int[] rows = {R.id.rvAnimals, R.id.rvAnimals1, R.id.rvAnimals2, R.id.rvAnimals3, R.id.rvAnimals4};
        String[] flags = {"saivam", "asai", "Granathy_samayal", "simple_samayal", "holiday_special"};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = home.findViewById(rows[i]);
            assertEquals(7, row.getAdapter().getItemCount());
            TextView first = row.getChildAt(0).findViewById(R.id.text1);
            assertEquals(TestSupport.recipeColumn("recipe_name", flags[i] + " = '1'"), first.getText().toString());
        }

        // With no stored notifications the badge stays GONE.
        assertEquals(View.GONE, home.findViewById(R.id.notification_count).getVisibility());
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The menu button toggles the drawer. slide runs the open or close animation to its end
        // before the state is checked.
        home.findViewById(R.id.menu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.findViewById(R.id.menu).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    private static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms advance the clock by 960 ms, enough for the drawer to settle. Each
        // step calls computeScroll by hand.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames; each frame's draw would run computeScroll.
            TestSupport.idleFor(16);
            drawer.computeScroll();
        }
    }

    private HomeActivity launch() {
        // Builds the activity with a default intent and idles, so every test starts from a fully
        // set up screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle();
        return home;
    }

    private Intent nextStarted(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpensRecipe(Intent intent, String sno) {
        assertEquals(RecipesDetails.class.getName(), intent.getComponent().getClassName());
        // The "position" extra is the recipe's sno as an int.
        assertEquals(Integer.parseInt(sno), intent.getIntExtra("position", -1));
    }

    @Test
    public void recipeOfTheDayCardOpensItsDetails() {
        HomeActivity home = launch();
        home.findViewById(R.id.day_layout).performClick();
        assertOpensRecipe(nextStarted(home), String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
    }

    @Test
    public void searchFiltersByNameAndOpensTheTappedRecipe() {
        HomeActivity home = launch();
        // The search icon hides the scroll content and shows the SearchView. The result grid only
        // becomes visible once a non-empty query is set.
        home.findViewById(R.id.sear).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.scroll).getVisibility());
        SearchView search = home.findViewById(R.id.searchView1);
        assertEquals(View.VISIBLE, search.getVisibility());
        GridView grid = home.findViewById(R.id.catagory_list);

        search.setQuery("கிரேவி", false);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The adapter must hold as many items as there are names containing the query under SQL
        // LIKE. The second match in sno order is the recipe that tapping index 1 must open; the
        // click passes no view, so the listener relies only on the position.
        int matches = Integer.parseInt(TestSupport.recipeColumn("count(*)", "recipe_name like ?", "%கிரேவி%"));
        assertEquals(matches, grid.getAdapter().getCount());
        String second = TestSupport.recipeColumn("sno",
                "sno = (select sno from gravy where recipe_name like ? order by sno limit 1 offset 1)", "%கிரேவி%");
        grid.performItemClick(null, 1, 1);
        assertOpensRecipe(nextStarted(home), second);

        // An empty query hides the grid again. The day card still opens today's recipe while
        // search is showing, and cancel brings the scroll content back.
        search.setQuery("", false);
        assertEquals(View.GONE, grid.getVisibility());
        home.findViewById(R.id.day_layout).performClick();
        assertOpensRecipe(nextStarted(home), String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
        home.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void rowImageOpensThatRecipe() {
        HomeActivity home = launch();
        RecyclerView row = home.findViewById(R.id.rvAnimals1);
        // The image of the second child in the asai row must open the second asai recipe in sno
        // order.
        row.getChildAt(1).findViewById(R.id.circleimg).performClick();
        assertOpensRecipe(nextStarted(home), TestSupport.recipeColumn("sno",
                "sno = (select sno from gravy where asai = '1' order by sno limit 1 offset 1)"));

        // Scrolled to its end, the row binds recycled items again; each must open its own recipe.
        String[] snos = TestSupport.recipeColumn("group_concat(sno)", "asai = '1'").split(",");
        // Each child is mapped back to its adapter position, so a recycled view has to open the
        // sno at that position in snos, not the one it was first bound to.
        row.scrollBy(10000, 0);
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            item.findViewById(R.id.circleimg).performClick();
            assertOpensRecipe(nextStarted(home), snos[row.getChildAdapterPosition(item)]);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreensAndIntents() {
        HomeActivity home = launch();
        NavigationView drawer = home.findViewById(R.id.main_drawer);
        // Each entry holds a menu id, the class name relative to the package, and the expected
        // extra. CustomeWebView entries are checked under "title" and all others under "data"; a
        // null means the extra must be absent.
        Object[][] items = {
                {R.id.notifiy, "ui.NotificationActivity", null},
                {R.id.holiday_dr, "activity.holidayActivity", "விடுமுறை ஸ்பெஷல் குழம்பு"},
                {R.id.asaivam_dr, "activity.asaivamActivity", "அசைவ சமையல்"},
                {R.id.gramathu_dr, "activity.gramathuActivity", "கிராமத்து சமையல்"},
                {R.id.saivam_dr, "activity.saivamActivity", "சைவ சமையல்"},
                {R.id.simple_dr, "activity.simpleActivity", "சிம்பிள் சமையல்"},
                {R.id.fav, "activity.Favorite", null},
                {R.id.setting, "activity.SettingsActivity", null},
                {R.id.drawer_about, "ui.CustomeWebView", home.getString(R.string.app_name)},
                {R.id.drawer_privacy, "ui.CustomeWebView", home.getString(R.string.privacy)},
                {R.id.drawer_terms, "ui.CustomeWebView", home.getString(R.string.tems_conditions)},
                {R.id.facebook, "ui.CustomeWebView", home.getString(R.string.title_social)},
        };
        for (Object[] item : items) {
            drawer.getMenu().performIdentifierAction((Integer) item[0], 0);
            Intent intent = nextStarted(home);
            assertEquals(home.getPackageName() + "." + item[1], intent.getComponent().getClassName());
            if (item[1].equals("ui.CustomeWebView")) {
                assertEquals(item[2], intent.getStringExtra("title"));
            } else {
                assertEquals(item[2], intent.getStringExtra("data"));
            }
        }
        // The about item also passes the website string as "openURL".
        drawer.getMenu().performIdentifierAction(R.id.drawer_about, 0);
        assertEquals(home.getString(R.string.website), nextStarted(home).getStringExtra("openURL"));

        drawer.getMenu().performIdentifierAction(R.id.nav_email, 0);
        // The email item starts an intent that wraps the mail intent in EXTRA_INTENT, as a chooser
        // does. The inner intent has type message/rfc822 and the app's email string as its first
        // recipient.
        Intent email = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals(home.getString(R.string.email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        drawer.getMenu().performIdentifierAction(R.id.drawer_rate, 0);
        // Rate opens the store page for this package. "More from developer" opens the parsed
        // store_name URI, and share sends text beginning with share_content.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), nextStarted(home).getData());
        drawer.getMenu().performIdentifierAction(R.id.drawer_more_from_developer, 0);
        assertEquals(Uri.parse(home.getString(R.string.store_name)), nextStarted(home).getData());
        drawer.getMenu().performIdentifierAction(R.id.drawer_share, 0);
        assertTrue(nextStarted(home).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(home.getString(R.string.share_content)));
    }

    @Test
    public void rateDialogShowsOnceTheLaunchCountIsMet() throws Exception {
        // AppRate keeps a static singleton, which can outlive a single test. Clearing it by
        // reflection makes this test configure a new instance. With that, no dialog shows after
        // the first launch and one does after the second.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        launch();
        assertFalse(rateDialogShowing());
        launch();
        assertTrue(rateDialogShowing());
    }

    private boolean rateDialogShowing() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // True only when the latest alert dialog is showing and its title is rate_dialog_title.
        return latest.isShowing() && RuntimeEnvironment.getApplication().getString(R.string.rate_dialog_title)
                .equals(String.valueOf(shadowOf(latest).getTitle()));
    }

    @Test
    public void nativeAdsFillBothHomeContainers() {
        HomeActivity home = launch();
        // Both home ad containers must end up with a non-empty native ad title.
        for (int container : new int[]{R.id.native_ad_container, R.id.native_ad_container1}) {
            TextView title = home.findViewById(container).findViewById(R.id.native_ad_title);
            assertFalse(title.getText().toString().isEmpty());
        }
    }

    @Test
    public void resumeAsksForThePermissionsNotGranted() {
        HomeActivity home = launch();
        // On the first launch nothing is granted, so the request covers the whole
        // ALL_REQUIRED_PERMISSION array.
        assertEquals(HomeActivity.ALL_REQUIRED_PERMISSION.length,
                shadowOf(home).getLastRequestedPermission().requestedPermissions.length);

        // Preferences are cleared so the second launch starts from the same empty state as the
        // first. With every permission granted, it must request none.
        PreferenceManager.getDefaultSharedPreferences(home).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.ALL_REQUIRED_PERMISSION);
        HomeActivity granted = launch();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void exitPopupExitsPlaysOnOrOpensTheStore() {
        HomeActivity home = launch();
        // backpressed shows the exit popup, and each step reopens it. Play dismisses the popup,
        // review opens the store page, and exit finishes the activity and clears the static
        // isActive flag.
        home.backpressed();
        home.popupView.findViewById(R.id.play).performClick();
        assertFalse(home.popupWindow.isShowing());

        home.backpressed();
        home.popupView.findViewById(R.id.review).performClick();
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), nextStarted(home).getData());

        home.backpressed();
        home.popupView.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
        assertFalse(HomeActivity.isActive);
    }
}
