/*
 * SDK setup callbacks: success, failure with message and code, owner-info string.
 */
package com.belsano.callphone.interfacc;

public interface OnInitSDKListener {

    void onSuccess();

    void onSaveOwnerInfo(String ownerInfo);

    void onFail(String msg, int code);

}
