package com.braberel.manager.ui.settings.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.settings.bean.InviteSuccessItemBean;
import com.braberel.manager.ui.settings.bean.MyInviteCodeBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints of "我的邀请码": the user's own invite code with its counts, and the owners who
 * registered with it. The paths are relative to the client's base URL.
 */
public interface InviteCodeService {
    interface ApiUrl {
        String MY_INVITE_CODE_INFO = "invite/myInviteCode";

        String INVITE_SUCCESS_OWNER_LIST = "invite/ownerList";
    }

    @GET(ApiUrl.MY_INVITE_CODE_INFO)
    Observable<SimpleResp<MyInviteCodeBean>> getMyInviteCodeInfo();

    /**
     * One page of invited owners; the map carries curPage and pageSize.
     */
    @GET(ApiUrl.INVITE_SUCCESS_OWNER_LIST)
    Observable<SimplePagedListResp<InviteSuccessItemBean>> getOwnerList(@QueryMap Map<String, String> params);
}
