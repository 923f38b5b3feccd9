/*
 * Small replacement of the recyclerview-flexibledivider library, written from the project's callers because no
 * registry here serves it: the divider under each row of a vertical list, optionally inset by a left and
 * right margin.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        this.mMargin = builder.margin;
    }

    @Override
    protected void getDividerBound(Rect bounds, int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int size = mSizeProvider.dividerSize(position, parent);
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        bounds.left = parent.getPaddingLeft() + mMargin + (int) child.getTranslationX();
        bounds.right = parent.getWidth() - parent.getPaddingRight() - mMargin + (int) child.getTranslationX();
        bounds.top = top;
        bounds.bottom = top + size;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.set(0, 0, 0, mSizeProvider.dividerSize(position, parent));
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int margin;

        public Builder(Context context) {
            super(context);
        }

        /** Left and right inset of the divider. */
        public Builder marginResId(@DimenRes int marginId) {
            this.margin = context.getResources().getDimensionPixelSize(marginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
