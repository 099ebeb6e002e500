/*
 * Robolectric tests that drive MainActivity as a user would: tapping rows, pressing back and
 * dropping the network. They then check the loaded page, started intents, toasts and the number of
 * interstitial shows. Helpers idle the main looper so fragment commits and broadcasts land before
 * each assertion.
 */
package com.renriza.sexdrive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String OFFLINE = "Please connect to internet";
    /**
     * JUnit builds a new instance per test, so each test starts from a fresh activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    // Runs what is pending first.
    private RecyclerView list() {
        // Idling is needed because commit() only schedules a fragment transaction, so without it
        // the list or page may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recycler_view);
    }

    private String firstTitle() {
        return ((TextView) list().getChildAt(0)).getText().toString();
    }

    private void goOffline() {
        // With no active network, the receiver and connectivity checks all see the device as
        // offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private void tap(int position) {
        // Scrolling first lays the row out, so findViewHolderForAdapterPosition returns a holder.
        list().scrollToPosition(position);
        var row = list().findViewHolderForAdapterPosition(position).itemView;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up one pixel inside the row's corner make the single tap that
            // RecyclerTouchListener reports.
            list().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 1, row.getY() + 1, 0));
        }
        // Idles again so anything the tap committed, such as a page replacing the list, is in
        // place.
        list();
    }

    private String page() {
        return shadowOf((WebView) activity.getSupportFragmentManager().findFragmentByTag("WebPage").getView()).getLastLoadedUrl();
    }

    private int interstitials() {
        // InterstitialAd.show writes one log line under this tag per show, so the count equals the
        // number of shows.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void launchShowsTheChapterList() {
        assertEquals(12, list().getAdapter().getItemCount());
        assertEquals("Walnuts", firstTitle());
        assertEquals(0xfffe6e6d, ((ColorDrawable) activity.findViewById(R.id.activity_main).getBackground()).getColor());
    }

    @Test
    public void walnutsOpensTheLocalChapterOffline() {
        goOffline();
        tap(0);
        assertEquals("file:///android_asset/chapter_00.html", page());
        assertEquals(1, interstitials());
    }

    @Test
    public void chapterOpensOnlineAndToastsOffline() {
        tap(3);
        assertEquals("http://chapters.example/ImproveSexDrive/chapter_03.html", page());
        activity.onBackPressed();
        goOffline();
        tap(4);
        assertNotNull(list());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertEquals(2, interstitials());
    }

    @Test
    public void moreAppsOpensTheStoreWithoutInterstitial() {
        tap(11);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", intent.getDataString());
        goOffline();
        tap(11);
        // Offline, the repeated tap starts no activity and only toasts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertEquals(0, interstitials());
    }

    @Test
    public void backInAChapterScrollsTheListToIt() {
        tap(5);
        activity.onBackPressed();
        // Row 5 opened and back pressed should leave the list scrolled so that row is first.
        assertEquals("Chocolate", firstTitle());
    }

    @Test
    public void backOnTheListFinishes() {
        activity.onBackPressed();
        // With the list showing, no listener takes back, so the default runs and finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lostConnectionToasts() {
        goOffline();
        // The broadcast reaches the receiver only once the looper idles in list().
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        list();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }
}
