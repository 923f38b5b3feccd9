// Replacement for CameraLibrary's CaptureLayout (com.cjt2325.cameralibrary, served by no registry here):
// the button row under the camera preview: a left (close) button and a round shutter button that takes
// a photo on a tap and records while held, for at most setDuration milliseconds. JCameraView listens to
// it.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CaptureLayout extends FrameLayout {

    interface CaptureListener {
        void takePicture();

        void recordStart();

        void recordEnd();

        void leftClick();
    }

    private final ImageView shutter;
    private CaptureListener captureListener;
    private int duration = 10 * 1000;
    private boolean canCapture = true;
    private boolean canRecord = true;
    private boolean recording;
    private final Runnable stopRecord = this::stopRecording;
    private final Runnable startRecord = this::startRecording;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (72 * density);
        shutter = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (6 * density), Color.LTGRAY);
        shutter.setBackground(circle);
        addView(shutter, new LayoutParams(size, size, Gravity.CENTER));
        ImageView left = new ImageView(context);
        left.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams leftParams = new LayoutParams((int) (48 * density), (int) (48 * density),
                Gravity.CENTER_VERTICAL | Gravity.START);
        leftParams.leftMargin = (int) (32 * density);
        addView(left, leftParams);
        left.setOnClickListener(v -> {
            if (captureListener != null) {
                captureListener.leftClick();
            }
        });
        shutter.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    postDelayed(startRecord, 500);
                    return true;
                case MotionEvent.ACTION_UP:
                    removeCallbacks(startRecord);
                    if (recording) {
                        stopRecording();
                    } else if (canCapture && captureListener != null) {
                        captureListener.takePicture();
                    }
                    v.performClick();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(startRecord);
                    if (recording) {
                        stopRecording();
                    }
                    return true;
                default:
                    return true;
            }
        });
    }

    private void startRecording() {
        if (canRecord && captureListener != null) {
            recording = true;
            shutter.setScaleX(1.3f);
            shutter.setScaleY(1.3f);
            captureListener.recordStart();
            postDelayed(stopRecord, duration);
        }
    }

    private void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        removeCallbacks(stopRecord);
        shutter.setScaleX(1f);
        shutter.setScaleY(1f);
        if (captureListener != null) {
            captureListener.recordEnd();
        }
    }

    void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    void setButtonFeatures(boolean canCapture, boolean canRecord) {
        this.canCapture = canCapture;
        this.canRecord = canRecord;
    }

    /** Longest recording, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
