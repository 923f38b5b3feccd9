package com.braberel.manager.ui.owners.repository;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.manager.ui.owners.bean.OwnersListItemBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Loads one page of an owner list from the endpoint the list screen names. tag is passed to
 * rxObservableTransformer for the request.
 */
public class OwnersListRepository {

    private OwnersService apiService = RetrofitManager.createService(OwnersService.class);

    public Observable<SimplePagedListResp<OwnersListItemBean>> getData(String url, Map<String, String> params, Object tag) {
        return apiService.getListData(url, params)
                .compose(AdvancedRetrofitHelper.<SimplePagedListResp<OwnersListItemBean>>rxObservableTransformer(tag));
    }
}
