/*
 * Small replacement of the recyclerview-flexibledivider library, written from the project's callers because no
 * registry here serves it: a RecyclerView.ItemDecoration that leaves room after each row and draws a divider
 * there, with a size, colour or drawable that may be fixed or given per position by a provider.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap after each row and draws a divider in it, in one colour or with a drawable, either
 * fixed or chosen per position. The divider's size comes from the size provider if one is set,
 * otherwise from the fixed size, then from the drawable's intrinsic height, and finally falls back
 * to 2 pixels. Unlike the library, rows of a GridLayoutManager are handled one item at a time, so
 * the last row of a grid still gets a divider unless it holds the very last item.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    protected final SizeProvider mSizeProvider;
    protected final DrawableProvider mDrawableProvider;
    protected final Paint mPaint;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        this.mShowLastDivider = builder.showLastDivider;
        if (builder.colorSet) {
            mPaint = new Paint();
            mPaint.setColor(builder.color);
            mDrawableProvider = null;
        } else {
            mPaint = null;
            if (builder.drawableProvider != null) {
                mDrawableProvider = builder.drawableProvider;
            } else {
                final Drawable drawable = builder.drawable != null ? builder.drawable : listDivider(builder.context);
                mDrawableProvider = new DrawableProvider() {
                    @Override
                    public Drawable drawableProvider(int position, RecyclerView parent) {
                        return drawable;
                    }
                };
            }
        }
        if (builder.sizeProvider != null) {
            mSizeProvider = builder.sizeProvider;
        } else {
            final int size = builder.size;
            mSizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    if (size >= 0) {
                        return size;
                    }
                    if (mDrawableProvider != null) {
                        Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
                        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                            return drawable.getIntrinsicHeight();
                        }
                    }
                    return DEFAULT_SIZE;
                }
            };
        }
    }

    private static Drawable listDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        return mShowLastDivider || position < itemCount - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            getDividerBound(bounds, position, parent, child);
            if (mPaint != null) {
                c.drawRect(bounds, mPaint);
            } else {
                Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
                if (drawable != null) {
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                }
            }
        }
    }

    protected abstract void getDividerBound(Rect bounds, int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context context;
        private boolean showLastDivider;
        private boolean colorSet;
        private int color;
        private Drawable drawable;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private int size = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            this.colorSet = true;
            return (T) this;
        }

        public T colorResId(@ColorRes int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }

        public T drawable(@DrawableRes int id) {
            this.drawable = ContextCompat.getDrawable(context, id);
            // If a drawable is set after a colour, the drawable replaces the colour here, whereas
            // the library keeps drawing the colour whenever one was given.
            this.colorSet = false;
            return (T) this;
        }

        public T drawableProvider(DrawableProvider provider) {
            this.drawableProvider = provider;
            this.colorSet = false;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            return size(context.getResources().getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
