// Replacement of the maker's image-uploader library, written from the app's callers: uploads
// picture files as one multipart POST over OkHttp to the app's upload endpoint (form part "type",
// then one "files" part per file, as the app's own rxjava/UploadImageHelper sends them), and hands
// the returned URLs to an UploadListener on the main thread. compressAndUpload first makes
// compressed copies with ImageCompressFactory.
package cn.com.uama.imageuploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import uama.com.image.compress.ImageCompressFactory;

public final class LMImageUploader {

    /** Error code of a failure that has no server status (no network, missing file, bad answer). */
    public static final String ERROR_CODE = "-1";
    private static final int SUCCESS_STATUS = 100;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Gson gson = new Gson();
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static volatile String defaultUploadUrl;

    private LMImageUploader() {
    }

    /** Sets the endpoint used by the methods that take no URL; called once by the Application. */
    public static void init(String uploadUrl) {
        defaultUploadUrl = uploadUrl;
    }

    /** Uploads the files at paths as they are. */
    public static void upload(List<String> paths, String type, UploadListener listener) {
        upload(defaultUploadUrl, paths, type, listener);
    }

    /** Uploads the files at paths as they are, to url. */
    public static void upload(final String url, final List<String> paths, final String type, final UploadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                if (paths != null) {
                    for (String path : paths) {
                        files.add(TextUtils.isEmpty(path) ? null : new File(path));
                    }
                }
                runUpload(url, files, type, null, false, listener);
            }
        });
    }

    /** Uploads compressed copies of the pictures at paths. */
    public static void compressAndUpload(final Context context, final List<String> paths, final String type,
                                         final UploadListener listener) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                if (paths != null) {
                    for (String path : paths) {
                        File compressed = ImageCompressFactory.getNewFile(appContext, path);
                        if (compressed == null) {
                            deliverError(listener, ERROR_CODE, "图片不存在或无法读取：" + path);
                            return;
                        }
                        files.add(compressed);
                    }
                }
                runUpload(defaultUploadUrl, files, type, null, false, listener);
            }
        });
    }

    /** Uploads the files as they are. */
    public static void uploadFiles(List<File> files, String type, UploadListener listener) {
        startFiles(defaultUploadUrl, files, type, null, false, listener);
    }

    /**
     * Uploads the files as they are; onSuccess then gets {"imageUrls": [...], "extraData": extraData}
     * so that the caller's extra data comes back with the URLs.
     */
    public static void uploadFiles(List<File> files, String type, JsonObject extraData, UploadListener listener) {
        startFiles(defaultUploadUrl, files, type, extraData, true, listener);
    }

    /** As uploadFiles(files, type, extraData, listener), to url. */
    public static void uploadFiles(String url, List<File> files, String type, JsonObject extraData, UploadListener listener) {
        startFiles(url, files, type, extraData, true, listener);
    }

    private static void startFiles(final String url, final List<File> files, final String type, final JsonObject extraData,
                                   final boolean withExtra, final UploadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runUpload(url, files == null ? new ArrayList<File>() : files, type, extraData, withExtra, listener);
            }
        });
    }

    /** Runs on a background thread. */
    private static void runUpload(String url, List<File> files, String type, JsonObject extraData, boolean withExtra,
                                  UploadListener listener) {
        if (files.isEmpty()) {
            deliverSuccess(listener, resultText(new ArrayList<String>(), extraData, withExtra));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            deliverError(listener, ERROR_CODE, "未设置图片上传地址");
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("type", type == null ? "" : type);
        for (File file : files) {
            if (file == null || !file.isFile()) {
                deliverError(listener, ERROR_CODE, "图片不存在：" + (file == null ? "" : file.getPath()));
                return;
            }
            body.addFormDataPart("files", encodeName(file.getName()),
                    RequestBody.create(MediaType.parse(mimeType(file.getName())), file));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                deliverError(listener, String.valueOf(response.code()), "图片上传失败(" + response.code() + ")");
                return;
            }
            UploadResultBean result = gson.fromJson(responseBody.charStream(), UploadResultBean.class);
            if (result == null) {
                deliverError(listener, ERROR_CODE, "图片上传失败");
            } else if (result.getStatus() != SUCCESS_STATUS) {
                deliverError(listener, String.valueOf(result.getStatus()), result.getMsg() == null ? "" : result.getMsg());
            } else {
                List<String> urls = result.getData() == null ? new ArrayList<String>() : result.getData();
                deliverSuccess(listener, resultText(urls, extraData, withExtra));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            deliverError(listener, ERROR_CODE, "网络连接失败，图片上传失败");
        }
    }

    private static String resultText(List<String> urls, JsonObject extraData, boolean withExtra) {
        JsonArray array = new JsonArray();
        for (String url : urls) {
            array.add(url);
        }
        if (!withExtra) {
            return array.toString();
        }
        JsonObject result = new JsonObject();
        result.add("imageUrls", array);
        result.add("extraData", extraData);
        return result.toString();
    }

    private static String encodeName(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    private static void deliverSuccess(final UploadListener listener, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(text);
            }
        });
    }

    private static void deliverError(final UploadListener listener, final String code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, msg);
            }
        });
    }
}
