/*
 * Small replacement of the sticky-headers-recyclerview library (com.timehop.stickyheadersrecyclerview),
 * written from the project's callers, because the served version (0.4.3) is built on the legacy support
 * library's RecyclerView: an androidx item decoration for a vertical list. It asks the adapter for each
 * row's header id, makes and binds one header view per id (kept until invalidateHeaders), leaves room for
 * it above the first row of each group and draws it there; the header of the top group stays stuck to
 * the top of the list until the next group's header pushes it up.
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();
    /** The list width each cached header was last measured for. */
    private final LongSparseArray<Integer> measuredWidths = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached header views, so they are made and bound again from the current data. */
    public void invalidateHeaders() {
        headers.clear();
        measuredWidths.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !startsGroup(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, headerView(parent, position).getHeight(), 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int listTop = parent.getClipToPadding() ? parent.getPaddingTop() : 0;
        boolean first = true;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean top = first;
            first = false;
            if (!hasHeader(position) || (!top && !startsGroup(position))) {
                continue;
            }
            View header = headerView(parent, position);
            int headerTop = childTop(child) - header.getHeight();
            if (top) {
                // The top row's header sticks to the top of the list; the first row of the next group
                // pushes it up once that group's header reaches it.
                headerTop = Math.max(listTop, headerTop);
                for (int j = i + 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsGroup(nextPosition)) {
                        int nextHeaderTop = childTop(next) - headerView(parent, nextPosition).getHeight();
                        headerTop = Math.min(headerTop, nextHeaderTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            if (parent.getClipToPadding()) {
                canvas.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                        parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
            }
            canvas.translate(header.getLeft(), headerTop);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private static int childTop(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int margin = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
        return child.getTop() - margin + Math.round(child.getTranslationY());
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) >= 0;
    }

    private boolean startsGroup(int position) {
        if (!hasHeader(position)) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** The header view of the row's group, made and bound once per header id and measured to the list's width. */
    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            headers.put(id, holder);
        }
        View header = holder.itemView;
        // Measured again whenever the list's width differs from the one it was laid out for (the list may
        // still have no width when offsets are first asked for).
        int width = Math.max(parent.getWidth(), 0);
        Integer measuredFor = measuredWidths.get(id);
        if (header.isLayoutRequested() || measuredFor == null || measuredFor != width) {
            int parentSpec = View.MeasureSpec.makeMeasureSpec(width,
                    width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
            int widthSpec = ViewGroup.getChildMeasureSpec(parentSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    0, header.getLayoutParams().height);
            header.measure(widthSpec, heightSpec);
            int left = parent.getPaddingLeft();
            header.layout(left, 0, left + header.getMeasuredWidth(), header.getMeasuredHeight());
            measuredWidths.put(id, width);
        }
        return header;
    }
}
