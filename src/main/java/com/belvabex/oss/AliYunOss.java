/*
 * upload builds an object key from the bean's directory, a random UUID and the file's extension.
 * It signs a PUT with the header-based OSS scheme (HMAC-SHA1 over verb, type, date, token header
 * and resource) and sends it with OkHttp. uploadAll fans upload out over a list and joins the
 * callbacks with atomic counters. init has to run before any upload, because every call reads the
 * credentials and bucket from plain fields.
 */
package com.belvabex.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the Aliyun OSS bucket the server hands out (STS credentials, see
 * OssViewModel): one PUT per file to https://bucket.endpoint/dir/name, signed with the temporary
 * key. Results come back on a background thread.
 */
public class AliYunOss {

    private static final String TAG = "AliYunOss";
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AliYunOss instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Set only by init; while bucketName is empty, upload fails at once.
     */
    private String endPoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;

    public interface OnUploadFile {
        void onSuccess(String resultUrl);

        void onFailed();
    }

    public interface OnUploadAllFiles {
        /** Every bean carries its resultUrl. */
        void onSuccess(List<UamaOssBean> uploads);

        void onFailed();
    }

    public static AliYunOss getInstance() {
        if (instance == null) {
            synchronized (AliYunOss.class) {
                if (instance == null) {
                    instance = new AliYunOss();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context application, String endPoint, String accessKeyId,
                                  String accessKeySecret, String securityToken, String bucketName) {
        this.endPoint = endPoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.bucketName = bucketName;
    }

    public void upload(final UamaOssBean bean, final OnUploadFile listener) {
        // uploadFilePath, when present, is uploaded in place of filePath.
        String path = TextUtils.isEmpty(bean.getUploadFilePath()) ? bean.getFilePath() : bean.getUploadFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || TextUtils.isEmpty(bucketName)) {
            Log.e(TAG, "upload: no file or OSS not initialised: " + path);
            listener.onFailed();
            return;
        }
        // Slashes are stripped from both ends, so "/a/b/" becomes "a/b" and the key gets exactly
        // one separator.
        String dir = bean.getOssDir() == null ? "" : bean.getOssDir().replaceAll("^/+|/+$", "");
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // For dir "img" and file "p.jpg" the key is img/ plus 32 hex characters plus ".jpg". A
        // name without a dot gets no extension. Repeated uploads of the same file get distinct
        // keys.
        String key = (dir.isEmpty() ? "" : dir + "/") + UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? name.substring(dot) : "");
        String contentType = TextUtils.isEmpty(bean.getContentType()) ? "application/octet-stream" : bean.getContentType();
        // One date string goes both into the signature and into the Date header; the two must be
        // identical.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // The empty line is the Content-MD5 slot. The x-oss- headers follow in canonical form,
        // then /bucket/key. Any further x-oss- header added to the request needs a matching line
        // here.
        String toSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                + (TextUtils.isEmpty(securityToken) ? "" : "x-oss-security-token:" + securityToken + "\n")
                + "/" + bucketName + "/" + key;
        final String url = "https://" + bucketName + "." + endPoint + "/" + key;
        // The body's media type must equal the signed contentType, or the server rejects the
        // signature.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .header("Date", date)
                .header("Authorization", "OSS " + accessKeyId + ":" + sign(toSign));
        if (!TextUtils.isEmpty(securityToken)) {
            builder.header("x-oss-security-token", securityToken);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed: " + e.getMessage());
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so it is closed at once; the status code stays readable
                // afterwards.
                response.close();
                if (response.isSuccessful()) {
                    // The bean gets its URL before the listener runs, which uploadAll relies on
                    // when it hands back the whole list.
                    bean.setResultUrl(url);
                    listener.onSuccess(url);
                } else {
                    Log.e(TAG, "upload failed: HTTP " + response.code());
                    listener.onFailed();
                }
            }
        });
    }

    /** Uploads all files; fails as a whole when one fails. */
    public void uploadAll(final List<UamaOssBean> uploads, final OnUploadAllFiles listener) {
        if (uploads == null || uploads.isEmpty()) {
            // A null or empty list succeeds at once with a new empty list.
            listener.onSuccess(new ArrayList<UamaOssBean>());
            return;
        }
        // left counts outstanding successes; only the callback that brings it to zero reports, and
        // only when nothing has failed.
        final AtomicInteger left = new AtomicInteger(uploads.size());
        final AtomicBoolean failed = new AtomicBoolean(false);
        for (UamaOssBean bean : uploads) {
            upload(bean, new OnUploadFile() {
                @Override
                public void onSuccess(String resultUrl) {
                    if (left.decrementAndGet() == 0 && !failed.get()) {
                        listener.onSuccess(uploads);
                    }
                }

                @Override
                public void onFailed() {
                    // getAndSet lets only the first failure report. Failures do not decrement
                    // left, so once one occurs no success is ever reported.
                    if (!failed.getAndSet(true)) {
                        listener.onFailed();
                    }
                }
            });
        }
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The result is the Base64 HMAC-SHA1 of the string to sign, keyed by the secret's
            // UTF-8 bytes. Any error is rethrown unchecked out of upload on the caller's thread,
            // before the request is queued.
            mac.init(new SecretKeySpec(String.valueOf(accessKeySecret).getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
