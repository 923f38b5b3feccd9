/*
 * Loads alarm pictures into image views and saves pictures and videos to the device media store.
 * loadImage reads the picture URL's isEncrypted query parameter. If the picture is not encrypted,
 * it loads the picture directly through Glide. If it is encrypted, it reads the raw bytes and
 * decrypts them with EZOpenSDK.decryptData, using a key chosen by the alarm's crypt type. A
 * missing key or a failed decryption is reported through the optional VerifyCodeErrorListener.
 * Video saving runs on a new thread and builds its MediaStore row with getVideoContentValues.
 */
package com.braberel.manager.ui.oblatix.playback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braberel.manager.ui.oblatix.activity.DataManager;
import com.braberel.manager.ui.oblatix.activity.VerifyCodeInput;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class EZUtils {
    private static final String TAG = "EZUtils";

    /**
     * Returns true only when the query parameter isEncrypted parses to 1. For example,
     * "...?isEncrypted=1" gives true, while "=0", a missing parameter, or a non-numeric value (its
     * NumberFormatException is caught) gives false.
     */
    private static boolean isEncrypt(String url) {
        boolean isEncrypt = false;
        try {
            Uri uri = Uri.parse(url);
            int isEncrypted = 0;
            String param = uri.getQueryParameter("isEncrypted");
            if (param != null)
                isEncrypted = Integer.parseInt(param);
            else
                LogUtil.e(TAG, "not find key: " + "isEncrypted");
            if (isEncrypted == 1) {
                isEncrypt = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEncrypt;
    }

    public static void loadImage(final Context context, final ImageView imageView, final EZAlarmInfo alarmInfo, final VerifyCodeInput.VerifyCodeErrorListener verifyCodeErrorListener) {
        // A null alarm leaves the image view as it is, with no placeholder set.
        if (alarmInfo == null)
            return;
        // 自己加载图片，不解密
        if (!isEncrypt(alarmInfo.getAlarmPicUrl())) {
            Glide.with(context).load(alarmInfo.getAlarmPicUrl())
                    .placeholder(com.braberel.manager.R.drawable.yingyan_hold)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false from both callbacks lets Glide carry on as usual: it
                            // sets the error drawable on failure and the loaded image on success.
                            if (e != null) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(com.braberel.manager.R.drawable.event_list_fail_pic)
                    .into(imageView);
        } else {
            String pwd;
            int cryptType;
            // Crypt type 2 uses the checksum carried in the alarm as the key. Any other value uses
            // the verify code that DataManager stores for the device serial, with decrypt type 1.
            if (alarmInfo.getCrypt() != 2) {
                pwd = DataManager.getInstance().getDeviceSerialVerifyCode(alarmInfo.getDeviceSerial());
                cryptType = 1;
            } else {
                pwd = alarmInfo.getChecksum();
                cryptType = 2;
            }
            // Without a key no request is made. The view shows the encrypted-image drawable, and
            // the listener is told straight away.
            if (TextUtils.isEmpty(pwd)) {
                imageView.setImageResource(com.braberel.manager.R.drawable.alarm_encrypt_image_mid);
                if (verifyCodeErrorListener != null) {
                    verifyCodeErrorListener.verifyCodeError();
                }
                return;
            }
            // asBitmap is needed so the custom decoder below can return a Bitmap instead of a
            // GlideDrawable.
            Glide.with(context).load(alarmInfo.getAlarmPicUrl()).asBitmap()// 强制bitmap
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(com.braberel.manager.R.drawable.yingyan_hold)
                    .error(com.braberel.manager.R.drawable.event_list_fail_pic)
                    .imageDecoder(new ResourceDecoder<InputStream, Bitmap>() {
                        @Override
                        public Resource<Bitmap> decode(InputStream source, int width, int height) throws IOException {
                            // The whole stream is read into memory 4096 bytes at a time, because
                            // decryptData works on a complete byte array.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[4096];
                            int n;
                            while (-1 != (n = source.read(buffer))) {
                                baos.write(buffer, 0, n);
                            }
                            baos.flush();
                            baos.close();
                            byte[] bytes = baos.toByteArray();
                            if (bytes != null && bytes.length > 0) {
                                Bitmap bitmap = null;
                                if (!isEncrypt(alarmInfo.getAlarmPicUrl())) {
                                    // 自己加载图片，不解密
                                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                } else {
                                    // The key and type were fixed before the request was built;
                                    // they are captured here by the decoder.
                                    bytes = EZOpenSDK.getInstance().decryptData(baos.toByteArray(), pwd, cryptType);
                                    // An empty or null result from decryptData is treated as a
                                    // wrong key: the listener is called, and returning null gives
                                    // Glide no bitmap.
                                    if (bytes != null && bytes.length > 0) {
                                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    } else {
                                        LogUtil.d("EZUTils", "verifyCodeError！");
                                        if (verifyCodeErrorListener != null) {
                                            verifyCodeErrorListener.verifyCodeError();
                                        }
                                        return null;
                                    }
                                }
                                if (bitmap != null) {
                                    // The bitmap is wrapped with DataManager's bitmap pool so
                                    // Glide can return it to that pool when the resource is
                                    // released.
                                    return new BitmapResource(bitmap, DataManager.getInstance().getBitmapPool(context));
                                }
                            } else {
                                LogUtil.d("EZUTils", "图片加载错误！");
                            }
                            return null;
                        }

                        // The URL serves as the decoder id, which Glide includes in the cache key
                        // for the decoded result.
                        @Override
                        public String getId() {
                            return alarmInfo.getAlarmPicUrl();
                        }
                    })
                    .into(imageView);
        }
    }

    public static void savePicture2Album(Context context, Bitmap bitmap) {
        // The title and description are null; the system inserts the bitmap as a new image entry.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
    }

    public static void saveVideo2Album(final Context context, final File file) {
        // The MediaStore insert runs off the calling thread, so this method returns before the
        // video is registered.
        new Thread(() -> {
            ContentResolver localContentResolver = context.getContentResolver();
            ContentValues localContentValues = getVideoContentValues(context, file, System.currentTimeMillis());
            // The insert returns the URI of the new row, and the scan broadcast below is sent for
            // that URI.
            Uri localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            try {
                // Any exception from sending the broadcast is printed and dropped, so the thread
                // ends quietly.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The keys are MediaStore column names. The MIME type is always video/mp4, and the added and
     * modified columns get the same timestamp. File.length gives 0 for a missing file.
     */
    private static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/mp4");
        localContentValues.put("date_modified", paramLong);
        localContentValues.put("date_added", paramLong);
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", paramFile.length());
        return localContentValues;
    }
}
