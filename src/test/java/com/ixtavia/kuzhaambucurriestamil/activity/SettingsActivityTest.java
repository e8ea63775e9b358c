/*
 * Robolectric check that SettingsActivity comes up through setup, from create to visible, and that
 * a tap on its back view finishes it; TestSupport.setUp runs before the test as in the other
 * screen tests.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void settingsOpenAndBackArrowCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }
}
