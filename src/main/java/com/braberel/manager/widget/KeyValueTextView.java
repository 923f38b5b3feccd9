/*
 * A compound row with a left label, a right value and an optional bottom divider, inflated from a
 * layout and styled from the LRTextView attribute set. The attrs constructor inflates the row into
 * itself, finds the three child views, then applies each supported attribute one after another.
 * The setters below replace the texts at runtime, turning null into an empty string.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;

public class KeyValueTextView extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private View viewLine;

    /**
     * Only the attrs constructor inflates the row, so with this one tvLeft, tvRight and viewLine
     * are left unset.
     */
    public KeyValueTextView(Context context) {
        super(context);
    }

    public KeyValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the row's views become children of this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.key_value_textview, this, true);
        tvLeft = findViewById(R.id.tv_lr_left);
        tvRight = findViewById(R.id.tv_lr_right);
        viewLine=findViewById(R.id.view_line);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        if (typedArray == null) {
            return;
        }
        // An attribute is applied only when it is present; otherwise the inflated layout's value
        // stays.
        boolean isPaddingVertical=typedArray.hasValue(R.styleable.LRTextView_lr_content_padding_vertical);
        if(isPaddingVertical) {
            // The same pixel offset is used for top and bottom, while left and right padding are
            // set to zero. The default of 10 cannot apply because hasValue was checked first.
            int padding=typedArray.getDimensionPixelOffset(R.styleable.LRTextView_lr_content_padding_vertical,10);
            findViewById(R.id.ll_content).setPadding(0,padding,0,padding);
        }
        boolean isLeftText = typedArray.hasValue(R.styleable.LRTextView_lr_left_text);
        if (isLeftText) {
            tvLeft.setText(typedArray.getString(R.styleable.LRTextView_lr_left_text));
        }

        boolean isLeftColor = typedArray.hasValue(R.styleable.LRTextView_lr_left_text_color);
        if (isLeftColor) {
            tvLeft.setTextColor(typedArray.getColor(R.styleable.LRTextView_lr_left_text_color, Color.WHITE));
        }

        boolean isLeftSize = typedArray.hasValue(R.styleable.LRTextView_lr_left_text_size);
        if (isLeftSize) {
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
            // avoid a second scaling as sp.
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.LRTextView_lr_left_text_size, 15.0f));
        }
        boolean isLeftWidth = typedArray.hasValue(R.styleable.LRTextView_lr_left_width);
        if (isLeftWidth) {
            // The dimension is truncated to whole pixels and set as an exact width. The
            // WRAP_CONTENT fallback is never reached because hasValue guards the call.
            tvLeft.setWidth((int) typedArray.getDimension(R.styleable.LRTextView_lr_left_width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean isRightText = typedArray.hasValue(R.styleable.LRTextView_lr_right_text);
        if (isRightText) {
            tvRight.setText(typedArray.getString(R.styleable.LRTextView_lr_right_text));
        }

        boolean isRightHint = typedArray.hasValue(R.styleable.LRTextView_lr_right_text_hint);
        if (isRightHint) {
            tvRight.setHint(typedArray.getString(R.styleable.LRTextView_lr_right_text_hint));
        }

        boolean isRightColor = typedArray.hasValue(R.styleable.LRTextView_lr_right_text_color);
        if (isRightColor) {
            tvRight.setTextColor(typedArray.getColor(R.styleable.LRTextView_lr_right_text_color, Color.WHITE));
        }

        boolean isRightSize = typedArray.hasValue(R.styleable.LRTextView_lr_right_text_size);
        if (isRightSize) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.LRTextView_lr_right_text_size, 15.0f));
        }
        boolean isGravity = typedArray.hasValue(R.styleable.LRTextView_lr_right_text_gravity);
        if (isGravity) {
            // Maps the integer to a gravity: 1 centre vertical, 2 top, 3 bottom, 4 end, 5 top plus
            // end, 6 centre vertical plus end. Any other value leaves the gravity from the layout
            // unchanged.
            int gravity = typedArray.getInt(R.styleable.LRTextView_lr_right_text_gravity, 1);
            switch (gravity) {
                case 1:
                    tvRight.setGravity(Gravity.CENTER_VERTICAL);//垂直居中
                    break;
                case 2:
                    tvRight.setGravity(Gravity.TOP);
                    break;
                case 3:
                    tvRight.setGravity(Gravity.BOTTOM);
                    break;
                case 4:
                    tvRight.setGravity(Gravity.END);
                    break;
                case 5:
                    tvRight.setGravity(Gravity.TOP | Gravity.END);
                    break;
                case 6:
                    tvRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);//垂直居中,右对齐
                    break;
            }
        }
        boolean isBottomLine=typedArray.hasValue(R.styleable.LRTextView_lr_bottom_line);
        if (isBottomLine){
            // true shows the divider, and false hides it with GONE so it takes no space.
            boolean isDraw=typedArray.getBoolean(R.styleable.LRTextView_lr_bottom_line,false);
            viewLine.setVisibility(isDraw?VISIBLE:GONE);
        }
        // Returns the TypedArray to its pool, so it must not be read after this line.
        typedArray.recycle();
    }

    /**
     * Null is replaced with an empty string before it reaches the TextView.
     */
    public void setTvRight(String rightText){
        if (rightText==null){
            rightText="";
        }
        tvRight.setText(rightText);
    }
    /**
     * Returns whatever the right view currently shows, whether it came from the attributes or from
     * setTvRight.
     */
    public String getRightTv(){
        return tvRight.getText().toString();
    }
    public void setTvLeft(String leftText){
        if (leftText==null){
            leftText="";
        }
        tvLeft.setText(leftText);
    }

}
