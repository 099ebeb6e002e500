/*
 * A GestureDetector judges when a touch sequence is a single tap, and the listener then reports
 * the row under the finger and its adapter position to the ClickListener. Nothing is consumed, so
 * the RecyclerView still scrolls normally.
 */
package com.renriza.sexdrive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Turns a tap on a row into ClickListener.onClick.
public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent answer true on the up event
                // ending a tap, the only moment onClick fires.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never intercepts, leaving the gesture with the RecyclerView.
        return false;
    }
}
