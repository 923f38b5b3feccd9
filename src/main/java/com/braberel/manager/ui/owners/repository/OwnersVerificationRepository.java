/*
 * Wraps OwnersService for the verification screens. Each method calls one endpoint and composes it
 * with AdvancedRetrofitHelper's transformer, keyed by the tag the presenters pass, which is their
 * view. getDetail unwraps the payload, and operate reduces the response to completion or error.
 */
package com.braberel.manager.ui.owners.repository;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.owners.bean.OwnersVerificationDetailBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;

public class OwnersVerificationRepository {

    /**
     * The service is created once for each repository instance.
     */
    private OwnersService apiService = RetrofitManager.createService(OwnersService.class);

    public Observable<OwnersVerificationDetailBean> getDetail(String id, Object tag, boolean isWarning) {
        // The filter drops responses whose data is null, so the stream ends without an item and a
        // subscriber's success callback never runs.
        return (isWarning ? apiService.getWarningDetail(id) : apiService.getVerificationDetail(id))
                .compose(AdvancedRetrofitHelper.<SimpleResp<OwnersVerificationDetailBean>>rxObservableTransformer(tag))
                .filter(data -> data.getData() != null)
                .map(SimpleResp::getData);
    }

    public Observable<SimpleResp<Boolean>> dismissWarning(String id, String remark, Object tag) {
        return apiService
                .dismissWarning(id, remark)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(tag));
    }

    /**
     * ignoreElements discards the BaseResp, so callers learn only that the request completed or
     * failed.
     */
    public Completable operate(Map<String, String> params, Object tag) {
        return apiService.dealVerification(params)
                .compose(AdvancedRetrofitHelper.<BaseResp>rxObservableTransformer(tag))
                .ignoreElements();
    }

}
