// Replacement for SimpleRatingBar (com.iarcuschin.simpleratingbar, served by no registry here): a row of
// stars drawn on a Canvas; a touch or drag sets the rating in steps and tells the listener. Layout
// attributes srb_numberOfStars, srb_stepSize, srb_rating, srb_isIndicator, srb_starSize,
// srb_starsSeparation, srb_fillColor, srb_borderColor are read by name when the layout sets them.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, which reads its attributes through a declared styleable and has setters for
 * star count, step size, star size and colours, this view reads only the eight attributes named
 * above, looked up by name in the app namespace. After construction it changes only the rating,
 * the indicator mode and the listener. The colour of the unfilled stars is fixed, with no
 * attribute for it. When srb_starSize is not set, each star is 30dp rather than sized to fit the
 * view as in the library.
 */
public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private int numberOfStars = 5;
    private float stepSize = 1f;
    private float rating;
    private boolean isIndicator;
    private float starSize;
    private float starsSeparation;
    private int fillColor = 0xFFFFB300;
    private int borderColor = 0xFFFFB300;
    private int emptyColor = 0xFFE0E0E0;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 30 * density;
        starsSeparation = 4 * density;
        if (attrs != null) {
            numberOfStars = attrs.getAttributeIntValue(NS, "srb_numberOfStars", numberOfStars);
            stepSize = attrs.getAttributeFloatValue(NS, "srb_stepSize", stepSize);
            rating = attrs.getAttributeFloatValue(NS, "srb_rating", rating);
            isIndicator = attrs.getAttributeBooleanValue(NS, "srb_isIndicator", isIndicator);
            starSize = dimension(attrs, "srb_starSize", starSize);
            starsSeparation = dimension(attrs, "srb_starsSeparation", starsSeparation);
            fillColor = color(attrs, "srb_fillColor", fillColor);
            borderColor = color(attrs, "srb_borderColor", borderColor);
        }
        if (numberOfStars < 1) {
            numberOfStars = 1;
        }
        if (stepSize <= 0) {
            stepSize = 1f;
        }
        rating = clampRating(rating);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private float dimension(AttributeSet attrs, String name, float fallback) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return fallback;
        }
        String[][] units = {{"dip", "" + TypedValue.COMPLEX_UNIT_DIP}, {"dp", "" + TypedValue.COMPLEX_UNIT_DIP},
                {"sp", "" + TypedValue.COMPLEX_UNIT_SP}, {"px", "" + TypedValue.COMPLEX_UNIT_PX}};
        for (String[] unit : units) {
            if (value.endsWith(unit[0])) {
                try {
                    float number = Float.parseFloat(value.substring(0, value.length() - unit[0].length()));
                    return TypedValue.applyDimension(Integer.parseInt(unit[1]), number, getResources().getDisplayMetrics());
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getColor(res, getContext().getTheme());
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private float clampRating(float value) {
        return Math.max(0f, Math.min(numberOfStars, value));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = clampRating(rating);
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating, false);
        }
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    public void setIndicator(boolean indicator) {
        isIndicator = indicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(numberOfStars * starSize + (numberOfStars - 1) * starsSeparation)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < numberOfStars; i++) {
            float x = left + i * (starSize + starsSeparation);
            buildStar(x, top, starSize);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            fillPaint.setColor(emptyColor);
            canvas.drawPath(starPath, fillPaint);
            if (filled > 0f) {
                canvas.save();
                canvas.clipRect(x, top, x + starSize * filled, top + starSize);
                fillPaint.setColor(fillColor);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            borderPaint.setColor(borderColor);
            canvas.drawPath(starPath, borderPaint);
        }
    }

    private void buildStar(float x, float y, float size) {
        starPath.reset();
        float cx = x + size / 2f;
        float cy = y + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = (k % 2 == 0) ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle)) + outer * 0.1f;
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRatingFromTouch(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                setRatingFromTouch(event.getX(), true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void setRatingFromTouch(float x, boolean notify) {
        float unit = starSize + starsSeparation;
        float position = x - getPaddingLeft();
        float raw = 0f;
        if (position > 0) {
            int star = (int) (position / unit);
            float within = Math.min(1f, (position - star * unit) / starSize);
            raw = star + within;
        }
        float stepped = (float) Math.ceil(raw / stepSize) * stepSize;
        float newRating = clampRating(stepped);
        boolean changed = newRating != rating;
        rating = newRating;
        invalidate();
        if (listener != null && (changed || notify)) {
            listener.onRatingChanged(this, rating, true);
        }
    }
}
