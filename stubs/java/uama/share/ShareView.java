// Replacement of the maker's share library, written from the app's callers: a bar of share
// buttons (one per channel bit given to setShareChannels, plus "取消") that shares the picture given
// to setDefaultJPMap. Views are built in code.
package uama.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import uama.share.callback.UamaShareCallback;

public class ShareView extends LinearLayout {

    /** Channel bits of setShareChannels. */
    public static final int CHANNEL_WECHAT_SESSION = UamaShare.PLATFORM_WECHAT_SESSION;
    public static final int CHANNEL_WECHAT_CIRCLE = UamaShare.PLATFORM_WECHAT_CIRCLE;
    public static final int CHANNEL_QQ = UamaShare.PLATFORM_QQ;
    public static final int CHANNEL_SMS = UamaShare.PLATFORM_SMS;
    public static final int CHANNEL_SYSTEM = UamaShare.PLATFORM_SYSTEM;

    private Bitmap bitmap;
    private UamaShareCallback callback;
    private boolean hideAfterShare;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setShareChannels(CHANNEL_WECHAT_SESSION | CHANNEL_WECHAT_CIRCLE | CHANNEL_QQ | CHANNEL_SYSTEM);
    }

    /** Shows one button per set bit (CHANNEL_*). */
    public void setShareChannels(int channels) {
        removeAllViews();
        addChannel(channels, CHANNEL_WECHAT_SESSION, "微信");
        addChannel(channels, CHANNEL_WECHAT_CIRCLE, "朋友圈");
        addChannel(channels, CHANNEL_QQ, "QQ");
        addChannel(channels, CHANNEL_SMS, "短信");
        addChannel(channels, CHANNEL_SYSTEM, "更多");
        addButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /** hideAfterShare: hide this bar once a share is started. */
    public void setCallback(UamaShareCallback callback, boolean hideAfterShare) {
        this.callback = callback;
        this.hideAfterShare = hideAfterShare;
    }

    /** The picture the buttons share. */
    public void setDefaultJPMap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private void addChannel(int channels, final int channel, String text) {
        if ((channels & channel) == 0) {
            return;
        }
        addButton(text, new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(channel);
            }
        });
    }

    private void addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void share(int channel) {
        UamaShareAction action = new UamaShareAction(getContext());
        action.setImageBitmap(bitmap);
        action.setCallback(callback);
        switch (channel) {
            case CHANNEL_WECHAT_SESSION:
                action.shareToWechatSession(true);
                break;
            case CHANNEL_WECHAT_CIRCLE:
                action.shareToWechatCircle(true);
                break;
            case CHANNEL_QQ:
                action.shareToQQ(true);
                break;
            case CHANNEL_SMS:
                action.shareBySMS();
                break;
            default:
                action.shareToSystem(true);
                break;
        }
        if (hideAfterShare) {
            setVisibility(GONE);
        }
    }
}
