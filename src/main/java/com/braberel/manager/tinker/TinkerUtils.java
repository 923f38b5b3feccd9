/*
 * Support code for Tinker hot patching. checkForPatchRecover gates patching on channel, heap size
 * and free storage. getTinkerMessage asks the server for the latest patch and compares it with the
 * code stored in LMManagerSharePref. When that patch is new or did not load, downloadTinker hands
 * the URL, code and silent flag to DownTinkerPatchService. ScreenState and AppBackState register
 * receivers that call back once, then unregister themselves.
 */
package com.braberel.manager.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.tinker.service.DownTinkerPatchService;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TinkerUtils {
    public static final String PLATFORM = "platform";

    /**
     * checkForPatchRecover returns only -6, -8 or -7, with 0 meaning every check passed. The other
     * codes are not produced in this class.
     */
    public static final int ERROR_PATCH_GOOGLEPLAY_CHANNEL = -6;
    public static final int ERROR_PATCH_MEMORY_LIMIT = -8;
    public static final int ERROR_PATCH_ROM_SPACE = -7;
    public static final int ERROR_PATCH_CONDITION_NOT_SATISFIED = -10;
    public static final int ERROR_PATCH_ALREADY_APPLY = -11;


    public static final int ERROR_PATCH_RETRY_COUNT_LIMIT = -12;
    public static final int ERROR_PATCH_CRASH_LIMIT = -9;
    /**
     * checkForPatchRecover rejects any heapSize argument below 45, whatever unit the caller
     * measured it in.
     */
    public static final int MIN_MEMORY_HEAP_SIZE = 45;
    private static final String TAG = "Tinker.Utils";

    //	todo 是否应该放开补丁
    private static boolean background;

    /**
     * The result is the negation of the application's foreground state at the moment of the call.
     */
    public static boolean isBackground() {
        return !LMmanagerApplication.isAppOnForeground();
    }

    public static void setBackground(boolean background) {
        TinkerUtils.background = background;
    }

    /**
     * you can set your own upgrade patch if you need
     */
    public static int checkForPatchRecover(long checkTime, int heapSize) {
        // Checks run in a fixed order and the first failure is returned. For example, heapSize 40
        // yields -8 before storage is examined. Because isGooglePlay returns false, this first
        // check never fails.
        if (TinkerUtils.isGooglePlay()) {
            return ERROR_PATCH_GOOGLEPLAY_CHANNEL;
        }
        if (heapSize < MIN_MEMORY_HEAP_SIZE) {
            return ERROR_PATCH_MEMORY_LIMIT;
        }
        //or you can just use DefaultLoadReporter
        if (!TinkerUtils.checkRomSpaceEnough(checkTime)) {
            return ERROR_PATCH_ROM_SPACE;
        }
        return 0;
    }

    /**
     * 检查是否存在xposed框架
     *
     * @return 存在xposed框架.true, 否则false
     */
    public static boolean isXposedExists(Throwable thr) {
        // Only the frames of this throwable are scanned, not those of its causes. Any class name
        // containing the XposedBridge name counts as a match.
        for (StackTraceElement stackTraceElement : thr.getStackTrace()) {
            final String clazzName = stackTraceElement.getClassName();
            if (clazzName != null && (clazzName.contains("de.robv.android.xposed.XposedBridge"))) {
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public static boolean checkRomSpaceEnough(long checkTime) {
        // checkTime is compared as a byte count against free space on the data partition. For
        // example, 1000 free blocks of 4096 bytes gives 4,096,000 bytes, which passes when
        // checkTime is smaller. A zero total size, or any exception, gives false.
        long availableSize = 0L;
        long totalSize = 0L;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableSize = availableBlocks * blockSize;
            long totalBlocks = stat.getBlockCount();
            totalSize = blockSize * totalBlocks;
            if (totalSize == 0) {
            } else if (availableSize > checkTime) {
                //ok we pass
                return true;
            } else {
                //ok we think it not enough, you can delete some files
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 获取Throwable的异常cause
     */
    public static String getExceptionCauseString(final Throwable throwable) {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(bos);
        try {
            // 循环到获取最终的cause
            Throwable rootCause = throwable;
            // Walks to the innermost cause. A null throwable would throw here, so callers must
            // pass a non-null one.
            while (rootCause.getCause() != null) {
                rootCause = rootCause.getCause();
            }
            rootCause.printStackTrace(ps);
            // The captured trace is cut at its first non-ASCII character before being returned.
            return toVisualString(bos.toString());
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text up to the first character above 127. For example, "at X(中.java)" becomes
     * "at X(". All-ASCII text comes back unchanged and null stays null.
     */
    private static String toVisualString(String src) {
        if (src == null) {
            return null;
        }
        boolean cutFlag = false;
        char[] strArray = src.toCharArray();
        if (strArray == null) {
            return null;
        }
        int pos = 0;
        for (; pos < strArray.length; pos++) {
            if (strArray[pos] > 127) {
                strArray[pos] = 0;
                cutFlag = true;
                break;
            }
        }
        return cutFlag ? new String(strArray, 0, pos) : src;
    }

    /**
     * 是否是 Google Play 市场
     *
     * @return 是否是 Google Play 市场
     */
    public static boolean isGooglePlay() {
        // Fixed to false, so the channel check in checkForPatchRecover never rejects.
        return false;
    }

    public static void getTinkerMessage() {
        // The request runs asynchronously with fixed arguments. Network failures are ignored, and
        // a missing body, data or patch code ends the check silently.
        RetrofitManager.createService(MainService.class)
                .getTinkerMessage(String.valueOf(72), "android-wuguan").enqueue(new retrofit2.Callback<TinkerUamaBean>() {
            @Override
            public void onResponse(Call<TinkerUamaBean> call, Response<TinkerUamaBean> response) {
                TinkerUamaBean body = response.body();
                if (null == body) {
                    return;
                }
                TinkerUamaBean.Data data = body.getData();
                if (null == data) {
                    return;
                }
                final String patchCode = data.getPatchCode();
                if (TextUtils.isEmpty(patchCode)) return;
                // A download starts when the stored code differs from the server's (ignoring case)
                // or when the stored state says this code did not load. For example, stored "3"
                // that loaded fine with server "3" does nothing, while server "4" downloads.
                if (!LMManagerSharePref.getCurrentPatchCode().equalsIgnoreCase(patchCode) || !LMManagerSharePref.isLoadPatchSuccess(patchCode)) {
                    downloadTinker(data.getPatchPath(), patchCode, data.isDefaultUpdate());
                }
            }

            @Override
            public void onFailure(Call<TinkerUamaBean> call, Throwable t) {

            }
        });
    }

    public static void downloadTinker(String downloadUrl, String patchCode, boolean isDefaultUpdate) {
        try {
            // The service receives the URL, the code and the silent flag as extras under these
            // names. If the system refuses to start the service, the exception is caught and
            // printed instead of propagating.
            Intent intent = new Intent(LMmanagerApplication.context, DownTinkerPatchService.class);
            intent.putExtra("patchUrl", downloadUrl);
            intent.putExtra("patchCode", patchCode);
            intent.putExtra("isDefaultUpdate", isDefaultUpdate);
            LMmanagerApplication.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ScreenState {

        public interface IOnScreenOff {
            void onScreenOff();
        }

        /**
         * Registers an app-wide receiver for screen-off, a broadcast that can only be received by
         * a receiver registered in code like this one. The receiver unregisters itself after the
         * first broadcast it gets, so the callback runs at most once per ScreenState.
         */
        public ScreenState(Context context, final IOnScreenOff onScreenOffInterface) {

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);

            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent == null ? "" : intent.getAction();
                    TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (onScreenOffInterface != null) {
                            onScreenOffInterface.onScreenOff();
                        }
                    }

                    context.unregisterReceiver(this);
                }
            }, filter);
        }
    }

    public static class AppBackState {

        /**
         * Broadcasts reach AppBackState only when sent with this action through
         * LocalBroadcastManager inside the same process. The field is public and non-final, so
         * reassigning it changes the action that later registrations listen for.
         */
        public static String IS_CHANGE_IN_BACK = "app_is_change_in_back";

        public interface IChangeInBack {
            void onChangeInBack();
        }

        public AppBackState(Context context, final IChangeInBack onScreenOffInterface) {

            IntentFilter filter = new IntentFilter();
            filter.addAction(IS_CHANGE_IN_BACK);

            // Follows the same one-shot pattern as ScreenState, but on the local broadcast
            // manager, so system-wide broadcasts never reach it.
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            String action = intent == null ? "" : intent.getAction();
                            TinkerLog.i(TAG, "ScreenReceiver action [%s] ", action);
                            if (IS_CHANGE_IN_BACK.equals(action)) {
                                if (onScreenOffInterface != null) {
                                    onScreenOffInterface.onChangeInBack();
                                }
                            }
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                        }
                    }, filter);
        }
    }
}
