/*
 * Requests a real-time-communication token from the backend by posting the user, room, supplier,
 * existing token and network line, then maps the response's "data" field into a TokenInfo. Callers
 * reach it through the shared instance from getInstance.
 */
package com.ez.ertcengine.api;

import android.content.Context;

import com.ez.baselib.utils.GsonUtils;
import com.ez.baselib.utils.NetLineConfigUtils;
import com.ez.ertcengine.model.TokenInfo;
import com.ez.network.APIResponse;
import com.ez.network.BaseException;
import com.ez.network.BaseInfo;
import com.ez.network.HeaderInfo;
import com.ez.network.RestfulUtils;
import com.ez.network.anotation.HttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ErtcAPI {

    /**
     * Filled lazily by getInstance and then reused for every later call.
     */
    private static com.ez.ertcengine.api.ErtcAPI mEzAPI = null;

    public static com.ez.ertcengine.api.ErtcAPI getInstance() {
        if (mEzAPI == null) {
            mEzAPI = new com.ez.ertcengine.api.ErtcAPI();
        }
        return mEzAPI;
    }

    /**
     * 获取Token
     */
    public TokenInfo getRtcToken(final Context context, final String userId, final String roomId, final String rtctoken, final int supplier) throws BaseException {
        String path = "/api/v3/rtc/token";
        try {
            TokenInfo token = (TokenInfo) RestfulUtils.getInstance().post(
                    new HeaderInfo(),
                    new BaseInfo(context) {
                        // Each annotated field is sent as the request parameter named in its
                        // HttpParam annotation.
                        @HttpParam(name = "userId")
                        private final String mUserId = userId;
                        @HttpParam(name = "roomId")
                        private final String mRoomId = roomId;
                        @HttpParam(name = "supplier")
                        private final int mSupplier = supplier;
                        @HttpParam(name = "rtctoken")
                        private final String token = rtctoken;
                        @HttpParam(name = "lineId")
                        private final int line = NetLineConfigUtils.getNetLineId(context);
                    },
                    path,
                    new APIResponse() {
                        @Override
                        public Object parse(String rawData)
                                throws BaseException, JSONException {
                            // parseCode runs on the raw body before the "data" field is read.
                            parseCode(rawData);
                            JSONObject object = new JSONObject(rawData);
                            // optString returns an empty string rather than throwing when "data"
                            // is absent.
                            String data = object.optString("data");
                            return GsonUtils.fromJson(data, TokenInfo.class);
                        }
                    }, false);
            return token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
