package com.braberel.wearable.repository;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.braberel.wearable.api.CleanService;
import com.braberel.wearable.model.CommonResponse;
import com.braberel.wearable.model.OrderDetailResponse;
import com.braberel.wearable.model.OrderItem;
import com.braberel.wearable.model.OrderListResponse;
import com.braberel.wearable.retrofit.WearableRetrofitManager;
import com.braberel.wearable.utils.PhoneMessage;
import com.braberel.wearable.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 穿戴设备数据仓库类
 * 负责处理业务逻辑和网络请求调用
 */
public class WearableRepository {

    /**
     * Log tag for the exception logs and the report parameter log.
     */
    private static final String TAG = "WearableRepository";
    /**
     * Final and set only in the constructor, so every request method of one repository uses the
     * same service object.
     */
    private final CleanService apiService;
    
    /**
     * Nothing here sets a base URL or converter, so all of the HTTP client setup comes from
     * WearableRetrofitManager.
     */
    public WearableRepository() {
        // 初始化 Retrofit 服务
        apiService = WearableRetrofitManager.createService(CleanService.class);
    }

    /**
     * 上报位置数据
     * @param mobileLocation 手机位置信息
     * @param wristbandLocation 手环位置信息
     * @param wristbandBattery 手环电量
     * @param wristbandStatus 手环状态
     * @param callback 回调接口
     */
    public void reportLocation(AMapLocation mobileLocation, AMapLocation wristbandLocation, 
                               String wristbandBattery, String wristbandStatus,
                               ReportCallback callback) {
        // 构建请求参数
        Map<String, String> params = new HashMap<>();
        // AMapLocation uses error code 0 for a successful fix. A null location or any non-zero
        // code sends empty strings instead, so both phone coordinate keys are always present.
        if (mobileLocation != null && mobileLocation.getErrorCode() == 0) {
            // Coordinates go out as Java's default double text, e.g. 31.2304 becomes "31.2304".
            params.put("mobileLatitude", String.valueOf(mobileLocation.getLatitude()));
            params.put("mobileLongitude", String.valueOf(mobileLocation.getLongitude()));
        } else {
            params.put("mobileLatitude", "");
            params.put("mobileLongitude", "");
        }
        // Same rule for the wristband, checked on its own: a good phone fix with a null wristband
        // location leaves only the wristband pair empty.
        if (wristbandLocation != null && wristbandLocation.getErrorCode() == 0) {
            params.put("wristbandLatitude", String.valueOf(wristbandLocation.getLatitude()));
            params.put("wristbandLongitude", String.valueOf(wristbandLocation.getLongitude()));
        } else {
            params.put("wristbandLatitude", "");
            params.put("wristbandLongitude", "");
        }
        // Battery and status are forwarded as given; HashMap accepts nulls, so a null argument
        // becomes a null entry.
        params.put("wristbandBattery", wristbandBattery);
        params.put("wristbandStatus", wristbandStatus);

        // 发送请求
        Call<CommonResponse> call = apiService.report(params);
        
        // 异步执行请求
        call.enqueue(new Callback<CommonResponse>() {
            // Runs once the server answered. Success needs a 2xx code, a non-null body, status 100
            // and msg exactly "ok". The comparison is case-sensitive, so "OK" goes to the failure
            // branch.
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        CommonResponse commonResponse = response.body();
                        // 检查业务状态码，100表示成功
                        if (commonResponse.getStatus() == 100 && "ok".equals(commonResponse.getMsg())) {
                            callback.onSuccess();
                        } else {
                            // 状态码为错误
                            String errorMsg = "上报失败: " + commonResponse.getMsg();
                            // The server answered but rejected the report; the caller gets the
                            // server's msg behind the fixed prefix.
                            callback.onFailure(errorMsg);
                        }
                    } else {
                        // HTTP请求失败
                        String errorMsg = "上报失败: " + (response.message() != null ? response.message() : "未知错误");
                        // A non-2xx code or an empty body: the HTTP reason phrase is used, with
                        // the fixed fallback text when it is null.
                        callback.onFailure(errorMsg);
                    }
                } catch (Exception e) {
                    // An exception while reading the body is logged, and the caller still hears of
                    // the outcome through a generic parse-failure text.
                    Log.e(TAG, "上报位置数据异常: " + e.getMessage());
                    callback.onFailure("上报失败: 数据解析异常");
                }
            }

            // Retrofit calls this when no usable response was obtained, such as on a network
            // error. The throwable's message, or the fallback text, is passed on.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                String errorMsg = "上报失败: " + (t.getMessage() != null ? t.getMessage() : "未知错误");
                callback.onFailure(errorMsg);
            }
        });
        
        // Runs right after enqueue, before any reply, so it logs the parameters that were sent
        // whatever the outcome.
        Log.i(TAG, "上报位置数据: " + params.toString());
    }

    /**
     * 获取工单待办列表
     * @param curPage 当前页码
     * @param callback 回调接口
     */
    public void getTodoList(int curPage, OrderListCallback callback) {
        // 固定参数
        String status = "1";
        // The status filter "1" and the page size 20 are fixed, so callers choose only the page
        // number.
        int pageSize = 20;
        
        // curPage is passed through unchanged; nothing here checks its range.
        Call<OrderListResponse> call = apiService.getOrderPageList(curPage, pageSize, status);
        
        call.enqueue(new Callback<OrderListResponse>() {
            // Unlike report, this path does not check the business status code. A data block with
            // a non-null resultList is enough for success.
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // If data or resultList is null, the failure branch is taken with the
                        // server's msg. An empty resultList still succeeds, with zero items and
                        // the computed page flag.
                        OrderListResponse orderListResponse = response.body();
                        
                        // 检查响应是否有效
                        if (orderListResponse.getData() != null && orderListResponse.getData().getResultList() != null) {
                            // 转换数据并生成消息
                            List<PhoneMessage.Todo> todoList = new ArrayList<>();
                            
                            // 由于data不为null，直接从OrderListResponse获取curPage和maxPage
                            boolean hasNextPage = orderListResponse.getData().getCurPage() < orderListResponse.getData().getMaxPage();

                            for (OrderItem orderItem : orderListResponse.getData().getResultList()) {
                                // Null entries are skipped, so items can be fewer than the server
                                // returned.
                                if (orderItem != null) {
                                    PhoneMessage.Todo todo = new PhoneMessage.Todo();
                                    todo.id = String.valueOf(orderItem.getId());
                                    todo.content = orderItem.getContent();
                                    todo.remark = orderItem.getRemark();
                                    // The raw orderTime is replaced by the relative text from
                                    // TimeUtils.getTimeAgo.
                                    todo.time = TimeUtils.getTimeAgo(orderItem.getOrderTime());
                                    // List entries leave status and isMyOrder unset; only the
                                    // detail call fills those.
                                    todoList.add(todo);
                                }
                            }
                            
                            // 使用统一的消息生成工具类生成待办列表消息
                            PhoneMessage.TodoListData todoListData = new PhoneMessage.TodoListData();
                            todoListData.items = todoList;
                            // True only when the server's curPage is below maxPage. For example,
                            // page 1 of 3 gives true and page 3 of 3 gives false; a curPage past
                            // maxPage also gives false.
                            todoListData.hasNextPage = hasNextPage;
                            String messageJson = PhoneMessage.createTodoListMessage(todoListData);
                            // PhoneMessage can return null here. That case is reported as a
                            // conversion failure, so onSuccess never receives null from this
                            // branch.
                            if (messageJson != null) {
                                callback.onSuccess(messageJson);
                            } else {
                                // 如果消息生成失败，返回错误消息
                                callback.onFailure(PhoneMessage.createTodoListErrorMessage("NETWORK_ERROR", "工单列表转换失败"));
                            }
                        } else {
                            // 数据为空，返回错误消息
                            callback.onFailure(PhoneMessage.createTodoListErrorMessage("NETWORK_ERROR", orderListResponse.getMsg()));
                        }
                    } else {
                        // HTTP请求失败
                        callback.onFailure(PhoneMessage.createTodoListErrorMessage("NETWORK_ERROR", "获取工单列表失败: " + (response.message() != null ? response.message() : "未知错误")));
                    }
                } catch (Exception e) {
                    // Unlike report and detail, the exception text is also put into the caller's
                    // error message here.
                    Log.e(TAG, "获取工单列表异常: " + e.getMessage());
                    callback.onFailure(PhoneMessage.createTodoListErrorMessage("NETWORK_ERROR", "获取工单列表失败，数据解析异常: " + e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                // Every failure on this path, including an empty server result, reaches the caller
                // as a PhoneMessage-built error with code NETWORK_ERROR rather than as plain text.
                callback.onFailure(PhoneMessage.createTodoListErrorMessage("NETWORK_ERROR", "获取工单列表失败: " + (t.getMessage() != null ? t.getMessage() : "未知错误")));
            }
        });
    }
    
    /**
     * 获取工单详情
     * @param orderId 工单ID
     * @param callback 回调接口
     */
    public void getOrderDetail(String orderId, OrderDetailCallback callback) {
        // orderId becomes the id query parameter unchanged; nothing here checks it for null or
        // empty.
        Call<OrderDetailResponse> call = apiService.getOrderDetail(orderId);
        
        call.enqueue(new Callback<OrderDetailResponse>() {
            @Override
            public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        OrderDetailResponse detailResponse = response.body();
                        
                        // Success needs status 100 and non-null data. Unlike report and complete,
                        // msg is not compared with "ok".
                        if (detailResponse.getStatus() == 100 && detailResponse.getData() != null) {
                            // 转换数据并生成消息
                            PhoneMessage.Todo todo = new PhoneMessage.Todo();
                            todo.id = String.valueOf(detailResponse.getData().getId());
                            todo.content = detailResponse.getData().getContent();
                            todo.remark = detailResponse.getData().getRemark();
                            // The detail also carries status and isMyOrder, which the list entries
                            // leave unset.
                            todo.status = detailResponse.getData().getStatus();
                            todo.time = TimeUtils.getTimeAgo(detailResponse.getData().getOrderTime());
                            todo.isMyOrder = detailResponse.getData().isMyOrder();
                            String messageJson = PhoneMessage.createOrderDetailMessage(todo);
                            // A null from PhoneMessage becomes a conversion-failure error, so
                            // onSuccess never receives null here.
                            if (messageJson != null) {
                                callback.onSuccess(messageJson);
                            } else {
                                callback.onFailure(PhoneMessage.createOrderDetailErrorMessage("NETWORK_ERROR", "工单详情转换失败"));
                            }
                        } else {
                            // 业务状态码错误
                            callback.onFailure(PhoneMessage.createOrderDetailErrorMessage("NETWORK_ERROR", "获取工单详情失败: " + detailResponse.getMsg()));
                        }
                    } else {
                        // HTTP请求失败
                        callback.onFailure(PhoneMessage.createOrderDetailErrorMessage("NETWORK_ERROR", "获取工单详情失败: " + (response.message() != null ? response.message() : "未知错误")));
                    }
                } catch (Exception e) {
                    // The exception is logged, and the caller gets a detail error with a fixed
                    // parse-failure text.
                    Log.e(TAG, "获取工单详情异常: " + e.getMessage());
                    callback.onFailure(PhoneMessage.createOrderDetailErrorMessage("NETWORK_ERROR", "获取工单详情失败: 数据解析异常"));
                }
            }

            @Override
            public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                // No usable response: the throwable's message, or the fallback text, goes into a
                // PhoneMessage-built detail error.
                callback.onFailure(PhoneMessage.createOrderDetailErrorMessage("NETWORK_ERROR", "获取工单详情失败: " + (t.getMessage() != null ? t.getMessage() : "未知错误")));
            }
        });
    }
    
    /**
     * 完成工单
     * @param orderId 工单ID
     * @param callback 回调接口
     */
    public void completeOrder(String orderId, CompleteOrderCallback callback) {
        // 构建请求参数
        Map<String, String> params = new HashMap<>();
        // The order id is the only field of the POST body.
        params.put("orderId", orderId);
        
        Call<CommonResponse> call = apiService.completeOrder(params);
        
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    // Same success rule as report: a 2xx code, a non-null body, status 100 and msg
                    // exactly "ok".
                    if (response.isSuccessful() && response.body() != null) {
                        CommonResponse commonResponse = response.body();
                        // 检查业务状态码，100表示成功
                        if (commonResponse.getStatus() == 100 && "ok".equals(commonResponse.getMsg())) {
                            callback.onSuccess();
                        } else {
                            // 状态码为错误
                            callback.onFailure("完成工单失败: " + commonResponse.getMsg());
                        }
                    } else {
                        // HTTP请求失败
                        callback.onFailure("完成工单失败: " + (response.message() != null ? response.message() : "未知错误"));
                    }
                } catch (Exception e) {
                    // A parse exception is logged and reported as plain text with the fixed
                    // parse-failure wording.
                    Log.e(TAG, "完成工单异常: " + e.getMessage());
                    callback.onFailure("完成工单失败: 数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // No usable response: the throwable's message, or the fallback text, is sent as
                // plain text.
                callback.onFailure("完成工单失败: " + (t.getMessage() != null ? t.getMessage() : "未知错误"));
            }
        });
    }

    /**
     * 上报位置回调接口
     */
    public interface ReportCallback {
        /**
         * Reached only after a 2xx reply with status 100 and msg "ok".
         */
        void onSuccess();
        /**
         * Receives plain text starting with the report-failure prefix, never a PhoneMessage-built
         * error.
         */
        void onFailure(String message);
    }
    
    /**
     * 工单列表回调接口
     */
    public interface OrderListCallback {
        /**
         * data is the string PhoneMessage built from one page of converted orders plus the
         * next-page flag.
         */
        void onSuccess(String data);
        /**
         * message is itself a PhoneMessage-built error with code NETWORK_ERROR, not plain text.
         */
        void onFailure(String message);
    }
    
    /**
     * 工单详情回调接口
     */
    public interface OrderDetailCallback {
        /**
         * data is the string PhoneMessage built from a single converted order, including its
         * status and isMyOrder.
         */
        void onSuccess(String data);
        /**
         * Like the list callback, the failure message is a PhoneMessage-built error with code
         * NETWORK_ERROR.
         */
        void onFailure(String message);
    }
    
    /**
     * 完成工单回调接口
     */
    public interface CompleteOrderCallback {
        /**
         * Reached only after a 2xx reply with status 100 and msg "ok".
         */
        void onSuccess();
        /**
         * Receives plain text starting with the complete-order failure prefix.
         */
        void onFailure(String message);
    }
}
