package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A list with sticky section headers that pages: curPage is the page to request next (from 1,
 * pageSize rows a page). When the user scrolls to the end and setHasMore(true) was last said,
 * the load-more listener is asked for the next page; the host calls addPage() after a page has
 * arrived and resetPage() to start again from page 1.
 */
public class StickyLoadMoreListView extends StickyListHeadersListView {

    public interface OnLoadMoreListner {
        void loadmoreDo();
    }

    public int curPage = 1;
    public int pageSize = 10;

    private boolean hasMore;
    private boolean loading;
    private OnLoadMoreListner loadMoreListner;

    public StickyLoadMoreListView(Context context) {
        this(context, null);
    }

    public StickyLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (hasMore && !loading && loadMoreListner != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    loadMoreListner.loadmoreDo();
                }
            }
        });
    }

    public void setLoadMoreListner(OnLoadMoreListner loadMoreListner) {
        this.loadMoreListner = loadMoreListner;
    }

    /** Says whether more pages follow the one just loaded; ends the current load. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }

    public void addPage() {
        curPage++;
    }

    public void resetPage() {
        curPage = 1;
        loading = false;
    }
}
