/*
 * Checks under Robolectric that ConnectionDetector reports a connection while a connected active
 * network is set on the shadow ConnectivityManager, and no connection once that network is
 * cleared.
 */
package com.ixtavia.kuzhaambucurriestamil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionDetectorTest {

    @Test
    public void connectedOnlyWithAConnectedActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network marked as available is set as the active network before the
        // first check.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new ConnectionDetector(context).isConnectingToInternet());
        shadowOf(manager).setActiveNetworkInfo(null);
        // A new detector after the network is cleared shows that the result follows the current
        // active network.
        assertFalse(new ConnectionDetector(context).isConnectingToInternet());
    }
}
