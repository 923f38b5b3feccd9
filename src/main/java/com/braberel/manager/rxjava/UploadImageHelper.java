/*
 * Uploads local images as one multipart request to a fixed upload URL and turns the server reply
 * into a JSON string of its data. upload resolves paths to files, optionally through image
 * compression, and hands them to uploadFiles, which builds the parts and the RxJava chain. One
 * shared instance, built on the first getInstance, owns the Retrofit API and the compression flag,
 * so setCompressImage changes every later upload.
 */
package com.braberel.manager.rxjava;

import android.text.TextUtils;

import cn.com.uama.imageuploader.UploadResultBean;

import com.alibaba.fastjson.JSON;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.BaseBean;
import com.braberel.manager.retrofit.service.MainService;
import com.braberel.manager.uitls.ListUtils;
import com.belvabex.retrofit.converter.gson.LMGsonConverterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import uama.com.image.compress.ImageCompressFactory;

public class UploadImageHelper {
    private MainService api;
    private String uploadUrl;
    /**
     * Read on each upload call; compression is on unless turned off.
     */
    private boolean compressImage = true;//是否压缩图片

    public static UploadImageHelper getInstance() {
        return UploadImageHelperHolder.sInstance;
    }

    public UploadImageHelper setCompressImage(boolean compress) {
        compressImage = compress;
        return this;
    }

    private UploadImageHelper() {
        init();
    }

    /**
     * JVM class initialization creates sInstance once, the first time getInstance touches this
     * holder.
     */
    private static class UploadImageHelperHolder {
        private static final UploadImageHelper sInstance = new UploadImageHelper();
    }

    /**
     * Returns early once api exists, so a second call keeps the first Retrofit.
     */
    private void init() {
        if (api != null) {
            return;
        }
        uploadUrl = "https://img-upload.example:7889/upload";
        LMGsonConverterFactory lmGsonConverterFactory = LMGsonConverterFactory.create(BaseBean.class);
        // Retrofit rejects a base URL without a trailing slash, hence the appended separator,
        // which is '/' on Android; the upload call still passes uploadUrl through @Url.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(uploadUrl.endsWith(File.separator) ? uploadUrl : uploadUrl + File.separator)//默认以分隔符为路径结尾的正规url
                .addConverterFactory(lmGsonConverterFactory)//重写的gson解析工厂，有类型转化转化
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//rxjava2 转化
                .build();
        //retrofit create
        api = retrofit.create(MainService.class);
    }

    private Observable<String> uploadFiles(List<File> fileList, String type) {
        if (api == null) {
            throw new IllegalStateException("UploadImageHelperHolder.getInstance().init() should be first");
        }
        // An empty list emits a single empty string and makes no network request.
        if (ListUtils.isListEmpty(fileList)) {
            return Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        }
        List<MultipartBody.Part> partList = new ArrayList<>();
        // The type form field goes first, followed by one files part per usable file.
        partList.add(MultipartBody.Part.createFormData("type", type));
        for (File file : fileList) {
            // Null or missing files are skipped; if all are, the request still goes out with only
            // the type part.
            if (file != null && file.exists()) {
                try {
                    // The file name is URL-encoded as UTF-8, and every file is labelled image/png
                    // whatever its format.
                    partList.add(MultipartBody.Part.createFormData("files", URLEncoder.encode(file.getName(), "UTF-8"), RequestBody.create(MediaType.parse("image/png"), file)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return api.upload(uploadUrl, partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<UploadResultBean, String>() {
                    @Override
                    public String apply(UploadResultBean bean) throws Exception {
                        // Runs on the main thread because map comes after observeOn. A status
                        // other than 100 ends the stream with UploadImageApiException carrying the
                        // server message.
                        if (100 != bean.getStatus()) {
                            throw new UploadImageApiException(bean.getMsg());
                        }
                        if (ListUtils.isListEmpty(bean.getData())) {
                            return "";
                        }
                        // fastjson serializes the returned data list, so subscribers receive JSON
                        // text rather than objects.
                        return JSON.toJSONString(bean.getData());
                    }
                });
    }

    public Observable<String> upload(List<String> filePathList, String type) {
        List<File> result = new ArrayList<>();
        for (String filePath : filePathList) {
            // Null or empty paths are dropped here and never reach uploadFiles.
            if (!TextUtils.isEmpty(filePath)) {
                File newFile;
                if (compressImage) {//是否压缩图片
                    newFile = ImageCompressFactory
                            .getNewFile(LMmanagerApplication.context, filePath);
                } else {
                    newFile = new File(filePath);
                }
                // A null result from the compressor drops that path.
                if (newFile != null) {
                    result.add(newFile);
                }
            }
        }
        return uploadFiles(result, type);
    }
}
