/*
 * Draws a full grey ring as the track, then the progress arc clockwise from the top, then the
 * percentage centred in the middle. setProgress clamps the value to 0..100 and redraws.
 * setColorSchemeResources changes only the colour of the progress arc.
 */
package com.braberel.manager.widget.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring showing a download's progress (0 to 100) with the percentage in its middle; the ring is
 * drawn in the first colour of setColorSchemeResources.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle is reused on every draw instead of allocating a new one.
     */
    private final RectF oval = new RectF();
    /**
     * Always kept within 0..100 by setProgress.
     */
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The track and the arc share one 4 dp stroke so the arc lies exactly over the track.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#0288CE"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds != null && colorResIds.length > 0) {
            // Only the first resource is used; any further colours are ignored.
            progressPaint.setColor(ContextCompat.getColor(getContext(), colorResIds[0]));
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // For example, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width; without
        // the inset the outer half of the ring would be clipped.
        float half = progressPaint.getStrokeWidth() / 2;
        // Using the smaller side keeps the ring circular and centred; a 200 by 300 view with a 12
        // px stroke gives the oval from (6, 56) to (194, 244).
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees starts the arc at the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The same ascent-and-descent offset as the ring's centre puts the text's middle at the
        // view's vertical centre.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
