/*
 * Downloads the app's APK into the apk external files directory through FileDownloader and
 * rebroadcasts each callback as an ACTION_DOWNLOAD intent. Each broadcast has a status extra, plus
 * progress or the file path. onStartCommand tags each intent with its start id, so the callbacks
 * can stop the service for that start once the download succeeds or fails.
 */
package com.braberel.manager.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.uitls.FileDownloader;

import java.io.File;

public class DownloadService extends IntentService {
    public static final String ACTION_DOWNLOAD = "com.braberel.manager.broadcast.ACTION_DOWNLOAD";
    public static final String EXTRA_STATUS = "com.braberel.manager.broadcast.EXTRA_STATUS";
    public static final String EXTRA_PROGRESS = "com.braberel.manager.broadcast.EXTRA_PROGRESS";
    public static final String EXTRA_FILEPATH = "com.braberel.manager.broadcast.EXTRA_FILEPATH";

    public static final int STATUS_START = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAIL = 4;

    private static final String EXTRA_START_ID = "com.braberel.manager.service.EXTRA_START_ID";

    /**
     * -1 when the intent or its extra is missing; the anonymous callbacks read it through the
     * enclosing instance.
     */
    private int mStartId = -1;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents pass through untagged, and onHandleIntent then uses -1.
        if (intent != null) {
            intent.putExtra(EXTRA_START_ID, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        synchronized (this) {
            mStartId = intent != null ? intent.getIntExtra(EXTRA_START_ID, -1) : -1;
            downloadApk();
        }
    }

    private void downloadApk() {
        // The URL comes from ApiEnvManager at call time, not from the intent, so every start
        // downloads the same target.
        FileDownloader.get(this, getExternalFilesDir("apk")).download(ApiEnvManager.INSTANCE.getDownloadApkUrl(), new FileDownloader.DownloadCallback() {
            @Override
            public void onStart() {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS, STATUS_START);
                sendBroadcast(bundle);
            }

            @Override
            public void onProgress(int progress) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS, STATUS_DOWNLOADING);
                bundle.putInt(EXTRA_PROGRESS, progress);
                sendBroadcast(bundle);
            }

            @Override
            public void onSuccess(File file) {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_STATUS, STATUS_SUCCESS);
                bundle.putString(EXTRA_FILEPATH, file.getAbsolutePath());
                sendBroadcast(bundle);
                // stopSelf with a start id stops only if this is the latest start, so a later
                // queued request keeps the service running.
                stopSelf(mStartId);
            }

            @Override
            public void onError(Throwable e) {
                Bundle bundle = new Bundle();
                // A failure broadcasts only the status, with no path or error detail.
                bundle.putInt(EXTRA_STATUS, STATUS_FAIL);
                sendBroadcast(bundle);
                stopSelf(mStartId);
            }
        });

    }

    /**
     * Overloads Context.sendBroadcast, copying the bundle's extras into a fresh ACTION_DOWNLOAD
     * intent.
     */
    private void sendBroadcast(Bundle bundle) {
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }
}
