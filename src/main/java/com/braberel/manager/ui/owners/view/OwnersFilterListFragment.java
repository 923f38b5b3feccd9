/*
 * Adds swipe-to-refresh and a filter button to the shared owners list fragment. The filter dialog
 * is built on the first button tap, after which setupFilterDialog runs once, and later taps reuse
 * the same dialog. After a failed refresh, the dialog is asked to reset to its last state.
 */
package com.braberel.manager.ui.owners.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.braberel.manager.R;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.belvabex.common.view.CommonBottomButton;

public abstract class OwnersFilterListFragment extends OwnersListFragment implements SwipeRefreshLayout.OnRefreshListener, FilterDialogConfirmListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.filter_btn)
    CommonBottomButton filterBtn;

    /**
     * Null until the filter button is first tapped.
     */
    protected GeneralFilterDialog filterDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.universal_refresh_recycler_with_filter_layout;
    }

    @Override
    protected void setContent() {
        super.setContent();
        refreshLayout.setOnRefreshListener(this);

        filterBtn.setButtonClickListener(() -> {
            // Building the dialog once keeps its selections between openings and keeps
            // setupFilterDialog from adding its content twice.
            if (filterDialog == null) {
                filterDialog = new GeneralFilterDialog(mContext, this);
                setupFilterDialog();
            }
            filterDialog.show();
            // The button listener must return a value, so the lambda returns null.
            return null;
        });
    }

    /**
     * Subclasses fill filterDialog here; it is already non-null when this runs.
     */
    protected abstract void setupFilterDialog();

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void showRefreshing() {
        // The null check covers calls that come after the views are unbound; the isRefreshing
        // check skips redundant state changes.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The toast from the parent still shows; the dialog reset happens only if the dialog was ever
     * created.
     */
    @Override
    public void refreshFailed(String message) {
        super.refreshFailed(message);
        if (filterDialog != null) {
            filterDialog.resetToLastState();
        }
    }
}
