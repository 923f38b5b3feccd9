/*
 * Draws a fixed three-quarter arc with a blue stroke inside the view's padding. The class itself
 * holds no animation or progress value; every draw produces the same arc.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading wheel: an open arc shown while an image loads.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp converted to pixels, for example 9 px at density 3.
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFF2F7BFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting by its full width keeps it inside
        // the padded area.
        float inset = paint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Starts at -90°, the 12 o'clock position, and sweeps 270° clockwise to 9 o'clock, leaving
        // the upper-left quarter open.
        canvas.drawArc(bounds, -90, 270, false, paint);
    }
}
