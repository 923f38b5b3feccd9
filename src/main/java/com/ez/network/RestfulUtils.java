/*
 * Turns request objects into HTTP calls. collect reads HttpParam fields by reflection into ordered
 * maps. post sends them as a JSON or form body, get appends them as a query, and request sends the
 * header values and hands the body text to the caller's parser. init must run before getInstance
 * returns an instance, and the host is read on each call. Network and parse failures become a
 * BaseException with a matching BaseError.
 */
package com.ez.network;

import android.content.Context;

import com.ez.baselib.utils.AppSpUtils;
import com.ez.baselib.utils.LogUtil;
import com.ez.network.anotation.HttpParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

/**
 * The SDK's HTTP calls to its open-platform host (AppSpUtils.getHost). Header and body parameters
 * are the HttpParam fields of the objects passed in; the answer goes through the given response
 * parser. Failures are thrown as BaseException with a BaseError code.
 */
public class RestfulUtils {

    private static final String TAG = "RestfulUtils";
    /**
     * Used as both the connect and the read timeout, 15 s each, so a slow call can take longer
     * than 15 s in total before it fails.
     */
    private static final int TIMEOUT = 15000;
    private static RestfulUtils instance;
    private Context context;

    private RestfulUtils(Context context) {
        // Keeps the application context so that the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        // Only the first call creates the instance; contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new RestfulUtils(context);
        }
    }

    public static RestfulUtils getInstance() {
        return instance;
    }

    /**
     * @param json true sends the body as a JSON object, false form-encoded
     */
    public Object post(HeaderInfo header, BaseInfo params, String path, BaseResponse response, boolean json) throws BaseException {
        // Subclass fields are placed before BaseInfo's in the map.
        Map<String, Object> body = collect(params);
        String content;
        String contentType;
        if (json) {
            content = new JSONObject(body).toString();
            contentType = "application/json;charset=UTF-8";
        } else {
            // Form example: clientType 1 and clientVersion "1.0 b" encode as
            // clientType=1&clientVersion=1.0+b.
            content = encode(body);
            contentType = "application/x-www-form-urlencoded";
        }
        return request("POST", AppSpUtils.getHost(context) + path, collect(header), content, contentType, response);
    }

    public Object get(String path, HeaderInfo header, BaseInfo params, BaseResponse response) throws BaseException {
        String query = encode(collect(params));
        // An empty parameter map gives the bare path, with no question mark.
        String url = AppSpUtils.getHost(context) + path + (query.isEmpty() ? "" : "?" + query);
        return request("GET", url, collect(header), null, null, response);
    }

    private Object request(String method, String url, Map<String, Object> headers, String content,
                           String contentType, BaseResponse response) throws BaseException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // GET passes null here and sends no Content-Type.
            if (contentType != null) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            // Headers are set after Content-Type, so a header field named Content-Type would
            // replace it.
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
            }
            if (content != null) {
                // Only requests with a body switch to output mode, and the body is written before
                // the response code is asked for.
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(content.getBytes("UTF-8"));
                os.close();
            }
            int code = conn.getResponseCode();
            // Status 400 and above read the error stream, which can be null; the body text is then
            // empty and still goes to the parser.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String result = is == null ? "" : read(is);
            LogUtil.d(TAG, method + " " + url + " -> " + code);
            // The parser sees the body for every status code; the code itself only goes to the
            // log.
            return response.parse(result);
        } catch (SSLHandshakeException e) {
            throw new BaseException(BaseError.ERR_OPERATION_SSL_HAND_SHAKE_ERROR);
        } catch (UnknownHostException e) {
            throw new BaseException(BaseError.ERR_OPERATION_UNKNOWN_HOST);
        } catch (SocketTimeoutException e) {
            throw new BaseException(BaseError.ERR_OPERATION_NET_TIMEOUT);
        } catch (JSONException e) {
            throw new BaseException(BaseError.ERR_SERVICE_RESPONSE_BAD);
        } catch (IOException e) {
            LogUtil.e(TAG, "request failed: " + e.getMessage());
            throw new BaseException(BaseError.ERR_OPERATION_ERROR);
        } finally {
            // Runs after the return or the throw, so the connection is released on both paths.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads in 4 KB chunks until the end of the stream, so bodies of any length are kept
        // whole.
        while ((n = is.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        is.close();
        return bos.toString("UTF-8");
    }

    /**
     * The HttpParam fields of obj and of its superclasses; null values are left out.
     */
    private static Map<String, Object> collect(Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (obj == null) {
            return map;
        }
        // Walks from the object's own class up to, but not including, Object, so subclass fields
        // are seen first.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                HttpParam p = f.getAnnotation(HttpParam.class);
                // A name already taken by a subclass field is skipped, so the subclass value wins;
                // static fields are never sent.
                if (p == null || Modifier.isStatic(f.getModifiers()) || map.containsKey(p.name())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(obj);
                    if (v != null) {
                        map.put(p.name(), v);
                    }
                } catch (IllegalAccessException e) {
                    LogUtil.w(TAG, e);
                }
            }
        }
        return map;
    }

    private static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
