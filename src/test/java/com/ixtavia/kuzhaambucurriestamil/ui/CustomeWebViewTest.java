/*
 * Robolectric check that CustomeWebView, opened with the openURL, FromActivity and title extras,
 * shows the given title, hands the URL to its WebView and finishes on a tap of the back view.
 */
package com.ixtavia.kuzhaambucurriestamil.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomeWebViewTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void pageLoadsUnderItsTitleAndBackCloses() {
        Context context = RuntimeEnvironment.getApplication();
        String url = context.getString(R.string.website);
        Intent intent = new Intent(context, CustomeWebView.class).putExtra("openURL", url)
                .putExtra("FromActivity", 1).putExtra("title", context.getString(R.string.app_name));
        CustomeWebView page = Robolectric.buildActivity(CustomeWebView.class, intent).setup().get();
        // Idling lets work the activity posted to the main looper run before the title and URL are
        // read.
        TestSupport.idle();
        assertEquals(context.getString(R.string.app_name), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this checks the
        // URL handed over; no page is fetched.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }
}
