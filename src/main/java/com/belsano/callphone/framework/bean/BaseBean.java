/*
 * Serializable base that gives subclasses a volatile status flag, starting at the done value.
 */
package com.belsano.callphone.framework.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public static final int STATUS_DONE = 0;
    public static final int STATUS_PLAY = 1;

    public volatile int status = STATUS_DONE;
}
