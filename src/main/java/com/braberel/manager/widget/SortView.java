/*
 * Draws a vertical index bar, splitting the view's height into one equal cell per letter from top
 * to bottom. A touch maps its Y position to a cell, reports that letter once each time the cell
 * changes, and highlights it until the finger lifts or the gesture is cancelled.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar of index letters beside a list; touching or sliding over it reports the letter
 * under the finger.
 */
public class SortView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Each entry is drawn and reported through String.valueOf, so any object type will do.
     */
    private final Object[] letters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is highlighted.
     */
    private int chosen = -1;

    public SortView(Context context, Object[] letters) {
        super(context);
        // A null array gives an empty bar that draws nothing and ignores touches.
        this.letters = letters == null ? new Object[0] : letters;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Equal cells; a height of 520 px with 26 letters gives 20 px each.
        float cell = getHeight() / (float) letters.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#0288CE") : Color.parseColor("#666666"));
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down far enough to centre the glyph vertically in its cell.
            float y = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(letters[i]), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            // Returning false with no letters lets the touch pass on to other views.
            return false;
        }
        // For example, y = 105 in a 520 px view with 26 letters gives 105 / 520 * 26 = 5.25, which
        // truncates to 5, the sixth letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Clamped because a finger sliding beyond the view gives a y below 0 or above the height.
        index = Math.max(0, Math.min(letters.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reporting only on change means small moves within one cell do not repeat the
                // callback.
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(String.valueOf(letters[index]));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice removes the highlight on lift; the listener is not told.
                chosen = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
