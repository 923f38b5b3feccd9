/*
 * String sign type codes: IN is "0" and OFF is "1", matching ActivityBean.signType.
 */
package com.braberel.manager.ui.sign.utils;

public final class SignType {

    public static final String IN = "0";
    public static final String OFF = "1";


}
