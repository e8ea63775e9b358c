/*
 * Tests daily recipe notifications. NotificationPublisher both stores and posts what it receives.
 * HomeActivity shows the stored count on a badge and schedules the daily alarm only before 11:00.
 * NotificationActivity lists stored entries newest first. Local time is controlled by swapping the
 * default TimeZone for a fixed offset; setUp saves the real zone and tearDown restores it for
 * later tests.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;
import com.ixtavia.kuzhaambucurriestamil.ui.NotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TimeZone zone;

    @Before
    public void setUp() {
        TestSupport.setUp();
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void badgeCountsStoredNotificationsAndBellListsThemNewestFirst() {
        // Ten stored entries put "10" on the visible badge. The list shows them newest first, so
        // row 9 is "recipe 1" and opens position 1. An eleventh entry turns the badge into "10+",
        // so the badge caps at ten.
        for (int sno = 1; sno <= 10; sno++) {
            publish(sno, "recipe " + sno);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = home.findViewById(R.id.notification_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("10", badge.getText().toString());

        home.findViewById(R.id.notification).performClick();
        Intent bell = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), bell.getComponent().getClassName());
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, bell).setup().get();
        ListView rows = list.findViewById(R.id.notification_list);
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("recipe 10", rows.getAdapter().getItem(0));
        assertEquals("recipe 1", rows.getAdapter().getItem(9));
        shadowOf(rows).performItemClick(9);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(RecipesDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));

        publish(11, "recipe 11");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("10+", ((TextView) home.findViewById(R.id.notification_count)).getText().toString());
    }

    @Test
    public void homeBeforeElevenSetsDailyAlarmWhoseBroadcastPostsAndStoresTheRecipe() {
        // At 10:30 local time home schedules the alarm. Its recipe is the row at offset
        // day-of-month in sno order; for example, on the 14th it is the fifteenth row.
        TimeZone.setDefault(zoneAt(10, 30));
        Robolectric.buildActivity(HomeActivity.class).setup();
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        int sno = Integer.parseInt(TestSupport.recipeColumn("sno", "sno = (select sno from gravy order by sno limit 1 offset ?)", day));
        String name = TestSupport.recipeColumn("recipe_name", "sno = ?", String.valueOf(sno));

        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger must fall within 1 s after 08:00 tomorrow and repeat every day. Its
        // broadcast targets NotificationPublisher with the recipe's name and sno.
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        eight.set(Calendar.SECOND, 0);
        eight.set(Calendar.MILLISECOND, 0);
        eight.add(Calendar.DATE, 1);
        long late = alarm.getTriggerAtMs() - eight.getTimeInMillis();
        assertTrue(late >= 0 && late < 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationPublisher.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(name, broadcast.getStringExtra("content"));
        assertEquals(sno, broadcast.getIntExtra("position", -1));

        // Firing the alarm delivers the broadcast. The posted notification shows the name and
        // opens RecipesDetails at that sno. NotificationActivity's first row proves the entry was
        // also stored.
        alarms.fireAlarm(alarm);
        TestSupport.idle();
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(name, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(RecipesDetails.class.getName(), open.getComponent().getClassName());
        assertEquals(sno, open.getIntExtra("position", -1));
        ListView rows = Robolectric.buildActivity(NotificationActivity.class).setup().get()
                .findViewById(R.id.notification_list);
        assertEquals(name, rows.getAdapter().getItem(0));
    }

    @Test
    public void homeFromElevenSetsNoAlarm() {
        // From 11:00 on, no alarm is scheduled at all.
        TimeZone.setDefault(zoneAt(11, 0));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    /** Delivers the broadcast HomeActivity.scheduleNotification builds. */
    private void publish(int position, String content) {
        // The receiver is called directly with the same extras home puts in the scheduled
        // broadcast.
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra("position", position);
        intent.putExtra("content", content);
        new NotificationPublisher().onReceive(context, intent);
    }

    /** A fixed-offset zone in which the local time is now hour:minute (and the current seconds). */
    private static TimeZone zoneAt(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset in minutes is the wanted local time minus current UTC time, wrapped into
        // -720..719. For example, wanting 10:30 at 22:00 UTC gives floorMod(630 - 1320 + 720,
        // 1440) - 720 = -690, that is GMT-11:30, where it is 10:30.
        int offset = Math.floorMod(hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)
                + 720, 1440) - 720;
        // Formats the zone id as GMT±hh:mm. Locale.ROOT keeps the digits ASCII so the id parses.
        return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60));
    }
}
