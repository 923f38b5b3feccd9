/*
 * Reports whether a carrier phone call is active or ringing by reading the system TelephonyManager
 * call state.
 */
package com.ez.basertc.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class RtcCallUtils {


    //运营商通话判断
    public static boolean isTelephonyCalling(Context context) {
        // The state is read separately for each comparison below.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //表示正在通话或者电话正在响铃
        return TelephonyManager.CALL_STATE_OFFHOOK == telephonyManager.getCallState()
                || TelephonyManager.CALL_STATE_RINGING == telephonyManager.getCallState();
    }

}
