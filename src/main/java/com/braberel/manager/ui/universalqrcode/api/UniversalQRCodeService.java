/*
 * Declares the Retrofit calls for the universal QR code screen, each a form-encoded POST whose
 * reply arrives as an RxJava Observable.
 */
package com.braberel.manager.ui.universalqrcode.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.ui.universalqrcode.bean.UQBusinessBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UniversalQRCodeService {

    /**
     * Relative paths, resolved against the Retrofit base URL.
     */
    class Url {
        static final String MATTERS = "universal/qrcode/matters";
        static final String NEWS_MATTERS = "universal/qrcode/newmatters";
    }

    /**
     * Sends only the ciphertext field and gets one UQBusinessBean back.
     */
    @POST(Url.MATTERS)
    @FormUrlEncoded
    Observable<SimpleResp<UQBusinessBean>> getUQBusinessList(@Field("ciphertext") String ciphertext);

    /**
     * Posts the user id and gets a list of express entries back.
     */
    @POST(Url.NEWS_MATTERS)
    @FormUrlEncoded
    Observable<SimpleListResp<UserExpressBean>> getUnSignPostList(@Field("userId") String userId);

}
