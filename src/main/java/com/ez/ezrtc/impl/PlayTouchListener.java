/*
 * Every touch event goes first to the ScaleGestureDetector and then through a switch on the
 * action. Down resets both gesture flags and records the position. A move reports a drag only when
 * no pinch has begun and one finger is down. Up or cancel reports onUp and clears both flags.
 * Subclasses supply the callbacks, and onTouch always consumes the event.
 */
package com.ez.ezrtc.impl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns touches on a video view into down/up, drag and pinch callbacks. onScale gets the scale
 * relative to the start of the pinch; onDrag gets the move since the last event.
 */
abstract class PlayTouchListener implements View.OnTouchListener {

    private final ScaleGestureDetector scaleDetector;
    /**
     * Product of the detector's factors since onScaleBegin, which resets it to 1; factors 1.2 then
     * 1.5 give onScale a scale of 1.8.
     */
    private float scale = 1f;
    /**
     * Stays true from the pinch start until the next down, up or cancel, so a finger left on the
     * view after a pinch does not start a drag.
     */
    private boolean scaling;
    private boolean dragging;
    private float lastX;
    private float lastY;

    PlayTouchListener(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scale = 1f;
                scaling = true;
                onStartScale();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale *= detector.getScaleFactor();
                return PlayTouchListener.this.onScale(scale, detector.getFocusX(), detector.getFocusY());
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaling = false;
                dragging = false;
                lastX = x;
                lastY = y;
                onDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && event.getPointerCount() == 1) {
                    if (!dragging) {
                        dragging = true;
                        onStartDrag(x, y);
                    }
                    // dx and dy are measured from the previous move event: lastX 100 and x 112
                    // give dx 12.
                    onDrag(x - lastX, y - lastY, x, y);
                }
                // Updated on every move, pinch moves included, so a drag step never spans events
                // that were skipped.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onUp(x, y);
                scaling = false;
                dragging = false;
                break;
            default:
                break;
        }
        // Always true, so after the down the view keeps sending this listener the rest of the
        // gesture.
        return true;
    }

    abstract boolean onDrag(float dx, float dy, float x, float y);

    abstract void onUp(float x, float y);

    abstract void onDown(float x, float y);

    abstract void onStartDrag(float x, float y);

    abstract void onStartScale();

    abstract boolean onScale(float scale, float pivotX, float pivotY);
}
