/*
 * Two-outcome callback for loading SIP info, carrying no data either way.
 */
package com.belsano.callphone.interfacc;

public interface OnSipInfoListener {
    void LoadSuccess();

    void LoadFail();
}
