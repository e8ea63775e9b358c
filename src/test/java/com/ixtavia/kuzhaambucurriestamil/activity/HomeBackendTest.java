/*
 * Tests HomeActivity's network-driven parts against the Backend and the Play Core update manager
 * that TestSupport.setUp starts: the banner pager, FCM token registration on resume, and the
 * in-app update dialog and snackbar. Work that finishes on other threads is awaited with
 * TestSupport.waitFor, which idles the main looper while it polls. Delayed work on the main looper
 * is driven by advancing its clock with idleFor.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;
import com.ixtavia.kuzhaambucurriestamil.backend.Backend;
import com.ixtavia.kuzhaambucurriestamil.ui.CustomeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeBackendTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void bannersLoadTurnByThemselvesAndOpenTheirLinks() throws Exception {
        // Timer threads that already exist are recorded first. Comparing against them isolates
        // exactly one new thread, the one that turns the banners, which must end after destroy.
        Set<Thread> timers = timerThreads();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.pager);
        // The adapter is set only once the banner list has arrived, so the test polls for it. The
        // pager must then hold 3 pages with 3 indicator dots. Starting on the last page, the timer
        // must wrap around to page 0.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        Set<Thread> turning = timerThreads();
        turning.removeAll(timers);
        assertEquals(1, turning.size());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((CircleIndicator) home.findViewById(R.id.indicator)).getChildCount());
        pager.setCurrentItem(2);
        TestSupport.waitFor(() -> pager.getCurrentItem() == 0);

        // Pages follow the file's order. Link 0 opens CustomeWebView with the app name as title.
        // Link 1 asks in a dialog and then views a URL built from the link. Link 2 is a row offset
        // into gravy by sno: for example, "4" means the fifth recipe, whose sno is the expected
        // position.
        JSONArray banners = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/banners.json")),
                StandardCharsets.UTF_8));
        // Intents started before the taps are dropped, so the next one popped comes from the
        // banner.
        shadowOf(home).clearNextStartedActivities();
        tapBanner(pager, 0);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomeWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(banners.getJSONObject(0).getString("Link"), web.getStringExtra("openURL"));
        assertEquals(home.getString(R.string.app_name), web.getStringExtra("title"));

        tapBanner(pager, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://m.youtube.com/" + banners.getJSONObject(1).getString("Link"), video.getDataString());

        tapBanner(pager, 2);
        Intent recipe = shadowOf(home).getNextStartedActivity();
        assertEquals(RecipesDetails.class.getName(), recipe.getComponent().getClassName());
        String row = banners.getJSONObject(2).getString("Link");
        assertEquals(TestSupport.recipeColumn("sno", "sno = (select sno from gravy order by sno limit 1 offset ?)", row),
                String.valueOf(recipe.getIntExtra("position", -1)));

        // Destroying the activity must stop the turning timer. join waits up to 5 s before the
        // thread is checked.
        controller.pause().stop().destroy();
        Thread timer = turning.iterator().next();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its unnamed threads "Timer-" followed by a number.
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void everyResumeRegistersTheTokenAndReadsTheAnswerAsSuccess() throws Exception {
        // The count is taken before the launch so waitFor can tell a new registration from an
        // earlier one. waitFor also needs the success log, which shows the backend's answer was
        // read as success.
        int before = Backend.registrations().size();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> Backend.registrations().size() > before && ShadowLog.getLogs().stream()
                .anyMatch(log -> "Firebase Token inserted".equals(log.msg)));
        List<String> registrations = Backend.registrations();
        JSONObject sent = new JSONObject(registrations.get(registrations.size() - 1));
        // The registration body carries the FCM token, the OS, the app type, the package name as
        // Device_ID and the SDK level as Device_API.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), sent.getString("FCM_Token"));
        assertEquals("Android", sent.getString("Device_OS"));
        assertEquals("global", sent.getString("App_Type"));
        assertEquals(controller.get().getPackageName(), sent.getString("Device_ID"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), sent.getString("Device_API"));

        // A pause followed by a resume must send one more registration.
        controller.pause().resume();
        TestSupport.waitFor(() -> Backend.registrations().size() > registrations.size());
    }

    @Test
    public void updateCheckShowsNothingByDefaultAndTheSnackbarWhenTheListenerHearsDownloaded() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 30 s of clock passes the delay before the update check. By default there is no dialog
        // and no snackbar.
        TestSupport.idleFor(30000);
        assertFalse(updateDialogShown());
        assertNull(snackbarText(home));

        // Delivering DOWNLOADED to the registered install-state listener must show the install
        // snackbar.
        AppUpdateManager.sendInstallState(InstallStatus.DOWNLOADED);
        TestSupport.idle();
        assertEquals("New app is ready!", snackbarText(home));
    }

    @Test
    public void updateAvailableShowsTheDialogThirtySecondsAfterResume() {
        AppUpdateManager.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The dialog appears exactly at 30 s: it must be absent at 29 s and present after 1 s
        // more.
        TestSupport.idleFor(29000);
        assertFalse(updateDialogShown());
        TestSupport.idleFor(1000);
        assertTrue(updateDialogShown());
    }

    @Test
    public void downloadedUpdateShowsTheInstallSnackbar() {
        // An install that is already DOWNLOADED when the check runs shows the snackbar without any
        // listener event.
        AppUpdateManager.setInstallStatus(InstallStatus.DOWNLOADED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idleFor(30000);
        assertEquals("New app is ready!", snackbarText(home));
    }

    /** Shows banner `position` and taps its image, as a person would on the visible page. */
    private static void tapBanner(ViewPager pager, int position) {
        // The pager jumps without animation, and 100 ms of idling lets it lay out. The visible
        // page is the child whose left edge equals position times the pager width; for example, a
        // 480 px pager's page 2 starts at 960. The test fails if no child matches.
        pager.setCurrentItem(position, false);
        TestSupport.idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * pager.getWidth()) {
                page.findViewById(R.id.image).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static String snackbarText(HomeActivity home) {
        TextView text = home.findViewById(R.id.snackbar_text);
        // null means no snackbar has been shown.
        return text == null ? null : text.getText().toString();
    }

    private static boolean updateDialogShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title is compared with the exact spelling the app's dialog uses.
        return dialog != null && dialog.isShowing()
                && "Update Avaliable".equals(String.valueOf(shadowOf(dialog).getTitle()));
    }
}
