/*
 * Callback contract for taps and long presses on a list row.
 */
package com.renriza.sexdrive;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
