/*
 * Reports whether a click comes within 800 ms of the last accepted one. The timestamp is static,
 * so all callers share it, and it only moves when the answer is false.
 */
package com.braberel.manager.uitls;

public class ToolClickUtils {
    public static long lastClickTime;
    //可根据自己的操作的控件响应速度作改变
    private static final int MIN_CLICK_TIME = 800;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > MIN_CLICK_TIME) {
            lastClickTime = time;
        }
        if (timeD <= MIN_CLICK_TIME) {
            return true;
        } else {
            return false;
        }
    }
}
