// Replacement of the maker's share library, written from the app's callers: collects what to share
// (a web page with title and description, or a picture; an SMS text and number) and shares it to a
// target app through UamaShare.
package uama.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import uama.share.callback.UamaShareCallback;

public class UamaShareAction {

    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private final Context context;
    private String title;
    private String description;
    private String webpageUrl;
    private String thumbImageUrl;
    private Bitmap imageBitmap;
    private String smsMsg;
    private String smsToPhoneNumber;
    private UamaShareCallback callback;

    public UamaShareAction(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    /** Kept with the page; a share intent carries no thumbnail of its own. */
    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setSmsMsg(String smsMsg) {
        this.smsMsg = smsMsg;
    }

    public void setSmsToPhoneNumber(String smsToPhoneNumber) {
        this.smsToPhoneNumber = smsToPhoneNumber;
    }

    public void setCallback(UamaShareCallback callback) {
        this.callback = callback;
    }

    /** imageOnly: share the picture even when a web page is set. */
    public void shareToWechatSession(boolean imageOnly) {
        share(PACKAGE_WECHAT, UamaShare.PLATFORM_WECHAT_SESSION, imageOnly);
    }

    public void shareToWechatCircle(boolean imageOnly) {
        share(PACKAGE_WECHAT, UamaShare.PLATFORM_WECHAT_CIRCLE, imageOnly);
    }

    public void shareToQQ(boolean imageOnly) {
        share(PACKAGE_QQ, UamaShare.PLATFORM_QQ, imageOnly);
    }

    /** Through the system's chooser, to any app that takes it. */
    void shareToSystem(boolean imageOnly) {
        share(null, UamaShare.PLATFORM_SYSTEM, imageOnly);
    }

    /** Opens the SMS app with the SMS text (or the page text) addressed to the SMS number. */
    public void shareBySMS() {
        String body = !TextUtils.isEmpty(smsMsg) ? smsMsg : pageText();
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + (smsToPhoneNumber == null ? "" : smsToPhoneNumber)));
        intent.putExtra("sms_body", body);
        UamaShare.start(context, intent, UamaShare.PLATFORM_SMS, callback);
    }

    private void share(String targetPackage, int platform, boolean imageOnly) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if ((imageOnly || TextUtils.isEmpty(webpageUrl)) && imageBitmap != null) {
            Uri image = writeImage();
            if (image == null) {
                if (callback != null) {
                    callback.onShareError(platform, UamaShare.ERROR_IO);
                }
                return;
            }
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            String text = pageText();
            if (TextUtils.isEmpty(text)) {
                if (callback != null) {
                    callback.onShareError(platform, UamaShare.ERROR_NO_CONTENT);
                }
                return;
            }
            intent.setType("text/plain");
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
        } else {
            intent = Intent.createChooser(intent, title == null ? "分享" : title);
        }
        UamaShare.start(context, intent, platform, callback);
    }

    private String pageText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, description, webpageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    /** The picture as a content Uri of the app's FileProvider ("<package>.provider", cache folder). */
    private Uri writeImage() {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            if (!imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                return null;
            }
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
