/*
 * Declares the Retrofit endpoints used to check owner data for one house: list, fetch, add, update
 * and delete user records, review a whole house at once, and load parking and car info plus
 * guidance lists. Each call returns an RxJava Observable that wraps the payload in SimpleResp or,
 * for lists, SimpleListResp, and nothing is sent until it is subscribed.
 */
package com.braberel.manager.ui.visitowner.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.visitowner.bean.ParkingAndCarInfoBean
import com.braberel.manager.ui.visitowner.bean.VerifyFaqBean
import com.braberel.manager.ui.visitowner.bean.VerifyGuideBean
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerInfoBean
import com.braberel.manager.ui.visitowner.bean.VerifyUserDataBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

object VerifyOwnerInfoApi {
    /**
     * A getter rather than a stored value, so every read of api goes back through
     * Factory.getApi().
     */
    val api: NetApi
        get() = NetApi.Factory.getApi()

    interface NetApi {
        // The private constructor blocks instances, so only the companion's getApi is reachable.
        class Factory private constructor() {
            companion object {
                fun getApi(): NetApi {
                    // createService receives the NetApi interface, and the method annotations
                    // define each request.
                    return RetrofitManager.createService(NetApi::class.java)
                }
            }
        }

        /***
         * 根据门牌id获取列表
         * @param houseId
         */
        @GET("maindata/check/listByHouseId")
        fun getVerifyOwnerInfoList(@Query("houseId") houseId: String): Observable<SimpleResp<VerifyUserDataBean>>

        /***
         * 获取单个用户
         * @param pk
         */
        @GET("maindata/check/userInfo")
        fun getVerifyOwnerInfo(@Query("pk") pk: String): Observable<SimpleResp<VerifyOwnerInfoBean>>

        /***
         * 新增用户
         * @param requestBody
         */
        @POST("maindata/check/addUserInfo")
        fun addVerifyOwnerInfo(@Body requestBody: RequestBody): Observable<SimpleResp<Any>>

        /***
         * 更新用户
         * @param requestBody
         */
        @PUT("maindata/check/updateUserInfo")
        fun updateVerifyOwnerInfo(@Body requestBody: RequestBody): Observable<SimpleResp<Any>>

        /***
         * 删除用户
         * @param pk id
         */
        @DELETE("maindata/check/deleteUserInfo")
        fun deleteVerifyOwnerInfo(@Query("pk") pk: String, @Query("optType") optType: Int): Observable<SimpleResp<Any>>

        /***
         * 一键审核接口
         * @param houseId 门牌id
         * @param optType
         */
        @PUT("maindata/check/checkAllOfHouseId")
        @FormUrlEncoded
        fun checkAllVerifyOwnerInfo(@Field("houseId") houseId: String, @Field("optType") optType: Int): Observable<SimpleResp<Any>>

        /***
         * 获取车位和车辆
         * @param houseId 门牌id
         * @param userName 业主名称
         * @param mobileNums 业主手机号码
         */
        @GET("maindata/check/userCar")
        fun getUserCarList(@Query("houseId") houseId: String?, @Query("userName") userName: String, @Query("mobileNums") mobileNums: String): Observable<SimpleListResp<ParkingAndCarInfoBean>>

        /***
         * 车位和车辆详细指引
         * @param type
         */
        @GET("maindata/check/faq")
        fun getVerifyFaqList(@Query("type") type: Int): Observable<SimpleListResp<VerifyFaqBean>>

        /***
         * 车位和车辆简易指引
         */
        @GET("maindata/check/version")
        fun getVerifyGuideList(): Observable<SimpleListResp<VerifyGuideBean>>
    }
}
