package com.ironsource.environment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stands in for the ironSource connectivity receiver: tells its listener when the network comes or goes. */
public class NetworkStateReceiver extends BroadcastReceiver {
    public interface NetworkStateReceiverListener {
        void onNetworkAvailabilityChanged(boolean isAvailable);
    }

    public final NetworkStateReceiverListener listener;
    public Boolean connected;

    public NetworkStateReceiver(NetworkStateReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        if (connected == null || connected != now) {
            connected = now;
            listener.onNetworkAvailabilityChanged(now);
        }
    }
}
