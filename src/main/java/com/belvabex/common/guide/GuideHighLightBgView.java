/*
 * Draws the guide's dim overlay and cuts a transparent hole over the target. Callers set the
 * target's screen centre and either a radius (circle mode) or a width and height. onDraw converts
 * the centre into this view's coordinates from its own screen position, so the hole lines up
 * wherever the view sits. The hole is erased with a CLEAR-mode paint on the software layer set in
 * the constructor.
 */
package com.belvabex.common.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Background of the guide layer: dims the whole screen except a clear circle or rectangle around
 * the target view, given in screen coordinates (centre, radius or width and height).
 */
public class GuideHighLightBgView extends LinearLayout {

    private static final int DIM_COLOR = Color.parseColor("#B3000000");

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private int targetCX;
    private int targetCY;
    private float targetRadius;
    private int targetWidth;
    private int targetHeight;
    private boolean circle;

    public GuideHighLightBgView(Context context) {
        this(context, null);
    }

    public GuideHighLightBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);
        // the hole is cut out of an offscreen layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setTargetCX(int targetCX) {
        this.targetCX = targetCX;
    }

    public void setTargetCY(int targetCY) {
        this.targetCY = targetCY;
    }

    public void setTargetRadius(float targetRadius) {
        this.targetRadius = targetRadius;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        // Read on every draw, since the view may have moved since the last frame.
        getLocationOnScreen(location);
        float cx = targetCX - location[0];
        float cy = targetCY - location[1];
        // When the chosen shape has zero size, no hole is cut and the whole screen stays dimmed.
        if (circle) {
            if (targetRadius > 0) {
                canvas.drawCircle(cx, cy, targetRadius, clearPaint);
            }
        } else if (targetWidth > 0 && targetHeight > 0) {
            // The rectangle is centred on the target: a width of 200 at cx 300 spans 200 to 400.
            canvas.drawRect(cx - targetWidth / 2f, cy - targetHeight / 2f,
                    cx + targetWidth / 2f, cy + targetHeight / 2f, clearPaint);
        }
        // Children are drawn after onDraw, so any child views appear above the dim.
        super.onDraw(canvas);
    }
}
