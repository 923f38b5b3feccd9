package com.braberel.manager.ui.owners.view;

import com.braberel.manager.ui.owners.bean.OwnersListItemBean;

import java.util.List;
import java.util.Map;

/**
 * Contract between a paged owner list screen and OwnersListPresenter: where and with what the list
 * is loaded, and the callbacks of a refresh and of a load-more.
 */
public interface OwnersListView {

    String getApiUrl();

    /**
     * Filters of the screen, sent with every page request.
     */
    Map<String, String> getExtraParams();

    void showRefreshing();

    void dismissRefreshing();

    void setTotal(int total);

    void showEmptyView();

    void setNewData(List<OwnersListItemBean> listItems);

    void refreshFailed(String errorMessage);

    void addMoreData(List<OwnersListItemBean> listItems);

    void loadMoreDataFailed(String errorMessage);

    /**
     * No further page exists.
     */
    void completeDataFetching();
}
