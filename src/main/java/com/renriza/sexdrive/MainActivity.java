/*
 * Hosts every screen in the R.id.replace container, starting with a Main fragment. It keeps one
 * interstitial loaded for fragments to show through showInterstitial and warns by toast when a
 * connectivity broadcast finds no connection. Back presses go first to fragments registered with
 * addBackClickListener. The network receiver is registered in onCreate and unregistered in
 * onDestroy, so it lives exactly as long as the activity.
 */
package com.renriza.sexdrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.renriza.sexdrive.backonfragment.BackButtonHandlerInterface;
import com.renriza.sexdrive.backonfragment.OnBackClickListener;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements BackButtonHandlerInterface {

    /**
     * Kept in registration order; onBackPressed asks them first to last and stops at the first
     * that returns true.
     */
    private final ArrayList<OnBackClickListener> backClickListeners = new ArrayList<>();
    private InterstitialAd interstitialAd;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver reads the current active network rather than the broadcast's extras, so
            // a null network or one not connected counts as offline.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            onNetworkConnectionChanged(activeNetworkInfo != null && activeNetworkInfo.isConnected());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created and loaded before the first fragment is committed, so fragments can call
        // showInterstitial from their first screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd();
        getSupportFragmentManager().beginTransaction().replace(R.id.replace, new Main()).commit();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The next load starts right after a show so a later call can show again; when nothing
            // is loaded the call does nothing.
            interstitialAd.loadAd();
        }
    }

    @Override
    public void addBackClickListener(OnBackClickListener onBackClickListener) {
        backClickListeners.add(onBackClickListener);
    }

    @Override
    public void removeBackClickListener(OnBackClickListener onBackClickListener) {
        backClickListeners.remove(onBackClickListener);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    // The default back press runs only when no registered listener takes it.
    @Override
    public void onBackPressed() {
        // Iterating a copy keeps the loop intact if a listener adds or removes listeners while it
        // runs.
        for (OnBackClickListener onBackClickListener : new ArrayList<>(backClickListeners)) {
            if (onBackClickListener.onBackClick()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
