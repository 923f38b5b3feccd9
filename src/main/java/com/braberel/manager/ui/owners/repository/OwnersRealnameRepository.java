package com.braberel.manager.ui.owners.repository;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.owners.bean.RealnameDetailBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;

/**
 * Wraps the real-name approval calls of OwnersService. tag is passed to rxObservableTransformer
 * for each request.
 */
public class OwnersRealnameRepository {

    private OwnersService apiService = RetrofitManager.createService(OwnersService.class);

    /**
     * A response with null data completes without emitting.
     */
    public Observable<RealnameDetailBean> getDetail(String id, Object tag) {
        return apiService.getRealnameDetail(id)
                .compose(AdvancedRetrofitHelper.<SimpleResp<RealnameDetailBean>>rxObservableTransformer(tag))
                .filter(data -> data.getData() != null)
                .map(SimpleResp::getData);
    }

    /**
     * Passes or refuses an approval; only completion or error reaches the caller.
     */
    public Completable operate(Map<String, String> params, Object tag) {
        return apiService.dealRealnameAuthentication(params)
                .compose(AdvancedRetrofitHelper.<BaseResp>rxObservableTransformer(tag))
                .ignoreElements();
    }
}
