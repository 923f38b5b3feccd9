/*
 * Maps error codes from the underlying layer onto this SDK's error codes through one switch.
 * Several source codes can share a target, and any code without a case is returned unchanged.
 */
package com.ez.ezrtc.utils;

public class EZRtcErrorUtils {
    public static int getError(int errCode) {
        switch (errCode) {
            case 20101:
            case 20152:
                return 102004;
            case 20150:
            case 20151:
            case 20201:
                return 102002;
            case 10152:
            case 20153:
            case 20302:
                return 102001;
            case 10151:
                return 102402;
            case 10150:
                return 102404;
            // Case labels are constant expressions, so 20250 + 1 is simply 20251, and the three
            // codes 20251 to 20253 all map to 100002.
            case 20250 + 1:
            case 20250 + 2:
            case 20250 + 3:
                return 100002;
            case 20300 + 1:
                return 102301;
            case 20300 + 3:
                return 102000;
            case 30150 + 1:
                return 103204;
            case 30250 + 1:
                return 103203;
            case 40150 + 1:
                return 103202;
            case 40150 + 2:
                return 103201;
            // The 50000 block also takes 50600-range codes, e.g. 50000 + 600 + 1 = 50601 gives
            // 101001, the same as 50006 and 50012.
            case 50000 + 6:
            case 50000 + 12:
            case 50000 + 600 + 1:
                return 101001;
            case 50000 + 7:
            case 50000 + 14:
            case 50000 + 15:
            case 50000 + 25:
            case 50000 + 30:
            case 50000 + 37:
            case 50000 + 600 + 2:
                return 101007;
            case 50000 + 8:
            case 50000 + 13:
                return 101012;
            case 50000 + 11:
                return 101004;
            case 50000 + 17:
                return 101020;
            case 50000 + 18:
            case 50000 + 600 + 5:
                return 101006;
            case 50000 + 31:
                return 101008;
            case 50000 + 32:
            case 50000 + 600 + 3:
                return 101002;
            // Unknown codes pass through, e.g. 99999 returns 99999, so results can mix both code
            // spaces.
            default:
                return errCode;
        }
    }
}
