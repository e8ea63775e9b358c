/*
 * Finds the launcher activity through the package manager rather than by name and drives it
 * through create, start and resume. It then waits until the home pager has an adapter and allows
 * time for loading before it draws the window into a bitmap and saves it.
 */
package com.ixtavia.kuzhaambucurriestamil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the launcher activity under Robolectric with the backend replacement
 * running, lets it load, and writes target/home.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        // Called before the activity is built, so the activity's startup work finds it ready.
        TestSupport.setUp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        TestSupport.waitFor(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter() != null);
        // The sleep passes two seconds of real time for work on other threads before
        // TestSupport.idleFor runs.
        Thread.sleep(2000);
        TestSupport.idleFor(3000);
        View screen = home.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080 by 2200 makes the capture that size, whatever
        // display Robolectric sets up.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2200);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // The quality setting is ignored for PNG, which is lossless; the target directory must
            // already exist, or the stream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
