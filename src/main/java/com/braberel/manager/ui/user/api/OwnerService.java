/*
 * Declares the Retrofit endpoints for owner management: labels, owner search, unregistered rooms,
 * owner detail, saving, editing and auditing owners, and marking an owner as read. Label calls and
 * one owner-search variant return RxJava Observables. The other calls return Call objects that the
 * caller must enqueue or execute. Form-encoded requests send their parameters as form fields, and
 * GET requests send them as query parameters.
 */
package com.braberel.manager.ui.user.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.LabelBean;
import com.braberel.manager.model.bean.OwnerAddResp;
import com.braberel.manager.model.bean.OwnerSearchBean;
import com.braberel.manager.model.entity.OwnerInfoEntity;
import com.braberel.manager.ui.user.bean.AssetIdBean;
import com.braberel.manager.ui.user.bean.NoRegisterBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OwnerService {

    /**
     * 获取所有标标签列表
     */
    @GET("label/getLabelList")
    Observable<SimpleListResp<LabelBean>> getAllLabel();

    /**
     * 添加标签
     */
    @FormUrlEncoded
    @POST("label/addLabel")
    Observable<SimpleResp<LabelBean>> addLabel(@Field("labelName")String labelName);

    /**
     * 判断标签是否存在
     */
    @GET("label/isLabelExists")
    Observable<SimpleListResp<String>> isLabelExists(@Query("labelName") String labelName);

    /**
     * The query map is sent as-is as query parameters; paging keys are expected in it.
     */
    @GET("owner/ownerSearch")
    Call<SimplePagedListResp<OwnerSearchBean>> getOwnerList(
            @QueryMap Map<String, Object> map
    );

    /**
     * Same endpoint as getOwnerList, but it returns an Observable so it can be composed with Rx
     * operators.
     */
    @GET("owner/ownerSearch")
    Observable<SimplePagedListResp<OwnerSearchBean>> getOwnerListObservable(
            @QueryMap Map<String, Object> map
    );

    /**
     * curPage and pageSize are sent as query parameters for the paged list of rooms.
     */
    @GET("community/getNoRegisterRoom")
    Call<SimplePagedListResp<NoRegisterBean>> getNoRegisterRoom(
            @Query("curPage") int curPage,
            @Query("pageSize") int pageSize
    );

    /**
     * All three values are sent as query parameters, and a null String leaves that parameter out
     * of the URL.
     */
    @GET("owner/getOwnerDetail")
    Call<SimpleResp<OwnerInfoEntity.OwnerInfoData>> getOwnerDetail(
            @Query("assetId") String assetId,
            @Query("ownerId") String ownerId,
            @Query("status") String status
    );

    /**
     * The FieldMap values are Objects, so each one is sent as its toString() form field.
     */
    @FormUrlEncoded
    @POST("owner/saveOwnerInfo")
    Call<SimpleResp<OwnerAddResp>> addOwnerByCall(@FieldMap Map<String, Object> map);

    /**
     * This is a GET call, even though it updates the read flag for the owner and room pair.
     */
    @GET("owner/updateIsRead")
    Call<SimpleResp<Object>> updateIsRead(
            @Query("ownerId") String ownerId,
            @Query("roomId") String roomId
    );

    /**
     * PUT with form-encoded fields; the String map matches the one built by
     * OwnerInquiryHelper.createUpdateOwnerInfoParamMap.
     */
    @FormUrlEncoded
    @PUT("owner/modifyOwnerInfo")
    Call<SimpleResp<AssetIdBean>> updateOwner(@FieldMap Map<String, String> map);

    /**
     * The status and auditId form fields are sent to the audit endpoint, and the response carries
     * a Boolean.
     */
    @FormUrlEncoded
    @POST("owner/auditOwnerInfo")
    Call<SimpleResp<Boolean>> ownerAudit(
        @Field("status") String status,
        @Field("auditId") String auditId
    );
}
