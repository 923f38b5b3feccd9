/*
 * Captures the device screen through a MediaProjection into a mirroring virtual display and passes
 * encoder output to a MediaProcessor bound to a native talk handle. Callers first call
 * requestPermission, then pass the granted result intent to createMediaProjection. That call reads
 * the real display size, registers a configuration-change receiver, builds the virtual display and
 * a ScreenRecorder, and derives a default encoding size. start and stop then drive the recorder.
 * On rotation the receiver swaps the stored width and height in both the configuration and
 * displayMetrics, then restarts the recorder on the resized display.
 */
package com.oblatix.videotalk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.screenrecoder.ScreenRecorder;
import com.oblatix.mediarecoder.utils.LogUtil;

public class EZScreenRecorder {

    private ScreenRecorder mScreenRecorder;
    private MediaProjectionManager mMediaProjectionManager;
    private VideoConfiguration mVideoConfiguration;

    private MediaProjection mMediaProjection;
    private VirtualDisplay virtualDisplay;
    private WindowManager windowManager;
    /**
     * Filled by getRealMetrics in initRotationListener and swapped in place by setPortrait; the
     * virtual display size and every new ScreenRecorder read it, so it must be populated before
     * createVirtualDisplay runs.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private Context mContext;
    private BroadcastReceiver mOrientationReceiver;
    /**
     * Last known orientation; setPortrait compares against it so dimensions are swapped only when
     * the orientation actually flips.
     */
    private boolean mPortrait;

    private long nativeHandle;
    private MediaProcessor mediaProcessor;

    /**
     * The processor is given the same native handle stored here, so its output goes to that talk
     * session.
     */
    public EZScreenRecorder(long nativeHandle,Handler mHandler) {
        this.mediaProcessor = new MediaProcessor(7, mHandler);
        this.mediaProcessor.setTalkHandle(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    /**
     * Runs when the system ends the projection; stop() releases the recorder, display, receiver
     * and projection before error 20301 is reported.
     */
    private MediaProjection.Callback mCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            super.onStop();
            LogUtil.i("EZScreenRecorder", "ScreenRecorder onStop");
            stop();
            EZMediaRecorder.collectCaptureAndEncodeError(20301);
        }
    };

    /***
     * set video config for shareScreen
     *
     * @param videoConfiguration
     * @return the new configuration
     */
    public VideoConfiguration setVideoConfiguration(VideoConfiguration videoConfiguration) {
        // Bitrate, interval, mime and fps come from the argument, but width and height are kept
        // from the current configuration, so this relies on createMediaProjection having built
        // one; VBR is forced on and codec-on-preview off.
        mVideoConfiguration = new VideoConfiguration.Builder().
                setBps(videoConfiguration.bps, videoConfiguration.maxBps).
                setIfi(videoConfiguration.ifi).
                setSize(mVideoConfiguration.width, mVideoConfiguration.height).
                setUseVBR(true).
                setMime(videoConfiguration.mime).
                setFps(videoConfiguration.fps).
                setCodecOnPreview(false).
                build();
        // Without a recorder the configuration is only stored; createDefaultConfiguration later
        // keeps its fields and overwrites only the size.
        if (mScreenRecorder != null) {
            mScreenRecorder.setVideoConfiguration(mVideoConfiguration);
        }
        return mVideoConfiguration;
    }

    /**
     * check permission
     *
     * @param activity
     * @param requestCode
     * @return true if the capture request was started
     */
    public boolean requestPermission(Activity activity, int requestCode) {
        // MediaProjection exists only from API 21, so older devices report 20303 and get false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mMediaProjectionManager = (MediaProjectionManager) activity.getApplicationContext().getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE);
            Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
            // The grant arrives in the activity's onActivityResult, whose data intent must then be
            // passed to createMediaProjection.
            activity.startActivityForResult(captureIntent, requestCode);
            return true;
        } else {
            EZMediaRecorder.collectCaptureAndEncodeError(20303);
            return false;
        }
    }

    /**
     * create media projection instance
     *
     * @param data
     */
    public void createMediaProjection(Intent data,Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Needs mMediaProjectionManager from requestPermission; the result code passed is
            // always RESULT_OK.
            mMediaProjection = mMediaProjectionManager.getMediaProjection(Activity.RESULT_OK, data);
            mMediaProjection.registerCallback(mCallback, new Handler());
            mContext = context.getApplicationContext();
            // Must run before createVirtualDisplay because it fills displayMetrics with the real
            // screen size.
            initRotationListener(context);

            // The display mirrors the screen at full real resolution and starts with no surface
            // attached.
            virtualDisplay = mMediaProjection.createVirtualDisplay("ScreenRecorder-display0",
                    displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);
            mScreenRecorder = new ScreenRecorder(displayMetrics, virtualDisplay);
            createDefaultConfiguration(displayMetrics.widthPixels, displayMetrics.heightPixels);
            mScreenRecorder.setVideoConfiguration(mVideoConfiguration);
        }
    }

    /**
     * destroy media projection instance
     */
    public void destroyMediaProjection() {
        if (mMediaProjection != null) {
            LogUtil.i("EZScreenRecorder", "destroyMediaProjection");
            mMediaProjection.unregisterCallback(mCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        if (mOrientationReceiver != null) {
            LogUtil.i("EZScreenRecorder", "unregisterReceiver");
            mContext.unregisterReceiver(mOrientationReceiver);
            mOrientationReceiver = null;
        }
    }

    /**
     * Scales down only when the long side exceeds 1280 and the short side exceeds 720, using the
     * larger ratio so both fit and aspect is kept. Example: 1440x3120 portrait gives
     * max(3120/1280, 1440/720) = max(2.4375, 2.0) = 2.4375, so 590x1280; 2560x1440 gives 2.0, so
     * 1280x720; 2400x720 is left unscaled.
     */
    private void createDefaultConfiguration(int width, int height) {
        int maxLength, minLength;
        float resize = 1;
        if (width > height) {
            maxLength = width;
            minLength = height;
            if (maxLength > 1280 && minLength > 720) {
                resize = Math.max(1.0f * maxLength / 1280, 1.0f * minLength / 720);
            }
        } else {
            maxLength = height;
            minLength = width;
            if (maxLength > 1280 && minLength > 720) {
                resize = Math.max(1.0f * maxLength / 1280, 1.0f * minLength / 720);
            }
        }

        // Defaults apply only when no configuration was set: 10 fps, ifi 4, bps 1048576 to
        // 2097152.
        if (null == mVideoConfiguration) {
            mVideoConfiguration = new VideoConfiguration.Builder().setFps(10).setIfi(4).setBps(1024 * 1024, 2048 * 1024).build();
        }
        // The int cast truncates, as in 1440 / 2.4375 = 590.77 becoming 590.
        mVideoConfiguration.width = (int) (width / resize);
        mVideoConfiguration.height = (int) (height / resize);
    }

    /**
     * start
     *
     * @return 0 success -1 fail
     */
    public int start() {
        // Returns -1 below API 21, with no recorder (for example after stop), or when already
        // started.
        if (Build.VERSION.SDK_INT >= 21) {
            if (null != mScreenRecorder && !mScreenRecorder.isStarted()) {

                // The processor is registered as codec listener before the recorder starts, with
                // onStartBefore and onStartOver bracketing the start call.
                mScreenRecorder.setOnCodecListener(mediaProcessor);
                this.mediaProcessor.onStartBefore();
                mScreenRecorder.start();
                this.mediaProcessor.onStartOver();
                return 0;
            }
        }
        return -1;
    }

    /**
     * stop
     */
    public void stop() {
        stop(true);
    }

    /**
     * @param releaseAll 是否释放全部内容
     */
    private void stop(boolean releaseAll) {

        // With releaseAll false only the recorder is stopped and dropped; the display, projection
        // and receiver stay for restart.
        if (Build.VERSION.SDK_INT >= 21) {
            if (null != mScreenRecorder && mScreenRecorder.isStarted()) {
                mScreenRecorder.stop();
                this.mediaProcessor.onStop();
                // Once null, start returns -1 until restart or createMediaProjection builds a new
                // recorder.
                mScreenRecorder = null;
            }
        }

        if (releaseAll) {
            mScreenRecorder = null;
            if (mOrientationReceiver != null) {
                LogUtil.i("EZScreenRecorder", "unregisterReceiver 111");
                mContext.unregisterReceiver(mOrientationReceiver);
                mOrientationReceiver = null;
            }

            if (virtualDisplay != null) {
                // The surface is detached before the display is released.
                virtualDisplay.setSurface(null);
                virtualDisplay.release();
                virtualDisplay = null;
            }

            if (mMediaProjection != null) {
                // Unregistering first keeps mCallback from calling stop again when the projection
                // stops.
                mMediaProjection.unregisterCallback(mCallback);
                mMediaProjection.stop();
                mMediaProjection = null;
            }
        }
    }

    /**
     * set whether can push data
     *
     * @param canPush
     */
    public void setCanPushData(boolean canPush) {
        this.mediaProcessor.setCanPushData(canPush);
    }

    /**
     * request sync frame
     */
    public void requestSyncFrame() {
        // Ignored when no recorder exists.
        if (null != mScreenRecorder) {
            mScreenRecorder.requestSyncFrame();
        }
    }

    /**
     * screen local video record
     *
     * @param path
     * @return whether recording started
     */
    public boolean startLocalVideoRecord(String path) {
        // The current recorder is passed as is and may be null.
        return this.mediaProcessor.startLocalVideoRecord(mScreenRecorder, path);
    }

    /**
     * screen local record stop
     */
    public void stopLocalVideoRecord() {
        this.mediaProcessor.stopLocalVideoRecord();
    }

    /***
     * swaps width and height on orientation change and restarts the recorder
     *
     * @param portrait
     */
    private void setPortrait(boolean portrait) {
        if (null == mVideoConfiguration) {
            return;
        }

        // Only a real flip swaps dimensions, yet restart runs on every call.
        if (mPortrait != portrait) {
            int temp = mVideoConfiguration.width;
            mVideoConfiguration.width = mVideoConfiguration.height;
            mVideoConfiguration.height = temp;

            int displayTemp = displayMetrics.widthPixels;
            displayMetrics.widthPixels = displayMetrics.heightPixels;
            displayMetrics.heightPixels = displayTemp;
        }

        mPortrait = portrait;
        restart();
    }

    /**
     * recreate the recorder on the resized virtual display
     */
    public void restart() {
        // Nothing to restart after stop has dropped the recorder or the projection is gone.
        if (mScreenRecorder == null || mMediaProjection == null) {
            return;
        }

        // stop(false) keeps the virtual display so it can be resized rather than recreated.
        stop(false);//stop recorder
        virtualDisplay.setSurface(null);
        // Uses the already swapped metrics, so a 1080x2340 display becomes 2340x1080 on turning to
        // landscape.
        virtualDisplay.resize(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi);
        mScreenRecorder = new ScreenRecorder(displayMetrics, virtualDisplay);
        mScreenRecorder.setVideoConfiguration(mVideoConfiguration);
        start();//start recorder
    }

    /**
     * set bps
     *
     * @param bps
     */
    public boolean setScreenBps(int bps) {
        return mScreenRecorder.setVideoBps(bps);
    }


    private void initRotationListener(Context context) {
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // Rotations 0 and 180 count as portrait, matching setPortrait's test in the receiver.
        mPortrait = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        mOrientationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int rotate = getVideoRotation();
                setPortrait(rotate == 0 || rotate == 180);
            }
        };

        // Registered on the application context stored in mContext, which both stop and
        // destroyMediaProjection use to unregister it.
        mContext.registerReceiver(mOrientationReceiver, intentFilter);
    }

    /**
     * Maps the Surface rotation constants to degrees; any other value yields 0.
     */
    private int getVideoRotation() {
        int rotation = windowManager.getDefaultDisplay().getRotation();
        LogUtil.i("EZScreenRecorder", "getVideoRotation = " + rotation);

        switch (rotation) {
            case Surface.ROTATION_90: // 1
                return 90;
            case Surface.ROTATION_180: // 2
                return 180;
            case Surface.ROTATION_270:// 3
                return 270;
        }
        return 0;
    }

}
