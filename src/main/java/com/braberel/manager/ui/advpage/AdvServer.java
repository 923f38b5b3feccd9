/*
 * Retrofit API that fetches the community advertisement wrapped in SimpleResp.
 */
package com.braberel.manager.ui.advpage;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdvServer {
    @GET("/ad/getCommunityAd")
    Call<SimpleResp<AdvBean>> getAdv();
}
