/*
 * Callback contract reporting either success or an error with a code and a message.
 */
package com.braberel.manager.listener;

public interface StatusListener {

    void success();

    void error(String code, String msg);
}
