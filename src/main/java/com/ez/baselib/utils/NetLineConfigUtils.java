/*
 * Keeps the current network line id in memory only, and the line group id in memory backed by
 * SPUtils storage. The group id is read from storage on first access and cached, and
 * setNetGroupLineId updates both the cache and storage.
 */
package com.ez.baselib.utils;

import android.content.Context;

public class NetLineConfigUtils {

    /**
     * 外网线路
     */
    public static final int LINE_GROUP_ID_OUTSIDE = 1;
    /**
     * 内网线路
     */
    public static final int LINE_GROUP_ID_INSIDE = 2;
    private static String KEY_NET_LINE_GROUP_DEFAULT = "KEY_NET_LINE_GROUP_DEFAULT";
    private static int curLineGroupId = -1;
    private static int curLineId = -1;

    public static synchronized int getNetLineId(Context context) {
        // A negative value means unset and reads as 1; the context is not used.
        return curLineId < 0 ? LINE_GROUP_ID_OUTSIDE : curLineId;
    }

    public static void saveNetLineId(Context context, int lineId) {
        curLineId = lineId;
    }

    public static int getNetGroupLineId(Context context) {
        // A negative cache value, -1 at start, triggers a read from storage, with 1 as the
        // default.
        if(curLineGroupId < 0){
            if(SPUtils.getInstance() == null){
                SPUtils.init(context);
            }
            curLineGroupId = SPUtils.getInstance().getIntValue(KEY_NET_LINE_GROUP_DEFAULT, LINE_GROUP_ID_OUTSIDE);
        }
        return curLineGroupId;
    }

    public static void setNetGroupLineId(Context context, int lineGroupId) {
        curLineGroupId = lineGroupId;
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        SPUtils.getInstance().setIntValue(KEY_NET_LINE_GROUP_DEFAULT, lineGroupId);
    }
}
