/*
 * Serializable log-upload settings carried as dclogConfig in EZRtcInfo data; all fields are public
 * with Java defaults.
 */
package com.ez.basertc.mode;

import java.io.Serializable;

public class UploadParam implements Serializable {
    public String ip;
    public String province;
    public boolean enable;
    public int interval;
    public String isp;
    public String address;
}
