/*
 * Batches statistic params and uploads them through EZDcLogHttpHelper on one background thread.
 * init turns buffering on. baseSubmit stamps the app fields, logs a JSON copy with the identifiers
 * blanked, and then adds the object to mLogCaches, or to mUploadingLogCaches while an upload is
 * running. An upload is queued once the cache has 50 entries or more than 20 seconds have passed
 * since the last one. doUpload serializes the original objects again, sends them, and then moves
 * anything queued during the send back into the main cache.
 */
package com.ez.dclog;

import android.content.Context;
import android.os.Process;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.dclog.params.ERTCBaseParams;
import com.ez.network.BaseRTC;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EZDcLogPresenter {
    private final static String TAG = "EZDcLog";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static EZDcLogPresenter dcLogPresenter;
    private EZDcLogHttpHelper mHttpHelper;
    /**
     * Stays false until init is called with the switch on, and until then baseSubmit returns
     * before caching anything.
     */
    private boolean isNeedUpLoadLog = false;
    private final List<ERTCBaseParams> mLogCaches = new ArrayList<>();
    /**
     * Receives submissions while an upload runs and is capped at 31 entries by dropping the
     * oldest.
     */
    private final List<ERTCBaseParams> mUploadingLogCaches = new ArrayList<>();
    private static final int UPLOAD_TIME_INTERVAL = 20 * 1000;
    /**
     * -1 means nothing has been submitted yet.
     */
    private long lastUpLoadTime = -1L;
    /**
     * Read and written only while the mLogCaches lock is held.
     */
    private boolean isOnUploading = false;
    /**
     * A single thread, so uploads run one after another and never overlap.
     */
    private ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();

    private EZDcLogPresenter() {
    }

    public static EZDcLogPresenter getInstance() {
        if (dcLogPresenter == null) {
            dcLogPresenter = new EZDcLogPresenter();
        }
        return dcLogPresenter;
    }

    /**
     * With the switch off nothing changes. The HTTP helper is built only once, so a url passed in
     * a later init is ignored, but both caches are cleared on each call.
     */
    public void init(Context context, boolean dcLogSwitch, String url) {
        if (dcLogSwitch) {
            LogUtil.i(TAG, "初始化成功，服务地址：" + url);
            if (mHttpHelper == null) {
                mHttpHelper = new EZDcLogHttpHelper();
                mHttpHelper.init(context, url);
            }
            mLogCaches.clear();
            mUploadingLogCaches.clear();
            isNeedUpLoadLog = true;
        }
    }

    /**
     * Any exception, including one from a null context, is printed and swallowed.
     */
    public void submit(Context context, ERTCBaseParams ertcBaseParams) {
        try {
            Context appContext = context.getApplicationContext();
            baseSubmit(appContext, ertcBaseParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void baseSubmit(Context context, ERTCBaseParams ertcBaseParams) {
        LogUtil.d(TAG, "submit = " + GsonUtils.toJson(ertcBaseParams));
        // Returns early until init has created the HTTP helper.
        if (mHttpHelper == null) {
            return;
        }
        if (ertcBaseParams == null) {
            LogUtil.d(TAG, "submit ertc_params = null");
            return;
        }
        String appId = BaseRTC.getInstance().getAppId();
        String hc = BaseRTC.getInstance().getHardwareCode(context);
        String clnVer = BaseRTC.getInstance().getVersion();

        ertcBaseParams.appId = appId;
        ertcBaseParams.hc = hc;
        ertcBaseParams.clnVer = clnVer;
        ertcBaseParams.clnType = 204;

        String ertcLogParams = GsonUtils.toJson(ertcBaseParams);
        if (ertcLogParams == null) {
            return;
        }

        // 脱敏
        ertcLogParams = ertcLogParams.replace(appId, "");
        ertcLogParams = ertcLogParams.replace(hc, "");
        ertcLogParams = ertcLogParams.replace(clnVer, "");
        ertcLogParams = ertcLogParams.replace(EZDcLogManager.roomUuid, "");
        ertcLogParams = ertcLogParams.replace(EZDcLogManager.userId, "");
        ertcLogParams = ertcLogParams.replace(EZDcLogManager.sessionId, "");

        // The stamped fields are set on the object even when uploading is off.
        if (!isNeedUpLoadLog) {
            return;
        }
        if (ertcLogParams != null) {
            LogUtil.i(TAG, "submit=" + ertcLogParams);
        }
        synchronized (mLogCaches) {
            if (isOnUploading) {
                // With more than 30 entries, the oldest is removed before the new one is added.
                if (mUploadingLogCaches.size() > 30) {
                    mUploadingLogCaches.remove(0);
                }
                mUploadingLogCaches.add(ertcBaseParams);
                return;
            }
            long curTime = System.currentTimeMillis();
            boolean timeOut = false;
            // On the first submission lastUpLoadTime is set to curTime minus 10000, so the first
            // timed upload comes about 10 seconds later instead of 20. Example: first submit at t,
            // then a submit at t+10001 gives 20001 > 20000, which is a timeout.
            if (lastUpLoadTime < 0) {
                lastUpLoadTime = curTime - UPLOAD_TIME_INTERVAL + 10 * 1000;
            } else {
                if (curTime - lastUpLoadTime > UPLOAD_TIME_INTERVAL) {
                    timeOut = true;
                }
            }
            // Example: at size 49 with no timeout the entry is only added. At size 50 it is added
            // and an upload is queued. Above 150 the cache is cleared and the current entry is
            // dropped.
            if (mLogCaches.size() < 50 && !timeOut) {
                mLogCaches.add(ertcBaseParams);
            } else if (mLogCaches.size() > 150) {
                mLogCaches.clear();
            } else {
                mLogCaches.add(ertcBaseParams);
                lastUpLoadTime = curTime;
                // Only queued here; the upload runs later on the executor thread.
                cachedThreadPool.submit(this::doUpload);
            }
        }
    }

    /**
     * Moves the side entries into the main cache and queues an upload whether or not the cache is
     * empty.
     */
    public void upLoadLastAndClose() {
        mLogCaches.addAll(mUploadingLogCaches);
        mUploadingLogCaches.clear();
        cachedThreadPool.submit(this::doUpload);
    }

    /**
     * The flag set below sends new submissions to the side list while this method runs.
     */
    private synchronized void doUpload() {
        synchronized (mLogCaches) {
            isOnUploading = true;
        }

        if (!mLogCaches.isEmpty()) {
            // Sets the priority of the executor's thread, which keeps that priority for later
            // tasks too.
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
            try {
                final int size = mLogCaches.size();
                LogUtil.i(TAG, "开始上传日志 size:" + size);
                List<String> logList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    logList.add(GsonUtils.toJson(mLogCaches.get(i)));
                }
                mHttpHelper.submit(logList);
                // Reached only if submit did not throw; after a failure the entries stay in the
                // cache for the next attempt.
                mLogCaches.clear();
            } catch (Exception e) {
                LogUtil.printErrStackTrace(TAG, e.fillInStackTrace());
            } finally {
                // Runs on both success and failure, so entries queued during the upload join the
                // next batch.
                synchronized (mLogCaches) {
                    mLogCaches.addAll(mUploadingLogCaches);
                    mUploadingLogCaches.clear();
                }
            }
        }
        synchronized (mLogCaches) {
            isOnUploading = false;
        }
    }
}
