/*
 * Base owner list screen. setContent builds the recycler, its adapter with load-more, an empty
 * view and a tap handler, then creates the presenter. The presenter calls back through
 * OwnersListView to replace data, append pages or report failures. refresh and onLoadMoreRequested
 * both send the request back to the presenter, so they need setContent to have run first.
 * Subclasses supply the adapter and what a tap does.
 */
package com.braberel.manager.ui.owners.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.presenter.OwnersListPresenter;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public abstract class OwnersListFragment extends BaseFragment implements OwnersListView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Created at the end of setContent; refresh and load-more calls before then would find it
     * null.
     */
    protected OwnersListPresenter presenter;
    protected  OwnersListAdapter adapter;
    private View emptyView;

    @Override
    protected void setContent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                    // Only the last row gets a margin_xsmall gap; with 5 items, position 4 gets
                    // the gap and positions 0 to 3 get 0. Since the colour is transparent, the gap
                    // shows as plain spacing under the list.
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        if (position == OwnersListFragment.this.adapter.getItemCount() - 1) {
                            return mContext.getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
                        }
                        return 0;
                    }
                })
                .colorResId(R.color.transparent) // 分割线颜色
                .build());

        // getAdapter is called once here, and the result is kept in the adapter field that the
        // size provider above reads.
        adapter = getAdapter();
        // Turns on the adapter's load-more with 20 as its argument; onLoadMoreRequested then fires
        // when the list end is reached.
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(this);
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
        if(emptyView != null) {
            // Starts invisible so it does not show before the first response; showEmptyView makes
            // it visible.
            emptyView.setVisibility(View.INVISIBLE);
            adapter.setEmptyView(emptyView);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap on a position that no longer exists in the data is dropped instead of
                // crashing.
                try {
                    OwnersListFragment.this.onListItemClick(i);
                } catch (IndexOutOfBoundsException e) {
                    // position out of range, ignore it.
                }
            }
        });

        presenter = new OwnersListPresenter(this);
    }

    protected abstract OwnersListAdapter getAdapter();

    protected abstract void onListItemClick(int position);


    @Override
    public void showEmptyView() {
        if(emptyView!=null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNewData(List<OwnersListItemBean> listItems) {
        // Replacing the data also scrolls back to the top so a refreshed list starts at its first
        // row.
        adapter.setNewData(listItems);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void refreshFailed(String errorMessage) {
        CustomToast.makeNetErrorToast(mContext, errorMessage);
    }

    @Override
    public void addMoreData(List<OwnersListItemBean> listItems) {
        adapter.addData(listItems);
    }

    @Override
    public void loadMoreDataFailed(String errorMessage) {
        CustomToast.makeNetErrorToast(mContext, errorMessage);
        // After the error toast, the adapter shows its load-more failure footer instead of
        // loading.
        adapter.showLoadMoreFailedView();
    }

    @Override
    public void completeDataFetching() {
        // Ends the adapter's load-more state after a page arrives.
        adapter.loadComplete();
    }

    @Override
    public void setTotal(int total) {

    }

    @Override
    protected void refresh() {
        presenter.getRefreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreData();
    }

}
