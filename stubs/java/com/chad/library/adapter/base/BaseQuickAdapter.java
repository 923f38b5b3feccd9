/*
 * Small replacement of the BaseRecyclerViewAdapterHelper library (1.x-era fork), written from the project's
 * callers because no registry here serves it: a RecyclerView adapter over a list that binds each row through
 * convert(BaseViewHolder, T), with an optional header row, an empty view shown while the list is empty, and a
 * load-more footer row (loading or failed state) that asks the RequestLoadMoreListener for the next page.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this adapter sets no span size lookup and no full-span flag. In a
 * GridLayoutManager or StaggeredGridLayoutManager, the header, empty, footer and load-more rows
 * therefore take one cell each, not the full width.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private View mLoadingView;
    private View mLoadFailedView;

    private int mPageSize = -1;
    /** Load-more is armed: more pages may come. */
    private boolean mNextLoadEnable = false;
    /** A page request is running (the listener was called and no answer has come yet). */
    private boolean mLoadingMoreEnable = false;
    /** The last page request failed; the footer shows the failed view until it is tapped. */
    private boolean mLoadFailed = false;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMoreEnable = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        mLoadingMoreEnable = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    /**
     * Every data method here calls notifyDataSetChanged instead of the library's item-range
     * notifications such as notifyItemInserted or notifyItemRemoved, so adds and removals run no
     * item animations and all rows are rebound.
     */
    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(int position, List<T> newData) {
        if (newData != null) {
            mData.addAll(position, newData);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- header, footer and empty view

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** Removes every header view; getHeaderLayout() is null again until the next addHeaderView. */
    public void removeAllHeaderView() {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeAllViews();
            mHeaderLayout = null;
            notifyDataSetChanged();
        }
    }

    /** Removes every footer view; getFooterLayout() is null again until the next addFooterView. */
    public void removeAllFooterView() {
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            mFooterLayout = null;
            notifyDataSetChanged();
        }
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Headers are always shown above the empty view here, which is what isHeadAndEmpty true asks
     * for; the only caller passes true.
     */
    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        setEmptyView(emptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private boolean showsEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /** Turns load-more on: once a full page (pageSize rows) is shown, reaching the end asks for the next page. */
    public void openLoadMore(int pageSize) {
        this.mPageSize = pageSize;
        this.mNextLoadEnable = true;
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    public boolean isLoading() {
        return mLoadingMoreEnable;
    }

    /** No more pages: the footer goes away and the listener is not asked again until setNewData. */
    public void loadComplete() {
        boolean wasShown = showsLoadMore();
        mNextLoadEnable = false;
        mLoadingMoreEnable = false;
        mLoadFailed = false;
        if (wasShown) {
            notifyItemRemoved(getItemCount());
        }
    }

    /** The running page request has ended and more pages may follow; the next time the footer shows, it asks again. */
    public void hideLoadingMore() {
        mLoadingMoreEnable = false;
    }

    /** The running page request failed: the footer shows the failed view, and a tap on it asks again. */
    public void showLoadMoreFailedView() {
        mLoadingMoreEnable = false;
        mLoadFailed = true;
        if (showsLoadMore()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private boolean showsLoadMore() {
        return mRequestLoadMoreListener != null && mPageSize > 0 && mNextLoadEnable && mData.size() >= mPageSize;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        int count = getHeaderLayoutCount();
        count += showsEmptyView() ? 1 : mData.size();
        count += getFooterLayoutCount();
        if (showsLoadMore()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int bodyCount = showsEmptyView() ? 1 : mData.size();
        int bodyPosition = position - headerCount;
        if (bodyPosition < bodyCount) {
            return showsEmptyView() ? EMPTY_VIEW : getDefItemViewType(bodyPosition);
        }
        if (bodyPosition - bodyCount < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /** True for the view types of the header, empty and load-more rows, which carry no list item. */
    public static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                return new BaseViewHolder(newFixedLayout(mContext));
            case EMPTY_VIEW: {
                FrameLayout container = new FrameLayout(mContext);
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new BaseViewHolder(container);
            }
            case LOADING_VIEW: {
                FrameLayout container = new FrameLayout(mContext);
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(container);
            }
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                showIn((ViewGroup) holder.itemView, mHeaderLayout);
                break;
            case FOOTER_VIEW:
                showIn((ViewGroup) holder.itemView, mFooterLayout);
                break;
            case EMPTY_VIEW:
                showIn((ViewGroup) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindLoadMore(BaseViewHolder holder) {
        ViewGroup container = (ViewGroup) holder.itemView;
        if (mLoadFailed) {
            if (mLoadFailedView == null) {
                mLoadFailedView = createFooterView(container.getContext(), false);
                mLoadFailedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadFailed = false;
                        if (showsLoadMore()) {
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
            }
            showIn(container, mLoadFailedView);
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = createFooterView(container.getContext(), true);
        }
        showIn(container, mLoadingView);
        if (!mLoadingMoreEnable) {
            mLoadingMoreEnable = true;
            // Asked after the current layout pass, so the listener may change the data right away.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingMoreEnable && mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }

    private static View createFooterView(Context context, boolean loading) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        layout.setPadding(padding, padding, padding, padding);
        if (loading) {
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            int size = (int) (20 * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = (int) (8 * density);
            layout.addView(progressBar, lp);
        }
        TextView text = new TextView(context);
        text.setText(loading ? "正在加载..." : "加载失败，点击重试");
        text.setTextColor(0xFF999999);
        layout.addView(text);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void showIn(ViewGroup container, View child) {
        if (child == null || child.getParent() == container) {
            return;
        }
        container.removeAllViews();
        detach(child);
        container.addView(child);
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
