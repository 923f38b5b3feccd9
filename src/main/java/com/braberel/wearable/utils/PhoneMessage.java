/*
 * Builds and reads the JSON messages exchanged with the phone, each an object holding a cmd string
 * and a data payload. Outgoing messages are assembled as HashMaps and serialized by one shared
 * Gson instance, either through create or inline when a result needs a success flag nested inside
 * data. Incoming text is usually turned into a Map by parseResponse first, and the parse and get
 * methods then pull fields out of that map; the detail parsers take the raw string instead. Most
 * parsers report trouble by logging and returning null or false rather than throwing.
 */
package com.braberel.wearable.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息封装器
 * 
 * 使用方法：
 * - 发送消息：createXxxMessage() 方法生成 JSON 字符串
 * - 接收消息：parseXxx() 方法解析 JSON 字符串为对象
 * 
 * 命令类型：
 * - loc: 定位请求
 * - list: 获取工单列表请求
 * - list_result: 工单列表结果
 * - done: 完成工单请求
 * - done_result: 完成工单结果
 * - detail: 获取工单详情请求
 * - detail_result: 工单详情结果
 * - loc_result: 定位结果
 * - update: 更新请求
 */
public class PhoneMessage {
    public static final String TAG = "PhoneMessage";
    /**
     * Shared by every static method here; with Gson's default settings, map entries whose value is
     * null are left out of the serialized text.
     */
    private static final Gson gson = new Gson();

    // ==================== 命令类型 ====================

    /**
     * 命令类型常量
     */
    public static class CMD {
        /** 定位请求 */
        public static final String LOCATION = "loc";
        /** 获取工单列表请求 */
        public static final String GET_TODO = "list";
        /** 工单列表结果 */
        public static final String TODO_RESULT = "list_result";
        /** 完成工单请求 */
        public static final String COMPLETE = "done";
        /** 完成工单结果 */
        public static final String COMPLETE_RESULT = "done_result";
        /** 获取工单详情请求 */
        public static final String DETAIL = "detail";
        /** 工单详情结果 */
        public static final String DETAIL_RESULT = "detail_result";
        /** 定位结果 */
        public static final String LOCATION_RESULT = "loc_result";
        /** 更新请求 */
        public static final String UPDATE = "update";
    }

    /**
     * 错误码常量
     */
    public static class ERROR {
        /** 获取位置超时 */
        public static final String LOCATION_TIMEOUT = "LOCATION_TIMEOUT";
        /** 位置信息获取失败 */
        public static final String LOCATION_ERROR = "LOCATION_ERROR";
        /** 网络错误 */
        public static final String NETWORK_ERROR = "NETWORK_ERROR";
    }

    // ==================== 工厂方法 ====================

    /**
     * 判断是否为指定命令
     * 
     * @param jsonString JSON 字符串
     * @param cmd 命令类型
     * @return true 如果是指定命令
     */
    public static boolean isCommand(String jsonString, String cmd) {
        try {
            // With a raw Map target, Gson reads JSON numbers as Double and nested objects as maps;
            // null or empty input yields a null map, whose get throws into the catch, so
            // unreadable text simply counts as not matching.
            Map<String, Object> map = gson.fromJson(jsonString, Map.class);
            return cmd.equals(map.get("cmd"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 创建定位请求
     * 使用 {@link CMD#LOCATION} 命令
     * 
     * @return JSON 字符串
     */
    public static String createLocationRequest() {
        // No payload is passed, and Gson drops the null data entry by default, so the text carries
        // only the cmd key.
        return create(CMD.LOCATION, null);
    }

    /**
     * 创建更新请求
     * 使用 {@link CMD#UPDATE} 命令
     * 
     * @param id 工单 ID
     * @return JSON 字符串
     */
    public static String createUpdateRequest(String id) {
        Map<String, Object> data = new HashMap<>();
        // The id is sent exactly as given; a null id is omitted by Gson, leaving data as an empty
        // object.
        data.put("id", id);
        return create(CMD.UPDATE, data);
    }

    /**
     * 创建完成工单请求
     * 使用 {@link CMD#COMPLETE} 命令
     * 
     * @param id 工单 ID
     * @return JSON 字符串
     */
    public static String createCompleteRequest(String id) {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        return create(CMD.COMPLETE, data);
    }

    public static String createTodoDetail(Todo todo) {
        return create(CMD.DETAIL, todo);
    }

    /**
     * 解析消息为 Map
     * 
     * @param jsonString JSON 字符串
     * @return 解析后的 Map，失败返回 null
     */
    public static Map<String, Object> parseResponse(String jsonString) {
        try {
            // The anonymous TypeToken subclass keeps the generic type so Gson builds a Map<String,
            // Object>; numbers still come back as Double, which is why the readers below test for
            // Double and Number.
            return gson.fromJson(jsonString, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            Log.e(TAG, "消息解析失败", e);
            return null;
        }
    }

    /**
     * 判断结果是否成功
     * 
     * @param map 解析后的 Map
     * @return true 如果 success 为 true
     */
    public static boolean isSuccess(Map<String, Object> map) {
        // Success is read one level down, at data.success, where the result builders put it; a
        // missing data object, or a success value that is anything other than boolean true, counts
        // as failure.
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        return data != null && Boolean.TRUE.equals(data.get("success"));
    }

    // ==================== Location (定位) ====================

    /**
     * 定位数据
     */
    public static class LocationData {
        public double lat;
        public double lng;

        public LocationData(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * 从 Map 中获取定位数据
     * 
     * @param map 解析后的 Map
     * @return LocationData 或 null
     */
    public static LocationData getLocationData(Map<String, Object> map) {
        if (isSuccess(map)) {
            // Coordinates sit two levels deep, at data.data.lat and data.data.lng; the Double
            // casts rely on Gson reading every JSON number as Double.
            Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) map.get("data")).get("data");
            if (data != null) {
                return new LocationData(
                        (Double) data.get("lat"),
                        (Double) data.get("lng"));
            }
        }
        return null;
    }

    // ==================== Internal Helper ====================

    /**
     * 创建通用消息
     * 
     * @param cmd 命令类型
     * @param data 数据内容
     * @return JSON 字符串
     */
    private static String create(String cmd, Object data) {
        Map<String, Object> message = new HashMap<>();
        // HashMap does not keep insertion order, so the key order in the output is not fixed and
        // receivers must look fields up by name.
        message.put("cmd", cmd);
        message.put("data", data);
        return gson.toJson(message);
    }

    // ==================== TodoList (工单列表) ====================

    /**
     * 工单项
     */
    public static class Todo {
        public String id;
        public String content;
        public String time;
        public String remark;
        public boolean isMyOrder;
        public int status;
        public String processType;
    }

    /**
     * 工单列表数据
     */
    public static class TodoListData {
        public List<Todo> items;
        public boolean hasNextPage;
    }

    /**
     * 获取工单列表请求类
     */
    public static class GetTodoRequest {
        public int page;
    }

    /**
     * 创建工单列表消息
     * 使用 {@link CMD#TODO_RESULT} 命令
     * 
     * @return JSON 字符串
     */
    public static String createTodoListMessage(TodoListData todoListData) {
        Map<String, Object> message = new HashMap<>();
        message.put("cmd", CMD.TODO_RESULT);

        // Unlike create, the payload is wrapped as data.success plus data.data, the shape that
        // isSuccess and getLocationData read.
        Map<String, Object> data = new HashMap<>();
        data.put("success", true);
        data.put("data", todoListData);

        message.put("data", data);
        return gson.toJson(message);
    }

    /**
     * 创建工单列表错误消息
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     * @return JSON 字符串
     */
    public static String createTodoListErrorMessage(String errorCode, String errorMessage) {
        Map<String, Object> message = new HashMap<>();
        message.put("cmd", CMD.TODO_RESULT);

        Map<String, Object> data = new HashMap<>();
        // Failure replies share the cmd of success replies, so a receiver tells them apart only
        // through data.success; the error fields use the keys errorCode and errorMessage.
        data.put("success", false);
        data.put("errorCode", errorCode);
        data.put("errorMessage", errorMessage);

        message.put("data", data);
        return gson.toJson(message);
    }

    /**
     * 解析工单列表请求类
     * 
     * @param map 解析后的 Map
     * @return GetTodoRequest 对象或 null
     */
    public static GetTodoRequest parseGetTodoRequest(Map<String, Object> map) {
        try {
            Map<String, Object> data = (Map<String, Object>) map.get("data");
            if (data != null) {
                GetTodoRequest todoListRequest = new GetTodoRequest();
                Object pageObj = data.get("page");
                // Gson parses JSON numbers into Double, so a page of 2 arrives as 2.0 and intValue
                // turns it back into 2; the Integer branch covers maps built in code rather than
                // parsed.
                if (pageObj instanceof Double) {
                    todoListRequest.page = ((Double) pageObj).intValue();
                } else if (pageObj instanceof Integer) {
                    todoListRequest.page = (Integer) pageObj;
                } else {
                    Log.e(TAG, "page 字段类型不合法: " + pageObj.getClass().getSimpleName());
                    return null;
                }
                return todoListRequest;
            }
        } catch (Exception e) {
            Log.e(TAG, "解析获取工单列表请求失败", e);
        }
        // Reached when the data object is absent or an exception was caught above.
        return null;
    }

    // ==================== CompleteTodo (完成工单) ====================

    /**
     * 完成工单请求类
     */
    public static class CompleteTodoRequest {
        public String id;
    }

    /**
     * 解析完成工单请求
     * 
     * @param map 解析后的 Map
     * @return CompleteTodoRequest 对象或 null
     */
    public static CompleteTodoRequest parseCompleteTodoRequest(Map<String, Object> map) {
        try {
            Map<String, Object> data = (Map<String, Object>) map.get("data");
            if (data != null) {
                CompleteTodoRequest request = new CompleteTodoRequest();
                Object idObj = data.get("id");
                if (idObj == null) {
                    Log.e(TAG, "id 字段为空");
                    return null;
                }
                if (idObj instanceof String) {
                    request.id = (String) idObj;
                } else if (idObj instanceof Number) {
                    request.id = ((Number) idObj).toString();
                } else {
                    Log.e(TAG, "id 字段类型不合法: " + idObj.getClass().getSimpleName());
                    return null;
                }
                return request;
            }
        } catch (Exception e) {
            Log.e(TAG, "解析完成工单请求失败", e);
        }
        return null;
    }

    /**
     * 创建完成工单结果消息
     * 使用 {@link CMD#COMPLETE_RESULT} 命令
     * 
     * @param success 是否成功
     * @param errorMessage 错误消息
     * @return JSON 字符串
     */
    public static String createCompleteResultMessage(boolean success, String errorMessage) {
        Map<String, Object> data = new HashMap<>();
        // Null entries, including errorMessage on a success, are dropped by Gson's default, so a
        // success reply carries only the success flag inside data.
        data.put("data", null);
        data.put("success", success);
        data.put("errorMessage", errorMessage);

        Map<String, Object> message = new HashMap<>();
        message.put("cmd", CMD.COMPLETE_RESULT);
        message.put("data", data);

        return gson.toJson(message);
    }

    // ==================== OrderDetail (工单详情) ====================

    /**
     * 解析工单详情
     * 
     * @param jsonString 响应字符串
     * @return Todo 或 null
     */
    public static Todo parseTodoDetail(String jsonString) {
        try {
            JsonObject jsonObject = gson.fromJson(jsonString, JsonObject.class);
            JsonObject todoObject = jsonObject.getAsJsonObject("data");
            if (todoObject != null && todoObject.has("success")) {
                todoObject = todoObject.getAsJsonObject("data");
            }
            // Fields absent from the JSON keep their Java defaults, for example status 0 and
            // isMyOrder false.
            return gson.fromJson(todoObject, Todo.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "解析工单详情消息失败", e);
            return null;
        }
    }

    /**
     * 解析工单详情内容
     * 
     * @param jsonString 响应字符串
     * @return content 或 null
     */
    public static String getContentFromDetailMessage(String jsonString) {
        Todo todo = parseTodoDetail(jsonString);
        if (todo != null) {
            return todo.content;
        } else {
            Log.e(TAG, "解析工单详情消息失败");
            return null;
        }
    }

    /**
     * 创建工单详情消息（成功响应）
     * 使用 {@link CMD#DETAIL_RESULT} 命令
     * 
     * @param todo 工单内容
     * @return JSON 字符串
     */
    public static String createOrderDetailMessage(Todo todo) {
        if (todo == null) {
            Log.w(TAG, "创建工单详情消息失败：detail 为 null");
            return null;
        }

        try {
            Map<String, Object> message = new HashMap<>();
            message.put("cmd", CMD.DETAIL_RESULT);

            Map<String, Object> data = new HashMap<>();
            data.put("success", true);
            data.put("data", todo);

            message.put("data", data);
            return gson.toJson(message);
        } catch (Exception e) {
            Log.e(TAG, "创建工单详情消息失败", e);
            return null;
        }
    }

    /**
     * 创建工单详情错误消息
     * 使用 {@link CMD#DETAIL_RESULT} 命令
     * 
     * @param errorCode 错误码
     * @param message 错误消息
     * @return JSON 字符串
     */
    public static String createOrderDetailErrorMessage(String errorCode, String message) {
        // Both values are required; unlike createTodoListErrorMessage, the keys here are code and
        // message, so receivers must read each result type with its own keys.
        if (TextUtils.isEmpty(errorCode) || TextUtils.isEmpty(message)) {
            Log.w(TAG, "创建工单详情错误消息失败：errorCode 或 message 为空");
            return null;
        }

        try {
            Map<String, Object> msg = new HashMap<>();
            msg.put("cmd", CMD.DETAIL_RESULT);

            Map<String, Object> data = new HashMap<>();
            data.put("code", errorCode);
            data.put("message", message);
            data.put("success", false);

            msg.put("data", data);
            return gson.toJson(msg);
        } catch (Exception e) {
            Log.e(TAG, "创建工单详情错误消息失败", e);
            return null;
        }
    }

    /**
     * 解析工单详情请求中的 orderId
     * 
     * @param map 解析后的 Map
     * @return orderId 或 null
     */
    public static String parseOrderIdFromDetailRequest(Map<String, Object> map) {
        try {
            Map<String, Object> data = (Map<String, Object>) map.get("data");
            if (data != null) {
                // The same id rules as parseCompleteTodoRequest apply: strings pass through
                // unchanged, numbers are turned into text, and anything else gives null.
                Object id = data.get("id");
                if (id == null) {
                    Log.e(TAG, "id 字段为空");
                    return null;
                }
                if (id instanceof String) {
                    return (String) id;
                } else if (id instanceof Number) {
                    return ((Number) id).toString();
                } else {
                    Log.e(TAG, "id 字段类型不合法: " + id.getClass().getSimpleName());
                    return null;
                }
            } else {
                Log.e(TAG, "消息缺少data字段");
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "解析工单详情请求失败", e);
        }
        return null;
    }
}
