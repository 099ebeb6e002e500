/*
 * Callback that a registered fragment implements to react to back presses.
 */
package com.renriza.sexdrive.backonfragment;

public interface OnBackClickListener {

    @SuppressWarnings("SameReturnValue")
    public abstract boolean onBackClick();

}
