/*
 * Declares the Retrofit endpoints for owner management. Reads cover the pending-verification
 * count, paged lists at a caller-supplied URL, and verification, warning, real-name and report
 * details. Form-encoded submissions cover verification decisions, real-name approval, warning
 * write-off and report handling. Each method returns an RxJava Observable of the server's response
 * type, which OwnersVerificationRepository composes with the retrofit manager's transformer.
 */
package com.braberel.manager.ui.owners.repository;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.owners.bean.OwnersListItemBean;
import com.braberel.manager.ui.owners.bean.OwnersReportDetailBean;
import com.braberel.manager.ui.owners.bean.OwnersVerificationDetailBean;
import com.braberel.manager.ui.owners.bean.RealnameDetailBean;
import com.braberel.manager.ui.owners.bean.ToVerifyCount;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OwnersService {

    @GET("owner/ownerExamineCount")
    Observable<SimpleResp<ToVerifyCount>> getToVerifyCount();

    @GET
    Observable<SimplePagedListResp<OwnersListItemBean>> getListData(@Url String url, @QueryMap Map<String, String> params);

    /**
     * This shares its result type with getWarningDetail, so the repository can switch between the
     * two behind a single chain.
     */
    @GET("owner/getOwnerExamineDetail")
    Observable<SimpleResp<OwnersVerificationDetailBean>> getVerificationDetail(@Query("assetId") String id);

    @GET("ownerRegisterWarning/detail")
    Observable<SimpleResp<OwnersVerificationDetailBean>> getWarningDetail(@Query("warningId") String id);

    @FormUrlEncoded
    @POST("ownerRegisterWarning/writeOff")
    Observable<SimpleResp<Boolean>> dismissWarning(@Field("warningId") String id, @Field("remark") String remark);

    @GET("owner/getOwnerRealnameApproveDetail")
    Observable<SimpleResp<RealnameDetailBean>> getRealnameDetail(@Query("realnameApproveId") String id);

    /**
     * The map entries become form fields. Their keys come from the presenters' API_PARAM_*
     * constants, such as assetId and isExamine.
     */
    @FormUrlEncoded
    @POST("owner/ownerExamine")
    Observable<BaseResp> dealVerification(@FieldMap Map<String, String> params);

    /**
     * This is the only endpoint here that uses PUT, still with a form-encoded body.
     */
    @FormUrlEncoded
    @PUT("owner/realnameApprove")
    Observable<BaseResp> dealRealnameAuthentication(@FieldMap Map<String, String> params);

    /**
     * 举报详情，id 为举报地址的 complaintAddressId
     */
    @GET("owner/getComplaintAddressDetail")
    Observable<SimpleResp<OwnersReportDetailBean>> getReportDetail(@Query("complaintAddressId") String id);

    /**
     * 处理举报（修正地址、移除被举报人或忽略），键为 ReportBasePresenter / ReportOperationPresenter 的
     * API_PARAM_* 值
     */
    @FormUrlEncoded
    @POST("owner/dealComplaintAddress")
    Observable<BaseResp> dealReport(@FieldMap Map<String, String> params);
}
