/*
 * Downloads a URL into a folder on a worker thread and hands every outcome back on the main
 * looper. get picks the folder, falling back to the app cache, and download(url, callback) derives
 * a file name before delegating to the three-argument download. That method posts onStart, runs
 * fetch on a new thread, then posts onSuccess or onError with whatever fetch threw. fetch streams
 * the body to disk in 8 KB chunks and posts a percent each time it changes, and all instances
 * share one lazily built OkHttpClient.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (an installer, an invoice PDF) into a folder on a background thread and
 * reports its start, progress (percent), the saved file or the failure on the main thread.
 */
public class FileDownloader {

    /**
     * Every method is invoked through mainHandler, so implementations run on the main thread; only
     * onSuccess has no default.
     */
    public interface DownloadCallback {
        default void onStart() {
        }

        default void onProgress(int progress) {
        }

        void onSuccess(File file);

        default void onError(Throwable e) {
        }
    }

    /**
     * Shared by every downloader; created on first use by httpClient.
     */
    private static OkHttpClient client;

    private final File dir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader(File dir) {
        this.dir = dir;
    }

    /**
     * A downloader saving into dir; without dir (no external storage), into the app's cache.
     */
    public static FileDownloader get(Context context, File dir) {
        return new FileDownloader(dir != null ? dir : context.getCacheDir());
    }

    /** Saves under the last part of the URL's path. */
    public void download(String url, DownloadCallback callback) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        // The current time in milliseconds becomes the name when the URL is null or its path has
        // no segment.
        download(url, TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name, callback);
    }

    public void download(final String url, final String fileName, final DownloadCallback callback) {
        // Posted from the calling thread before the worker starts, so it is queued ahead of any
        // progress or result posted later.
        mainHandler.post(callback::onStart);
        new Thread(() -> {
            try {
                File file = fetch(url, fileName, callback);
                mainHandler.post(() -> callback.onSuccess(file));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        }, "FileDownloader").start();
    }

    private File fetch(String url, String fileName, DownloadCallback callback) throws IOException {
        // mkdirs runs only when the folder is missing; if it can't be made, no request is sent.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(url).build();
        // The response is closed on every path, including the early throw for a bad status.
        try (Response response = httpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            File file = new File(dir, fileName);
            // contentLength is -1 when the server gives no length; the total > 0 check below then
            // skips every progress post.
            long total = body.contentLength();
            long read = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    read += count;
                    if (total > 0) {
                        // Multiplying before dividing keeps whole percents in long arithmetic:
                        // 4096 read of 8192 gives 409600 / 8192 = 50.
                        final int progress = (int) (read * 100 / total);
                        // Posting only on change gives roughly one main-thread message per percent
                        // instead of one per 8 KB chunk.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(() -> callback.onProgress(progress));
                        }
                    }
                }
            }
            return file;
        }
    }

    /**
     * Synchronized so two worker threads starting at once still build a single client.
     */
    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
