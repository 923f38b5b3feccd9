/*
 * Contract for response parsers: parseCode checks the status and parse builds the result object.
 */
package com.ez.network;

import org.json.JSONException;

public abstract class BaseResponse {
    public abstract int parseCode(String json) throws BaseException;
    public abstract Object parse(String json) throws BaseException, JSONException;
}
