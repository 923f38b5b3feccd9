// Replacement for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, served by no registry here):
// turns the screen to landscape for full-screen video and back to portrait, and, when enabled, follows the
// device's rotation through Android's OrientationEventListener.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer videoPlayer;
    private final OrientationEventListener orientationListener;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int isLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation >= 345 || rotation <= 15) {
                    setLand(0);
                } else if (rotation >= 255 && rotation <= 285) {
                    setLand(1);
                } else if (rotation >= 75 && rotation <= 105) {
                    setLand(2);
                }
            }
        };
        orientationListener.enable();
    }

    private void setLand(int land) {
        if (land == isLand) {
            return;
        }
        isLand = land;
        activity.setRequestedOrientation(land == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : land == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void setEnable(boolean enable) {
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public int getIsLand() {
        return isLand;
    }

    /** The full-screen button: portrait goes landscape, landscape goes back to portrait. */
    public void resolveByClick() {
        setLand(isLand == 0 ? 1 : 0);
    }

    /** Back to portrait; returns the delay in ms before the player should shrink (0: none needed). */
    public int backToProtVideo() {
        if (isLand > 0) {
            setLand(0);
        }
        return 0;
    }

    public void releaseListener() {
        orientationListener.disable();
    }
}
