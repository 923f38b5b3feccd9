package com.braberel.manager.ui.itemborrowing.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectCategoryBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Lending goods to owners and others. Paths are relative to the Retrofit base URL.
 */
interface ItemBorrowingService {

    /** Orders by page: curPage, pageSize, optional lendStatus and a search keyword. */
    @GET("goods/lend/order")
    fun getItemBorrowingList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<ItemBorrowingItemBean>>

    @GET("goods/lend/order/{orderId}")
    fun getItemBorrowingDetail(@Path("orderId") orderId: String): Observable<SimpleResp<ItemBorrowingItemBean>>

    /** The order a lending QR code stands for. */
    @GET("goods/lend/order/qrcode/{code}")
    fun getDetailByQrCode(@Path("code") qrcode: String): Observable<SimpleResp<ItemBorrowingItemBean>>

    /** The goods that can be lent, by category. */
    @GET("goods/lend/category")
    fun getObjectCategories(): Observable<SimpleListResp<ItemBorrowingObjectCategoryBean>>

    /** A new lending: borrower, planned return time and lendGoodsStr, a JSON array of goods and numbers. */
    @FormUrlEncoded
    @POST("goods/lend/order")
    fun submitLendForm(@FieldMap params: Map<String, String>): Observable<BaseResp>

    /** Hands out an order the owner made in the owner app. */
    @FormUrlEncoded
    @POST("goods/lend/order/{orderId}/confirm")
    fun confirmOrderFromOwnerApp(
        @Path("orderId") orderId: String,
        @Field("planReturnTime") planReturnTime: String
    ): Observable<BaseResp>

    /** orderId, lendGoodsStr (a JSON array of goods and return numbers) and an optional remark. */
    @FormUrlEncoded
    @POST("goods/lend/order/return")
    fun returnObjects(@FieldMap params: Map<String, String>): Observable<BaseResp>

    /** Sends the borrower a text message with the lending code. */
    @FormUrlEncoded
    @POST("goods/lend/code")
    fun sendBorrowingCode(@FieldMap params: Map<String, String>): Observable<BaseResp>

    /** Reminds the owner to bring the goods back. */
    @POST("goods/lend/order/{orderId}/remind")
    fun remind(@Path("orderId") orderId: String): Observable<BaseResp>
}
