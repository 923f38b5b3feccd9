package com.ez.basertc;

/**
 * Result of a permission or resource request, such as the screen-share ticket.
 */
public interface OnApplyResultListener {
    void onResult(boolean result);
}
