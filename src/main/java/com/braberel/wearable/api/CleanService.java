package com.braberel.wearable.api;

import com.braberel.wearable.model.CommonResponse;
import com.braberel.wearable.model.OrderDetailResponse;
import com.braberel.wearable.model.OrderListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 工单相关接口
 */
public interface CleanService {

    /**
     * 上报位置数据
     * @param params 包含位置信息的参数
     * @return 上报结果
     */
    @POST("clean/wristband/report")
    Call<CommonResponse> report(@Body Map<String, String> params);
    
    /**
     * 获取工单待办列表
     * @param curPage 当前页码
     * @param pageSize 每页条数
     * @param status 状态参数
     * @return 工单列表响应
     */
    @GET("clean/order/pageList")
    Call<OrderListResponse> getOrderPageList(
            @Query("curPage") int curPage,
            @Query("pageSize") int pageSize,
            @Query("status") String status
    );
    
    /**
     * 获取工单详情
     * @param id 工单ID
     * @return 工单详情响应
     */
    @GET("clean/order/detail")
    Call<OrderDetailResponse> getOrderDetail(@Query("id") String id);
    
    /**
     * 完成工单
     * @param params 包含orderId的参数
     * @return 操作结果
     */
    @POST("clean/order/complete")
    Call<CommonResponse> completeOrder(@Body Map<String, String> params);

}
