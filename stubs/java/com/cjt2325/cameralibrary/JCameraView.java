// Replacement for CameraLibrary's JCameraView (com.cjt2325.cameralibrary, served by no registry here): a
// back-camera preview (android.hardware.Camera on a SurfaceView) with a CaptureLayout under it (id
// capture_layout, R.id.capture_layout, looked up by name). A tap takes a photo, handed to
// captureSuccess; holding records a video with Android's MediaRecorder into setSaveVideoPath, handed to
// recordSuccess with its first frame. setFeatures picks photo only, video only or both. The host calls
// onResume/onPause with its own.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout implements SurfaceHolder.Callback, CaptureLayout.CaptureListener {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final SurfaceView surfaceView;
    private final CaptureLayout captureLayout;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private boolean hasSurface;
    private boolean resumed;
    private String saveVideoPath;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        captureLayout = new CaptureLayout(context);
        int id = context.getResources().getIdentifier("capture_layout", "id", context.getPackageName());
        if (id != 0) {
            captureLayout.setId(id);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (120 * getResources().getDisplayMetrics().density), Gravity.BOTTOM);
        addView(captureLayout, params);
        captureLayout.setCaptureListener(this);
        surfaceView.getHolder().addCallback(this);
        saveVideoPath = new File(context.getFilesDir(), "video").getAbsolutePath();
    }

    public void setFeatures(int state) {
        captureLayout.setButtonFeatures(state != BUTTON_STATE_ONLY_RECORDER, state != BUTTON_STATE_ONLY_CAPTURE);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void onResume() {
        resumed = true;
        if (hasSurface) {
            openCamera();
        }
    }

    public void onPause() {
        resumed = false;
        releaseRecorder();
        releaseCamera();
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            if (isPortrait()) {
                camera.setDisplayOrientation(90);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        releaseRecorder();
        releaseCamera();
    }

    @Override
    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null && isPortrait()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            cam.startPreview();
            if (bitmap != null && jCameraListener != null) {
                jCameraListener.captureSuccess(bitmap);
            }
        });
    }

    @Override
    public void recordStart() {
        if (camera == null || recorder != null) {
            return;
        }
        File dir = new File(saveVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            if (isPortrait()) {
                recorder.setOrientationHint(90);
            }
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            videoFile = null;
        }
    }

    @Override
    public void recordEnd() {
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: no video.
            recorded = false;
        }
        releaseRecorder();
        if (!recorded || videoFile == null || !videoFile.exists()) {
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            firstFrame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        if (jCameraListener != null) {
            jCameraListener.recordSuccess(videoFile.getAbsolutePath(), firstFrame);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    @Override
    public void leftClick() {
        if (leftClickListener != null) {
            leftClickListener.onClick();
        }
    }
}
