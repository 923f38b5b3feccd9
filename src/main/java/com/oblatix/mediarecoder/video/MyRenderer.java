package com.oblatix.mediarecoder.video;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.CameraListener;
import com.oblatix.mediarecoder.camera.CameraPreviewListener;
import com.oblatix.mediarecoder.camera.CameraTextureListener;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.video.IVideoController;
import com.oblatix.mediarecoder.video.effect.BeautyParams;
import com.oblatix.mediarecoder.video.effect.FilterType;

/**
 * Stand-in for the SDK's camera renderer (camera capture, OpenGL beauty and filter passes, local
 * preview windows and the camera encoders fed from them). That engine is not part of this build:
 * the settings are dropped, setSensorMode fails (-1), no preview surface is drawn, and starting a camera encoder reports
 * CAMERA_OPEN_FAILED to the camera listener and produces no frames.
 */
public class MyRenderer {

    public interface LocalFirstFrameListener {
        void onLocalFirstFrameDisplayed(int width, int height, int regionId);
    }

    private static MyRenderer sInstance;

    private CameraListener mCameraListener;

    public static synchronized MyRenderer create(Context context) {
        if (sInstance == null) {
            sInstance = new MyRenderer();
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public void setLocalFirstFrameListener(LocalFirstFrameListener listener) {
    }

    public void setPreviewSurface(Surface surface, int regionId, Activity activity) {
    }

    public Surface getLocalSurface(int regionId) {
        return null;
    }

    public void setScaleType(int scaleType) {
    }

    public int setSensorMode(int mode) {
        return -1;
    }

    public void setBeautyParam(BeautyParams beautyParams) {
    }

    public void setFilter(FilterType filterType, float strength) {
    }

    public void setCameraOpenListener(CameraListener cameraListener) {
        mCameraListener = cameraListener;
    }

    public void setCameraPreviewListener(CameraPreviewListener listener) {
    }

    public void setCameraTextureCallback(CameraTextureListener listener) {
    }

    public void switchCamera() {
    }

    /**
     * The encoder of the big (small == false) or small camera stream.
     */
    public IVideoController getVideoController(boolean small) {
        return new IVideoController() {
            @Override
            public void start() {
                CameraListener listener = mCameraListener;
                if (listener != null) {
                    listener.onOpenFail(CameraListener.CAMERA_OPEN_FAILED);
                }
            }

            @Override
            public void stop() {
            }

            @Override
            public void setVideoConfiguration(VideoConfiguration configuration) {
            }

            @Override
            public void setVideoEncoderListener(OnVideoEncodeListener listener) {
            }

            @Override
            public boolean setVideoBps(int bps) {
                return false;
            }

            @Override
            public boolean requestSyncFrame() {
                return false;
            }
        };
    }
}
