/*
 * Wraps a Context to ask ConnectivityManager for the active network. isConnectingToInternet is
 * true only when such a network exists and reports itself connected, so having no active network
 * gives false rather than a null dereference.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system reports a connected network.
 */
public class GlobalData {
    private Context context;

    public GlobalData(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
