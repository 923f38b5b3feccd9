/*
 * Static helpers for device info, app state, dates, cache directories, double-press exit and
 * limits on price input. getDiskCacheDir builds on isExternalStorageRemovable and
 * getExternalCacheDir, and exit keeps its count in the static backValue across calls. The string
 * lookups catch failures and return the empty string instead of throwing. The two price methods
 * attach a TextWatcher that rewrites the EditText inside onTextChanged, so each rewrite re-enters
 * the same watcher.
 */
package com.braberel.manager.uitls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.braberel.manager.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Title:工具类<br>
 *      设置价格输入框、缓存目录、退出等
 */

public class AndroidUtils {

    /**
     * Back-press count shared by every call to exit, across all activities. exit raises it, and
     * each press schedules its own reset to 0 three seconds later.
     */
    public static int backValue;

    /**
     * Returns the telephony device id, or the empty string when there is no telephony service. Any
     * exception, such as one for a missing permission, is printed and shown as a toast, and also
     * yields the empty string.
     */
    public static String getDeviceId(Context context){
        String simeiString = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                simeiString = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeToast(context, R.string.device_not_found);
        }
        return simeiString;
    }

    /**
     * 应用是否在后台：本应用包名的进程不在前台（或取不到进程列表）时为 true
     */
    public static boolean isBackground(Context context) {
        // Only the process whose name equals the package name is checked, so other processes of
        // the app are ignored. The first such match decides the answer.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * 获取版本号
     * @param context
     * @return
     */
    public static String getVerName(Context context) {
        // Stays empty if the package manager cannot find this package, so callers get the empty
        // string rather than an exception.
        String verName="";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    /**
     * 双击退出
     * @param activity
     */
    public static void exit(final Activity activity){
        // Example: a press at 0 s makes the count 1 and shows the toast. A second press at 1 s
        // makes it 2 and finishes the activity. If the second press comes at 3.5 s instead, the
        // reset posted at 0 s has already set the count to 0, so it counts as a first press and
        // the toast shows again.
        backValue++;
        if (backValue == 1){
            CustomToast.exitApp(activity);
        }
        HandHelper.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backValue = 0;
            }
        }, 3000L);
        if (backValue >= 2){
            activity.finish();
        }
    }

    /**
     * Uses the default time zone and locale of the device. A new formatter is built on each call,
     * so no SimpleDateFormat is shared between threads. Any failure returns the empty string.
     */
    public static String getToday() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            return df.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }
    public static String getCurrentTime() {
        try {
            // Same pattern as getToday, with 24-hour hours, minutes and seconds added. The
            // Calendar gives the current moment in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar c = Calendar.getInstance();
            return sdf.format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Check if external storage is built-in or removable.
     * 检查外部存储是否内置或可拆卸。
     * @return True if external storage is removable (like an SD card), false
     *         otherwise.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isExternalStorageRemovable() {
        // When the API-level check fails, storage counts as removable, so getDiskCacheDir then
        // depends only on the mounted state.
        if (Utils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Get the external app cache directory.
     * 获取外部应用程序缓存目录。
     * @param context The context to use
     * @return The external cache dir
     */
    public static File getExternalCacheDir(Context context) {
        // The platform call can return null when external storage is unavailable. getDiskCacheDir
        // then falls back to the internal cache.
        if (Utils.hasFroyo()) {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        // Fallback path is the package's cache folder under the external storage root. Nothing
        // here creates the directory.
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Get a usable cache directory (external if available, internal otherwise).
     * 获得一个可用的高速缓存目录(外部检测到，不然的话)。
     * @param context The context to use
     * @param uniqueName A unique directory name to append to the cache dir
     * @return The cache dir
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final File externalCacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !isExternalStorageRemovable() ? getExternalCacheDir(context) : null;
        // External cache is used when storage is mounted or not removable and its directory is
        // non-null; otherwise the internal cache is used. Example: a cache path of /x/cache with
        // uniqueName thumbs gives /x/cache/thumbs/, with a trailing separator. The directory is
        // not created.
        final String cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();

        return cachePath + File.separator + uniqueName + File.separator;
    }

    /**
     * 设置金额输入框只能后两位小数点<br>
     *     整数部分最多五位
     * @param mEditText obj
     */
    public static void setPricePoint(final EditText mEditText){
        // Each setText below fires this watcher again with the rewritten text, so the checks run
        // again on the new content. After a rewrite, the rest of this call still works on the
        // local s.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int cursorPostion = mEditText.getSelectionEnd(); // 获得当前光标位置
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot. For 12.345 the dot is at index 2,
                    // so 6 - 1 - 2 = 3. That is more than 2, so the text is cut at index 2 + 3,
                    // giving 12.34 with the cursor at the end.
                    int dotPos = s.length() - 1 - s.toString().indexOf(".");
                    if (dotPos > 2) {
                        // 如果点后面超过两个数字截取字符串
                        s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                        mEditText.setText(s);
                        // 设置新的光标所在位置
                        mEditText.setSelection(s.length());
                    }
                }
                //判断一开始不让输入.
                if (s.toString().trim().substring(0).equals(".")) {
                    // A text that is only a dot becomes 0. and the cursor goes after the dot.
                    s = "0" + s;
                    mEditText.setText(s);
                    // 光标后移
                    mEditText.setSelection(2);
                }

                // 如果第一个字符是0则后面只能输入小数点
                if (s.toString().startsWith("0")&& s.toString().trim().length() > 1) {
                    // A leading 0 may only be followed by a dot. 05 is cut back to 0 and the call
                    // returns, and the re-fired watcher sees the shorter text.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditText.setText(s.subSequence(0, 1));
                        // 光标后移
                        mEditText.setSelection(1);
                        return;
                    }
                }
                //规定输入进去的位数 不能超过五位 小数点只能输入两位
                if (s.toString().contains(".")) {
                    // A text that starts or ends with the dot waits for the next keystroke, so
                    // split below has text on both sides of the dot.
                    if (s.toString().startsWith(".")) {
                        // 判断开始不能输入小数点
                        return;
                    }
                    if (s.toString().endsWith(".")) {
                        // 判断结束不能输入小数点
                        return;
                    }
                    String split[] = s.toString().split("\\.");
                    // More than five integer digits means one digit too many was just typed. The
                    // cursor position decides which digit is dropped to bring the part before the
                    // dot back to five. The cursor then goes back one place, to 5 when it was at
                    // or past the sixth place.
                    if (split[0].length() > 5) {
                        if (cursorPostion == 1) {
                            s = split[0].substring(1, 6);
                        }
                        if (cursorPostion >= 6) {
                            s = split[0].substring(0, 5);
                            cursorPostion = 6;
                        }
                        if (cursorPostion > 0 && cursorPostion < 6) {
                            String head = split[0].toString().substring(0, cursorPostion - 1);
                            String tail = split[0].toString().substring(cursorPostion, 6);
                            s = head + tail;
                        }
                        if (cursorPostion != 0) {
                            cursorPostion--;
                        }
                        mEditText.setText(s + "." + split[1]);
                        // 设置新的光标所在位置
                        mEditText.setSelection(cursorPostion);
                    }
                }
                /*
                    整数处理
                 */
                if (!s.toString().contains(".")){
                    // Example: typing 9 after the 2 in 12345 gives 129345 with the cursor at 3, so
                    // head is 12, tail is 345, the text becomes 12345 and the cursor goes to 2.
                    // Typing at the front (cursor 1) drops the first digit, and typing at the end
                    // (cursor 6) keeps the first five.
                    if (s.length() > 5) {
                        if (cursorPostion == 1) {
                            s = s.toString().substring(1, 6);
                        }
                        if (cursorPostion >= 6) {
                            s = s.toString().substring(0, 5);
                            cursorPostion = 6;
                        }
                        if (cursorPostion > 1 && cursorPostion < 6) {
                            String head = s.toString().substring(0, cursorPostion - 1);
                            String tail = s.toString().substring(cursorPostion, 6);
                            s = head + tail;
                        }
                        if (cursorPostion != 0) {
                            cursorPostion--;
                        }
                        mEditText.setText(s);
                        // 设置新的光标所在位置
                        mEditText.setSelection(cursorPostion);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置金额输入框只能后两位小数点<br>
     *     整数部分最多六位
     * @param mEditText obj
     */
    public static void setPricePointMax(final EditText mEditText){
        // Same rules as setPricePoint, but the integer part may hold six digits, so each bound is
        // one higher. Typing a seventh digit at the end of 123456 keeps 123456 and leaves the
        // cursor at 6.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int cursorPostion = mEditText.getSelectionEnd(); // 获得当前光标位置
                if (s.toString().contains(".")) {
                    int dotPos = s.length() - 1 - s.toString().indexOf(".");
                    if (dotPos > 2) {
                        // 如果点后面超过两个数字截取字符串
                        s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                        mEditText.setText(s);
                        // 设置新的光标所在位置
                        mEditText.setSelection(s.length());
                    }
                }
                //判断一开始不让输入.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEditText.setText(s);
                    // 光标后移
                    mEditText.setSelection(2);
                }

                // 如果第一个字符是0则后面只能输入小数点
                if (s.toString().startsWith("0")&& s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditText.setText(s.subSequence(0, 1));
                        // 光标后移
                        mEditText.setSelection(1);
                        return;
                    }
                }
                //规定输入进去的位数 不能超过六位 小数点只能输入两位
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        // 判断开始不能输入小数点
                        return;
                    }
                    if (s.toString().endsWith(".")) {
                        // 判断结束不能输入小数点
                        return;
                    }
                    String split[] = s.toString().split("\\.");
                    // For 1293456.5 with the cursor at 3, head is 12 and tail is 3456, so the text
                    // becomes 123456.5.
                    if (split[0].length() > 6) {
                        if (cursorPostion == 1) {
                            s = split[0].substring(1, 7);
                        }
                        if (cursorPostion >= 7) {
                            s = split[0].substring(0, 6);
                            cursorPostion = 7;
                        }
                        if (cursorPostion > 0 && cursorPostion < 7) {
                            String head = split[0].toString().substring(0, cursorPostion - 1);
                            String tail = split[0].toString().substring(cursorPostion, 7);
                            s = head + tail;
                        }
                        if (cursorPostion != 0) {
                            cursorPostion--;
                        }
                        mEditText.setText(s + "." + split[1]);
                        // 设置新的光标所在位置
                        mEditText.setSelection(cursorPostion);
                    }
                }
                /*
                    整数处理
                 */
                if (!s.toString().contains(".")){
                    if (s.length() > 6) {
                        if (cursorPostion == 1) {
                            s = s.toString().substring(1, 7);
                        }
                        if (cursorPostion >= 7) {
                            s = s.toString().substring(0, 6);
                            cursorPostion = 7;
                        }
                        if (cursorPostion > 1 && cursorPostion < 7) {
                            String head = s.toString().substring(0, cursorPostion - 1);
                            String tail = s.toString().substring(cursorPostion, 7);
                            s = head + tail;
                        }
                        if (cursorPostion != 0) {
                            cursorPostion--;
                        }
                        mEditText.setText(s);
                        // 设置新的光标所在位置
                        mEditText.setSelection(cursorPostion);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
