package com.braberel.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that pages: getCurPage() is the page to load next (from 1, getRow() rows a page). While
 * setCanLoadMore(true) holds, scrolling to the end asks the listener for the next page once,
 * until onLoadMoreComplete(). For a locally counted list the host gives the total with
 * setMaxRow; for a server list it passes the server's hasMore with setHasMore.
 */
public class LoadMoreListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int ROW = 20;

    private int curPage = 1;
    private int maxRow;
    private boolean hasMore;
    private boolean canLoadMore;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (canLoadMore && !loading && onLoadMoreListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Ends the current load, so the next scroll to the end may load again. */
    public void onLoadMoreComplete() {
        loading = false;
    }

    public int getCurPage() {
        return curPage;
    }

    public void addPage() {
        curPage++;
    }

    public void resetPage() {
        curPage = 1;
        loading = false;
    }

    /** Rows in a page. */
    public int getRow() {
        return ROW;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The server's word on whether a further page exists. */
    public boolean isNextPage() {
        return hasMore;
    }

    /** True when the shown rows already reach maxRow, that is no further local page remains. */
    public boolean isNextPage(int shownRows) {
        return shownRows >= maxRow;
    }
}
