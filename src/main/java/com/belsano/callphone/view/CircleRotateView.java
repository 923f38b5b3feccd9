/*
 * Draws a spinning loading ring: a 240-degree arc stroked 2 dp wide, in the colour from the
 * circle_color attribute. Each onDraw advances the start angle and posts another invalidate, so
 * the ring animates for as long as the view is drawn.
 */
package com.belsano.callphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belsano.callphone.R;
import com.belsano.callphone.util.DensityUtil;

public class CircleRotateView extends View {
    int circleColor;
    Paint paint;
    int angle;
    public CircleRotateView(Context context){
        this(context,null);
    }

    public CircleRotateView(Context context, AttributeSet attrs){
        super(context,attrs);
        // Fallback colour, opaque red, used when the layout sets no circle_color.
        circleColor = 0xFFFF0000;
        angle=0;
        // 加载样式属性数组
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CpCircleRotateView);
        // 获取属性值
        circleColor = typedArray.getColor(R.styleable.CpCircleRotateView_circle_color, circleColor);
        // 回收 typedArray
        typedArray.recycle();
        paint=new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtil.dpToPx(2F,context));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        int mWidth = getWidth();
        int mHeight = getHeight();

        // The arc sits in a centred box 60% of each side; for a 100×100 view that box runs from
        // (20,20) to (80,80).
        float width = (float) (mWidth * 0.6);
        float height = (float) (mHeight * 0.6);
        RectF mRectF = new RectF((mWidth - width) / 2, (mHeight - height) / 2, (mWidth + width) / 2, (mHeight + height) / 2);
        // Starts at the top (270 degrees) and turns 5 degrees per frame: at angle 18 the start is
        // 360, one full turn from the top.
        canvas.drawArc(mRectF, 270 + 5 * angle, 240, false, paint);
        angle++;
        // Asks for the next frame from inside drawing, so redraws keep going without a timer.
        postInvalidate();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width=0;
        int height=0;
        int defaultWidth=0;
        int defaultHeight=0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (widthMode) {
            case  MeasureSpec.EXACTLY:
                defaultWidth=widthSize;
                width=defaultWidth;
                break;
            case MeasureSpec.AT_MOST:
                // wrap_content is capped at 300 px: an AT_MOST limit of 500 gives 300, and one of
                // 200 gives 200. An UNSPECIFIED spec matches no case and leaves the size 0.
                defaultWidth=300;
                width=Math.min(widthSize,defaultWidth);
                break;

        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                defaultHeight=heightSize;
                height=defaultHeight;
                break;
            case MeasureSpec.AT_MOST:
                defaultHeight=300;
                height=Math.min(heightSize,defaultHeight);
                break;

        }
        setMeasuredDimension(width,height);
    }
    public void setVisible(boolean visible){
        this.setVisibility(visible?View.VISIBLE:View.GONE);
    }

}
