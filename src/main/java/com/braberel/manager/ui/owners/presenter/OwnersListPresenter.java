/*
 * Drives a paged owners list. A refresh asks for page 1 and replaces the view's rows, and
 * load-more asks for the page after the last one reported and appends its rows. Both calls go
 * through OwnersListRepository with the view's URL and extra parameters. They share curPage, which
 * dealPageInfo updates from each response's page result. The view is told the total, when no
 * further pages exist, and when a refresh returns no rows.
 */
package com.braberel.manager.ui.owners.presenter;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.ui.owners.repository.OwnersListRepository;
import com.braberel.manager.ui.owners.view.OwnersListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OwnersListPresenter {
    private final OwnersListView view;

    private OwnersListRepository repository;
    /**
     * Holds the last page number the server reported. It is 0 until a response arrives, so a
     * load-more before any refresh asks for page 1.
     */
    private int curPage = 0;

    public OwnersListPresenter(OwnersListView view) {
        this.view = view;
        repository = new OwnersListRepository();
    }

    /**
     * The refresh spinner is shown first, and doAfterTerminate dismisses it after either success
     * or error. The total is set only when the response carries a page result.
     */
    public void getRefreshData() {
        view.showRefreshing();
        repository.getData(view.getApiUrl(), buildListParams(true), view)
                  .doAfterTerminate(view::dismissRefreshing)
                  .map(resp -> resp.getData()) // 转换为pagedbean数据对象
                  .map(pagedBean -> {// 处理分页数据
                      PageResult pageResult = pagedBean.getPageResult();
                      if (pageResult != null) {
                          view.setTotal(pageResult.getTotal());
                      }
                      dealPageInfo(pageResult);
                      return nonNullList(pagedBean.getResultList());
                  })
                  .map(resultList -> {
                      // nonNullList means the list is never null at this point. An empty list
                      // shows the empty view and is still passed to setNewData, which replaces the
                      // earlier rows.
                      if (resultList == null || resultList.isEmpty()) {
                          view.showEmptyView();
                      }
                      return resultList;
                  }) // 处理视图数据
                  .subscribe(view::setNewData, new ErrorConsumer() {
                      @Override
                      public void onError(BaseResp baseResp) {
                          view.refreshFailed(baseResp.getMsg());
                      }
                  });
    }

    /**
     * No spinner is shown here. A null result list is dropped by the filter, so addMoreData is not
     * called for it, while the page info has already been applied.
     */
    public void loadMoreData() {
        repository.getData(view.getApiUrl(), buildListParams(false), view)
                  .map(resp -> resp.getData())
                  .map(pagedBean -> {
                      dealPageInfo(pagedBean.getPageResult());
                      return pagedBean.getResultList();
                  })
                  .filter(Objects::nonNull)
                  .subscribe(view::addMoreData, new ErrorConsumer() {
                      @Override
                      public void onError(BaseResp baseResp) {
                          view.loadMoreDataFailed(baseResp.getMsg());
                      }
                  });
    }

    /**
     * The extra parameters are copied first, so the curPage and pageSize put afterwards override
     * any keys with the same names. For example, a refresh always sends "1", while curPage 2 gives
     * "3" on load-more. The page size is fixed at 20.
     */
    private Map<String, String> buildListParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.putAll(view.getExtraParams());
        if (isRefresh) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", String.valueOf(curPage + 1));
        }
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    private static <T> List<T> nonNullList(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    /**
     * A missing page result leaves curPage and the fetch-complete state unchanged. When hasMore is
     * false, the view is told no further pages exist.
     */
    private void dealPageInfo(PageResult pageResult) {
        if (null != pageResult) {
            curPage = pageResult.getCurPage();
            if(! pageResult.isHasMore()) {
                view.completeDataFetching();
            }
        }
    }


}
