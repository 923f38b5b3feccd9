/*
 * Wraps two backend HTTP calls made through RestfulUtils: a form-encoded POST that fetches
 * conference info for a room, and a GET that fetches speed-test info. Each request is built from
 * anonymous HeaderInfo and BaseInfo subclasses whose @HttpParam fields become request fields. Each
 * passes an APIResponse whose parse method checks the response code and maps the JSON with Gson or
 * JSONObject. As a side effect, parse stores the returned line id through NetLineConfigUtils. Both
 * methods cast the parsed object back and return null if the cast throws.
 */
package com.ez.ezrtc.api;

import android.content.Context;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.baselib.utils.NetLineConfigUtils;
import com.ez.basertc.mode.EZRtcInfo;
import com.ez.ezrtc.model.EZRtcSpeedTestInfo;
import com.ez.network.APIResponse;
import com.ez.network.BaseException;
import com.ez.network.BaseInfo;
import com.ez.network.HeaderInfo;
import com.ez.network.RestfulUtils;
import com.ez.network.anotation.HttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class EzRtcAPI {

    public static final String TAG = "EzAPI";

    private static EzRtcAPI mEzAPI;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards;
     * there is no locking around the null check.
     */
    public static EzRtcAPI getInstance() {
        if (mEzAPI == null)
            mEzAPI = new EzRtcAPI();
        return mEzAPI;
    }

    /**
     * 获取信息
     */
    public EZRtcInfo.EZRtcInfoData queryConferenceInfo(final Context context, final String appId, final String roomId, final String customId, final String bizType) throws BaseException {
        LogUtil.d(TAG, "Enter queryConferenceInfo" + appId + "," + roomId + "," + customId);
        // The trailing false argument is passed to RestfulUtils.post after the response parser;
        // the context is captured so parse can persist the line id.
        Object result = RestfulUtils.getInstance().post(
                new HeaderInfo() {
                    @HttpParam(name = "Content-Type")
                    private final String contentType = "application/x-www-form-urlencoded";
                },
                new BaseInfo(context) {
                    @HttpParam(name = "appId")
                    private final String app = appId;
                    @HttpParam(name = "customId")
                    private final String custom = customId;
                    @HttpParam(name = "strRoomId")
                    private final String room = roomId;
                    @HttpParam(name = "groupLineId")
                    private final int groupLineId = NetLineConfigUtils.getNetGroupLineId(context);
                    @HttpParam(name = "bizType")
                    private final String type = bizType;
                },
                "/api/v3/ertc/info",
                new APIResponse() {
                    @Override
                    public Object parse(String result) throws BaseException, JSONException {
                        // The response code is checked through parseCode before the body is mapped
                        // to EZRtcInfo.
                        parseCode(result);
                        // 解析数据
                        EZRtcInfo infoObj = GsonUtils.fromJson(result, EZRtcInfo.class);

                        EZRtcInfo.EZRtcInfoData data = infoObj.data;
                        // Copies the top-level client id into the conference info object so code
                        // holding only that object can still read it.
                        data.getConferenceInfos().clientId = data.getClientId();

                        Integer lineId = data.getLineId();
                        // A missing lineId is stored as 1, so a line id is saved on every
                        // successful parse.
                        if (lineId != null) {
                            NetLineConfigUtils.saveNetLineId(context, lineId);
                        } else {
                            NetLineConfigUtils.saveNetLineId(context, 1);
                        }
                        return data;
                    }
                },
                false
        );
        try {
            // If parse returned anything other than EZRtcInfoData, the ClassCastException is
            // caught and the method returns null.
            return (EZRtcInfo.EZRtcInfoData) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 测速
     *
     * @param context 整个环境
     * @return 返回的信息
     * @throws BaseException 错误的信息
     */
    public EZRtcSpeedTestInfo querySpeedTestInfo(final Context context) throws BaseException {
        LogUtil.i(TAG, "Enter querySpeedTestInfo");
        Object result = RestfulUtils.getInstance().get(
                "/api/v3/conference/speedTest/info",
                new HeaderInfo(),
                new BaseInfo(context) {
                    @HttpParam(name = "groupLineId")
                    private final int groupLineId = NetLineConfigUtils.getNetGroupLineId(context);
                },
                new APIResponse() {
                    @Override
                    public Object parse(String result) throws BaseException, JSONException {
                        parseCode(result);
                        JSONObject resultObj = new JSONObject(result);

                        // speedTestInfo is a nested JSON string that Gson parses separately;
                        // optString gives an empty string when the key is absent.
                        String speedTestInfo = resultObj.optString("speedTestInfo");

                        EZRtcSpeedTestInfo testInfo = GsonUtils.fromJson(speedTestInfo, EZRtcSpeedTestInfo.class);

                        // optInt yields 0 when lineId is missing, so 0 is saved here, unlike the
                        // default of 1 in queryConferenceInfo.
                        int lineId = resultObj.optInt("lineId");
                        NetLineConfigUtils.saveNetLineId(context, lineId);
                        return testInfo;
                    }
                }
        );

        try {
            return (EZRtcSpeedTestInfo) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
