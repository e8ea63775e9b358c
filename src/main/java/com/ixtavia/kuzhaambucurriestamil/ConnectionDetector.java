/*
 * Reports whether the device currently has a connected network, asking the system
 * ConnectivityManager through the context given at construction.
 */
package com.ixtavia.kuzhaambucurriestamil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector
{

    private Context _context;
 
    public ConnectionDetector(Context context) {
        this._context = context;
    }
 
    /**
     * Checks whether the active network is connected
     * **/
    public boolean isConnectingToInternet()
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network yields null, which counts as offline; a network that exists but is not
        // yet connected also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
     
}
