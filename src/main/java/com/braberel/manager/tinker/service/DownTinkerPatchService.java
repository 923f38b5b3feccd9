/*
 * Downloads a Tinker patch from the URL in the start intent and hands the saved file to
 * TinkerInstaller. onStartCommand stores the patch code and the default-update flag in fields.
 * downLoadPatch then writes the response body to files/patch/tinker.patch on a background thread.
 * That thread saves both fields to LMManagerSharePref just before installing the patch. When the
 * thread finishes, the service stops itself, whether or not the download succeeded.
 */
package com.braberel.manager.tinker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownTinkerPatchService extends Service {

    private String patchCode;
    private boolean isDefaultUpdate;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String patchUrl = intent.getStringExtra("patchUrl");
            patchCode = intent.getStringExtra("patchCode");
            // An intent without this extra is treated as a default update.
            isDefaultUpdate = intent.getBooleanExtra("isDefaultUpdate",true);
            // Appending an empty string turns a missing patchUrl extra into the text "null", which
            // new URL rejects inside the thread's catch block.
            downLoadPatch(patchUrl + "");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private File getPatchDir() {
        return new File(getFilesDir(), "patch");
    }

    private void downLoadPatch(final String loadPatchUrl) {
        final File patchDir = getPatchDir();
        // If the patch directory can't be created, the method returns without starting a download.
        if (!patchDir.exists()) {
            if (!patchDir.mkdirs()) {
                return;
            }
        }
        // The download runs on its own thread because onStartCommand is called on the main thread,
        // where network access is not allowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStream output = null;
                InputStream in = null;
                try {
                    URL url = new URL(loadPatchUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    // getContentLength gives -1 when the server sends no length, and that value
                    // decides which of the two install branches below runs.
                    int fileLength = urlConnection.getContentLength();
                    in = urlConnection.getInputStream();
                    File patchFile = new File(patchDir, "tinker.patch");
                    output = new FileOutputStream(patchFile);
                    BufferedInputStream inputStream = new BufferedInputStream(in);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int sum = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                        // This is a running total of bytes written. For a 3000-byte body read in
                        // 1024-byte chunks it goes 1024, 2048, 3000, and equals fileLength on the
                        // last chunk.
                        sum += len;
                        // once the whole patch has been written, hand it to Tinker
                        if (sum == fileLength) {
                            // The patch code and flag are stored before the file path is passed to
                            // Tinker.
                            LMManagerSharePref.putCurrentPatchCode(patchCode);
                            LMManagerSharePref.putIsDefaultUpdate(isDefaultUpdate);
                            TinkerInstaller.onReceiveUpgradePatch(LMmanagerApplication.context, patchFile.getAbsolutePath());
                        }
                    }
                    in.close();
                    output.close();
                    // without a known length, hand the patch to Tinker once the stream has ended
                    if (fileLength < 0) {
                        LMManagerSharePref.putCurrentPatchCode(patchCode);
                        LMManagerSharePref.putIsDefaultUpdate(isDefaultUpdate);
                        TinkerInstaller.onReceiveUpgradePatch(LMmanagerApplication.context, patchFile.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (output != null)
                            output.close();
                        if (in != null)
                            in.close();
                        // stopSelf is in finally so the service ends after a completed download
                        // and after an exception alike.
                        stopSelf();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("tinker", "downServiceDestroy");
    }
}
