/*
 * Clips the image's normal drawing to a circle centred in the view, with a diameter equal to the
 * shorter side, so only that disc of the picture is visible.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (such as a head portrait) shown inside a circle.
 */
public class CircleImgView extends AppCompatImageView {

    /**
     * Kept as a field and rebuilt on every draw, so no new path is allocated per frame.
     */
    private final Path clip = new Path();

    public CircleImgView(Context context) {
        super(context);
    }

    public CircleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side: a 120×80 view gets radius 40 centred at (60, 40), so the circle
        // touches top and bottom and leaves the sides cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // The save/restore pair keeps the clip from staying on the canvas for whatever is drawn
        // after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
