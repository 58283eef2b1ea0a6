/*
 * Re-checks connectivity on every broadcast it receives and forwards the yes/no result to the
 * static Detail_Activity.dialog, so both losing and regaining a connection reach that screen.
 */
package ePaper.pdfnewspaper.epaperApp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ePaper.pdfnewspaper.epaperApp.Detail_Activity;

/**
 * Registered by Detail_Activity for CONNECTIVITY_ACTION; passes whether a network is connected to its
 * connection banner.
 */
public class NetworkChangeReceiver_detail extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are ignored; the state is read fresh from ConnectivityManager each
        // time.
        Detail_Activity.dialog(isOnline(context));
    }

    /**
     * False when there is no connectivity service or no active network; otherwise the active
     * network's isConnected decides.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
