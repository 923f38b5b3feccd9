/*
 * Validates a server JSON reply by its status code. It reads meta.code first, and falls back to a
 * top-level code when meta is missing or unreadable. Any code other than 200 is thrown as a
 * BaseException of ERR_SERVICE_BASE plus that code, so 404 becomes 200404.
 */
package com.ez.network;

import org.json.JSONException;
import org.json.JSONObject;

public class APIResponse extends BaseResponse {
    public static final int SUSCCEED = 200;
    private static final String CODE = "code";
    private static final String META = "meta";

    @Override
    public Object parse(String json) throws BaseException, JSONException {
        return null;
    }

    @Override
    public int parseCode(String json) throws BaseException {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONObject jObjMeta = jsonObj.optJSONObject(META);
            if (jObjMeta == null)
                throw new JSONException("meta not exist");
            // optInt yields 0 when code is absent, so a meta without code throws 200000.
            int vcode = jObjMeta.optInt(CODE);
            if (vcode != SUSCCEED) {
                BaseException exception = new BaseException(BaseError.ERR_SERVICE_BASE + vcode);
                if (jObjMeta.has("message")) {
                    exception.msg = jObjMeta.getString("message");
                }
                throw exception;
            }
            return vcode;
        } catch (JSONException e) {
            try {
                return parseSecondCode(json);
            } catch (JSONException e2) {
                // Reached only when the text cannot be parsed as a JSON object at all. A
                // BaseException from either attempt is not a JSONException and passes straight
                // out.
                throw new BaseException(BaseError.ERR_SERVICE_RESPONSE_BAD);
            }
        }

    }

    private int parseSecondCode(String json) throws BaseException, JSONException {
        JSONObject jsonObj = new JSONObject(json);
        int vcode = jsonObj.optInt(CODE);
        if (vcode != 200) {
            throw new BaseException(BaseError.ERR_SERVICE_BASE + vcode);
        }
        return vcode;
    }
}
