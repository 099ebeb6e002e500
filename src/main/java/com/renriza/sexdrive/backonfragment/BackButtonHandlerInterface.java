/*
 * Host-side hooks that let fragments register for back-button clicks and receive network
 * connectivity changes.
 */
package com.renriza.sexdrive.backonfragment;

public interface BackButtonHandlerInterface {

    public void addBackClickListener(OnBackClickListener onBackClickListener);

    public void removeBackClickListener(OnBackClickListener onBackClickListener);

    public void onNetworkConnectionChanged(boolean isConnected);

}
