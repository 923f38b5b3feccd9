/*
 * Callback carrying one untyped data object when something is dismissed.
 */
package com.belsano.callphone.interfacc;

public interface OnDismissListener {

    void onDismiss(Object data);
}
