/*
 * Shows a pull-to-refresh, paged list of shared-parking items and opens the detail screen for a
 * tapped item. setContent wires up the RecyclerView, adapter, empty view and refresh listener, and
 * it must run before refresh or onLoadMoreRequested, because both of those use apiService and
 * adapter. refresh asks for page 1 and replaces the list, while load-more asks for curPage + 1 and
 * appends. Both update curPage from the server's page result and stop load-more once no pages
 * remain. Subclasses supply the endpoint path and extra query parameters, and can receive the
 * total count through setTotal.
 */
package com.braberel.manager.ui.sharedparking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.ui.sharedparking.adapter.SharedParkingAdapter;
import com.braberel.manager.ui.sharedparking.api.SharedParkingService;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EmptyViewHelper;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public abstract class SharedParkingFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * Request code that ties onActivityResult back to the detail screen opened on an item tap.
   */
  private static final int  REQUEST_PARKING_DETAIL = 1;

  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

  /**
   * When true, a failed refresh empties the list instead of keeping the old rows; subclasses set
   * it when the query changes, and refresh resets it after a success or a failed clear.
   */
  protected boolean  shouldClearData = false;

  private SharedParkingService apiService;
  private SharedParkingAdapter adapter;
  private View emptyView;
  /**
   * Last page number reported by the server; it stays 0 until the first response, so a load-more
   * before any reply would ask for page 1.
   */
  private int curPage = 0;
  /**
   * Rows per request; the same value is also given to openLoadMore.
   */
  private int pageSize = 20;

  @Override
  protected void setContent() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView
        .addItemDecoration(
            new HorizontalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                  @Override
                  public int dividerSize(int position, RecyclerView parent) {
                    // Only the last row gets a gap below it (margin_large); every other divider
                    // has size 0 and all are transparent, so rows sit flush and the list ends with
                    // padding. With 5 items, only position 4 gets the margin.
                    if (position == adapter.getItemCount() - 1) {
                      return mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                    }
                    return 0;
                  }
                })
                .colorResId(R.color.transparent)
                .build()
        );

    adapter = new SharedParkingAdapter();

    // 加载更多
    adapter.openLoadMore(pageSize);
    adapter.setOnLoadMoreListener(this);

    emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, recyclerView);
    // Starts invisible so the empty placeholder is hidden until a reply arrives; refresh makes it
    // visible when a reply has no rows or fails.
    emptyView.setVisibility(View.INVISIBLE);
    adapter.setEmptyView(emptyView);

    recyclerView.setAdapter(adapter);

    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
          // Reads from the fragment's adapter field, not the callback parameter; an out-of-range
          // position throws IndexOutOfBoundsException, and the surrounding catch absorbs it so the
          // tap does nothing.
          SharedParkingBean parking = SharedParkingFragment.this.adapter.getItem(position);
          if (parking == null) {
            return;
          }
          Intent intent = new Intent(mContext, SharedParkingDetailActivity.class);

          intent.putExtra("id", parking.getId());

          startActivityForResult(intent, REQUEST_PARKING_DETAIL);
          ((Activity) mContext).overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (IndexOutOfBoundsException e) {
        }
      }
    });

    // 下拉刷新
    if (refreshLayout.isEnabled()) {
      // The spinner is shown at once; the refresh request's onEnd turns it off.
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setRefreshing(true);
    }

    // Created last; refresh and onLoadMoreRequested both use it, so neither may run before
    // setContent.
    apiService = RetrofitManager.createService(SharedParkingService.class);
  }

  @Override
  protected void refresh() {
    // buildListParams(true) fixes curPage at 1, so a refresh always restarts from the first page.
    Call<SimplePagedListResp<SharedParkingBean>> call =
        apiService.getParkingList(getApiUrl(), buildListParams(true));

    AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<SharedParkingBean>>() {
      @Override
      public void onSuccess(Call<SimplePagedListResp<SharedParkingBean>> call, SimplePagedListResp<SharedParkingBean> response) {
        PagedBean<SharedParkingBean> data = response.getData();
        List<SharedParkingBean> parkingList = null;

        if (data != null) {
          parkingList = data.getResultList();

          PageResult pageResult = data.getPageResult();

          if (pageResult != null) {
            // Lets subclasses show the total count; this is skipped when the page result is
            // missing.
            setTotal(pageResult.getTotal());
          }

          dealPageInfo(pageResult);
        }

        // A null or empty list makes the empty view visible, and the adapter shows it in place of
        // rows.
        if ((parkingList == null || parkingList.size() == 0) && !emptyView.isShown()) {
          emptyView.setVisibility(View.VISIBLE);
        }

        // Replaces all rows, discarding earlier pages, then scrolls to the top so the new first
        // page is in view.
        adapter.setNewData(parkingList);
        recyclerView.scrollToPosition(0);

        shouldClearData = false;
      }

      @Override
      public void onError(Call<SimplePagedListResp<SharedParkingBean>> call, String code, String message) {
        CustomToast.makeToast(mContext, message);

        if (!emptyView.isShown()) {
          emptyView.setVisibility(View.VISIBLE);
        }

        // Old rows are dropped only when a query change was pending; otherwise a failed refresh
        // keeps what was already shown.
        if(shouldClearData){
          adapter.setNewData(null);
          shouldClearData = false;
        }
      }

      @Override
      public void onEnd(Call<SimplePagedListResp<SharedParkingBean>> call) {
        // Stops the spinner when the request ends; refreshLayout may be null once the views are
        // unbound.
        if (refreshLayout != null && refreshLayout.isEnabled()
            && refreshLayout.isRefreshing()) {
          refreshLayout.setRefreshing(false);
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    refresh();
  }

  private void dealPageInfo(PageResult pageResult) {
    if (pageResult != null) {
      // Takes the page number from the server instead of counting locally; after page 3, for
      // example, the next load-more asks for page 4.
      curPage = pageResult.getCurPage();
      if (!pageResult.isHasMore()) {
        // When the server reports no more pages, loadComplete tells the adapter to stop offering
        // load-more.
        adapter.loadComplete();
      }
    }
  }

  private Map<String, String> buildListParams(boolean reload) {
    Map<String, String> params = new HashMap<>();

    // Subclass parameters go in first, so a subclass key named curPage or pageSize would be
    // overwritten by the paging values below.
    addExtraParams(params);

    if (reload) {
      params.put("curPage", "1");
    } else {
      params.put("curPage", String.valueOf(curPage + 1));
    }

    params.put("pageSize", String.valueOf(pageSize));

    return params;
  }

  @Override
  public void onLoadMoreRequested() {
    Call<SimplePagedListResp<SharedParkingBean>> call =
        apiService.getParkingList(getApiUrl(), buildListParams(false));

    AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimplePagedListResp<SharedParkingBean>>() {
      @Override
      public void onSuccess(Call<SimplePagedListResp<SharedParkingBean>> call, SimplePagedListResp<SharedParkingBean> response) {
        PagedBean<SharedParkingBean> data = response.getData();

        if (data != null) {
          List<SharedParkingBean> parkingList = data.getResultList();

          if (parkingList != null) {
            // Appends to the existing rows; a null list leaves them unchanged, but the paging info
            // is still applied.
            adapter.addData(parkingList);
          }

          dealPageInfo(data.getPageResult());
        }
      }

      @Override
      public void onError(Call<SimplePagedListResp<SharedParkingBean>> call, String code, String message) {
        CustomToast.makeToast(mContext, message);
        // Shows the adapter's load-more failure footer without advancing curPage, so a retry asks
        // for the same page again.
        adapter.showLoadMoreFailedView();
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A RESULT_OK return from the detail screen reloads the list from page 1, with the spinner
    // shown if refresh is enabled.
    if (requestCode == REQUEST_PARKING_DETAIL && resultCode == Activity.RESULT_OK) {
      if (refreshLayout.isEnabled()) {
        refreshLayout.setRefreshing(true);
      }

      refresh();
    }
  }

  protected abstract String getApiUrl();

  /**
   * Hook that does nothing by default; refresh passes the server's total here.
   */
  protected void setTotal(int total){

  }

  protected abstract void addExtraParams(Map<String, String> params);
}
