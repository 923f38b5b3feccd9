/*
 * Flattens an object and an optional JSON string into one key=value&key=value request string.
 * toMap serializes the object with Gson and reads the top-level keys back through org.json, so
 * each value becomes its string form. getRequestData appends those pairs, then the JSON string's
 * pairs, and trims the final ampersand. JSON errors are logged, not thrown.
 */
package com.ez.dclog.utils;

import com.ez.baselib.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EZDcLogUtil {
    private static final String TAG = "EZDcLogPresenter";

    /**
     * 将对象字段和JSON内容拼接成 key=value&key=value 形式的请求参数（跳过 systemName）
     */
    public static StringBuffer getRequestData(Object object, String logContent) {
        // A null object yields null even when logContent has data.
        if (object == null) {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer();
        Map<String, String> objectMap = toMap(object);

        if (objectMap != null && objectMap.size() > 0) {
            try {
                for (Map.Entry<String, String> entry : objectMap.entrySet()) {
                    stringBuffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            } catch (Exception e) {
                LogUtil.printErrStackTrace(TAG, e.fillInStackTrace());
            }
        }

        // Content pairs follow the object's pairs, so a key present in both appears twice;
        // systemName is dropped in any letter case. Example: fields {a:1} and content
        // {"systemName":"x","b":2} give a=1&b=2.
        if (logContent != null) {
            try {
                JSONObject mqttData = new JSONObject(logContent);
                Iterator iterator = mqttData.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = mqttData.get(key).toString();

                    if ("systemName".equalsIgnoreCase(key)) {
                        continue;
                    }

                    stringBuffer.append(key).append("=").append(value).append("&");
                }
            } catch (JSONException e) {
                LogUtil.printErrStackTrace(TAG, e.fillInStackTrace());
            }
        }

        // Removes only the single trailing ampersand; with no pairs at all the buffer stays empty
        // rather than null.
        if (stringBuffer.length() > 0 && stringBuffer.lastIndexOf("&") == stringBuffer.length() - 1) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        return stringBuffer;
    }

    public static Map<String, String> toMap(Object mObject) {
        String mJsonStr = new Gson().toJson(mObject);

        Map<String, String> maps = new HashMap<>();
        try {
            JSONObject mParsent = new JSONObject(mJsonStr);
            Iterator iterator = mParsent.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = mParsent.get(key).toString();
                maps.put(key, value);
            }
        } catch (JSONException e) {
            LogUtil.printErrStackTrace(TAG, e.fillInStackTrace());
        }
        return maps;
    }
}
