package com.braberel.manager.ui.itemout.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.ui.itemout.bean.ItemOutBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Goods going out of the community (item release). Paths are relative to the Retrofit base URL.
 */
interface ItemOutService {

    /** Records by page: curPage, pageSize and an optional search keyword (ownerName, roomAddress or goods). */
    @GET("goods/out")
    fun getItemOutList(@QueryMap params: Map<String, String?>): Observable<SimplePagedListResp<ItemOutBean>>

    /** One record, by goodsOutId or by the scanned qrCode. */
    @GET("goods/out/detail")
    fun getItemOutDetail(@QueryMap params: Map<String, String>): Observable<SimpleResp<ItemOutBean>>

    /** Registers goods going out: room, owner, goods, pictures and remark. */
    @FormUrlEncoded
    @POST("goods/out")
    fun registerItemOut(@FieldMap params: Map<String, String>): Observable<BaseResp>

    /** Lets the goods of goodsOutId pass, with an optional remark. */
    @FormUrlEncoded
    @POST("goods/out/pass")
    fun sureToOut(@FieldMap params: Map<String, String>): Observable<BaseResp>
}
