/*
 * Base class for paged lists that keeps the current page, the row count and a hasMore flag, and
 * installs one load view as the list's empty view. Callers hand each loaded page to setData: page
 * 1 replaces the list, later pages append, curPage then moves to the next page to request, hasMore
 * is copied from the page info, and finishLoadMore ends load-more once no pages remain. The empty
 * and error states both switch children inside that same load view. setErrorLoadView also shows
 * the load-more failure footer when a load-more is in progress.
 */
package com.braberel.manager.adapter.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.uama.retrofitmanager.bean.PageResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.PageInfoBean;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.braberel.manager.view.loadView.ReloadListener;

import java.util.List;

public abstract class BaseQuickLoadMoreAdapter<T> extends BaseQuickAdapter<T> {

    /**
     * pageSize and row both start at 20, but resetPage restores only row, curPage and hasMore.
     */
    public int pageSize = 20;
    public int curPage = 1;
    public int row = 20;
    public boolean hasMore = false;
    private View loadView;

    public BaseQuickLoadMoreAdapter(Context context, RecyclerView recyclerView,@LayoutRes int layoutResId) {
        super(layoutResId, null);
        loadView = EmptyViewHelper.createLoadView(context, recyclerView);
        setEmptyView(loadView);
    }

    public BaseQuickLoadMoreAdapter(Context context, RecyclerView recyclerView, @LayoutRes int layoutResId,@Nullable List<T> data) {
        super(layoutResId, data);
        loadView = EmptyViewHelper.createLoadView(context, recyclerView);
        setEmptyView(loadView);
    }

    /**
     * Call before a refresh so the next request asks for page 1 and setData replaces rather than
     * appends.
     */
    public void resetPage() {
        curPage = 1;
        row = 20;
        hasMore = false;
    }

    public int getRow() {
        return row;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void addPage() {
        curPage = curPage + 1;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * Derives hasMore from a server total by comparing it with the items already held. For
     * example, 40 loaded against a count of 45 gives true, and 45 against 45 gives false, so call
     * it after the page has been added.
     */
    public void setHasMore(long count) {
        if (getData().size() < count) {
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    /**
     * Shows the no-data block with the given text and hides the reload button.
     */
    public void setEmptyLoadView(CharSequence text) {
        if (loadView != null) {
            loadView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            loadView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            TextView tv_no_data = loadView.findViewById(R.id.tv_no_data);
            tv_no_data.setText(text);
        }
    }

    /**
     * Same as the text-only overload, but also swaps the no-data image for the given drawable
     * resource.
     */
    public void setEmptyLoadView(CharSequence text, int ImgId) {
        if (loadView != null) {
            loadView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            loadView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            TextView tv_no_data = loadView.findViewById(R.id.tv_no_data);
            ImageView imageView = loadView.findViewById(R.id.img_no_data);
            imageView.setImageResource(ImgId);
            tv_no_data.setText(text);
        }
    }

    /**
     * Hides the no-data block and shows the reload button. When a load-more is in progress, the
     * footer also switches to its failure view.
     */
    public void setErrorLoadView() {
        if (loadView != null) {
            loadView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
            loadView.findViewById(R.id.tv_reload).setVisibility(View.VISIBLE);
        }
        if (isLoading()) {
            showLoadMoreFailedView();
        }
    }

    /**
     * Each tap on the reload button calls the listener.
     */
    public void setReloadListener(final ReloadListener reloadListener) {
        TextView tv_reload = loadView.findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(view -> reloadListener.reload());
    }

    private void setLoadMoreView() {
        setLoadingView(LayoutInflater.from(mContext).inflate(R.layout.load_more_footer, null, false));
    }

    /**
     * Uses curPage as it stands and does not advance it, so the caller must call addPage itself.
     */
    public void setData(List<T> data){
        if (curPage == 1){
            setNewData(data);
        } else {
            addData(data);
        }
    }

    /**
     * curPage is taken from the server and then incremented, so it holds the next page to request.
     * For example, page info with curPage 2 appends the data and leaves curPage at 3. A null
     * pageInfo treats the data as one complete list with no further pages.
     */
    public void setData(List<T> data, PageInfoBean pageInfo) {
        if (pageInfo != null) {
            curPage = pageInfo.getCurPage();
            if (curPage == 1) {
                setNewData(data);
            } else {
                addData(data);
            }
            addPage();
            hasMore = pageInfo.isHasMore();
        } else {
            setNewData(data);
            hasMore = false;
        }

        finishLoadMore();
    }

    /**
     * Same flow as the PageInfoBean overload, driven by the retrofitmanager PageResult instead.
     */
    public void setData(List<T> data, PageResult pageResult){
        if (pageResult != null){
            curPage = pageResult.getCurPage();
            if (curPage == 1){
                setNewData(data);
            }else {
                addData(data);
            }
            addPage();
            hasMore = pageResult.isHasMore();
        }else {
            setNewData(data);
            hasMore = false;
        }

        finishLoadMore();
    }

    /**
     * Load-more is left active while hasMore is true and is closed with loadComplete otherwise.
     */
    public void finishLoadMore() {
        if (!getHasMore()) {
            loadComplete();
        }
    }
}
