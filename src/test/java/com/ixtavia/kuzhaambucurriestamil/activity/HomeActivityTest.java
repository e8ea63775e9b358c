package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void launcherOpensHomeWithRecipeOfTheDayRowsDrawerAndBadge() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        TestSupport.idle();

        String day = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        assertEquals(TestSupport.recipeColumn("recipe_name", "sno = ?", day),
                ((TextView) home.findViewById(R.id.day_content)).getText().toString());
        assertEquals(TestSupport.recipeColumn("preptime", "sno = ?", day) + " Mins",
                ((TextView) home.findViewById(R.id.day_min)).getText().toString());

        int[] rows = {R.id.rvAnimals, R.id.rvAnimals1, R.id.rvAnimals2, R.id.rvAnimals3, R.id.rvAnimals4};
        String[] flags = {"fav_samayal", "asai", "Granathy_samayal", "simple_samayal", "holiday_special"};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = home.findViewById(rows[i]);
            assertEquals(7, row.getAdapter().getItemCount());
            TextView first = row.getChildAt(0).findViewById(R.id.text1);
            assertEquals(TestSupport.recipeColumn("recipe_name", flags[i] + " = '1'"), first.getText().toString());
        }

        assertEquals(View.GONE, home.findViewById(R.id.notification_count).getVisibility());
        home.findViewById(R.id.menu).performClick();
        TestSupport.idleFor(1000);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }
}
