/*
 * Wraps the owners web service for reports: it fetches one report's detail and submits a handling
 * request. Both calls pass through the helper's observable transformer, keyed by the caller's tag.
 * The detail stream unwraps the response payload. The operation stream discards any payload and
 * signals only completion or error.
 */
package com.braberel.manager.ui.owners.repository;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.owners.bean.OwnersReportDetailBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class OwnersReportRepository {
    private OwnersService apiService;

    public OwnersReportRepository() {
        apiService = RetrofitManager.createService(OwnersService.class);
    }

    public Observable<OwnersReportDetailBean> getDetail(String id, Object tag) {
        return apiService.getReportDetail(id)
                .compose(AdvancedRetrofitHelper.<SimpleResp<OwnersReportDetailBean>>rxObservableTransformer(tag))
                .filter(new Predicate<SimpleResp<OwnersReportDetailBean>>() {
                    @Override
                    public boolean test(SimpleResp<OwnersReportDetailBean> simpleResp) throws Exception {
                        return simpleResp.getData() != null;
                    }
                }).map(new Function<SimpleResp<OwnersReportDetailBean>, OwnersReportDetailBean>() {
                    @Override
                    public OwnersReportDetailBean apply(SimpleResp<OwnersReportDetailBean> simpleResp) throws Exception {
                        return simpleResp.getData();
                    }
                });
    }

    public Completable operate(Map<String, String> params, Object tag) {
        // ignoreElements turns the response stream into a Completable, so callers learn only
        // whether the request succeeded or failed.
        return apiService.dealReport(params)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(tag))
            .ignoreElements();
    }
}
