package com.renriza.sexdrive;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renriza.sexdrive.backonfragment.BackButtonHandlerInterface;
import com.renriza.sexdrive.backonfragment.OnBackClickListener;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements BackButtonHandlerInterface {

    private final ArrayList<OnBackClickListener> backClickListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.replace, new Main()).commit();
    }

    public void showInterstitial() {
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
    }

    // The default back press runs only when no registered listener takes it.
    @Override
    public void onBackPressed() {
        for (OnBackClickListener onBackClickListener : new ArrayList<>(backClickListeners)) {
            if (onBackClickListener.onBackClick()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
