package com.belvabex.weight.uama_webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view with a JS bridge between the page and native handlers.
 * <p>
 * The page side is the object window.WebViewJavascriptBridge (registerHandler(name, handler),
 * callHandler(name, data, callback)), which this view injects when a page has loaded; the page
 * hears WebViewJavascriptBridgeReady on document then. Messages are JSON: a call carries
 * handlerName, data and (when an answer is wanted) callbackId; an answer carries responseId and
 * responseData. Page to native goes through a JavascriptInterface, native to page through
 * evaluateJavascript. Calls made before the bridge is in the page wait until it is.
 */
public class BridgeWebView extends WebView {

    /** Name of the native object the page side of the bridge sends through. */
    static final String NATIVE_OBJECT = "UamaNativeBridge";

    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function str(d){return d==null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "function send(m){window." + NATIVE_OBJECT + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:str(d)};"
            + "if(typeof cb==='function'){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "send(m);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c){c(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(r){if(m.callbackId){send({responseId:m.callbackId,responseData:str(r)});}});}"
            + "};"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){(function(index){imgs[index].addEventListener('click',function(){"
            + "var urls=[];for(var j=0;j<imgs.length;j++){urls.push(imgs[j].src);}"
            + "window." + NATIVE_OBJECT + ".imageClick(JSON.stringify(urls),index);});})(i);}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<String> pendingMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bridgeInPage;
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient(getContext(), this));
    }

    /** Lets the page call handler under name; a later handler of the same name replaces it. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name with data; callBack (may be null) gets its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? "" : data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatch(message.toString());
    }

    /** A new page has no bridge until it has loaded; called by BridgeWebViewClient. */
    void pageStarted() {
        bridgeInPage = false;
    }

    /**
     * Puts the page side of the bridge into the loaded page and sends what waited for it; called
     * by BridgeWebViewClient when a page has finished loading.
     */
    void injectBridge() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        bridgeInPage = true;
        List<String> messages = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (String message : messages) {
            dispatch(message);
        }
    }

    private void dispatch(String messageJson) {
        if (!bridgeInPage) {
            pendingMessages.add(messageJson);
            return;
        }
        evaluateJavascript("window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(messageJson) + ");", null);
    }

    private void handleMessage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.optString("responseData"));
            }
            return;
        }
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId");
        handler.handler(message.optString("data"), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data == null ? "" : data);
                } catch (JSONException e) {
                    return;
                }
                dispatch(response.toString());
            }
        });
    }

    /** What the page sends; called on the web view's JS thread, handled on the main thread. */
    private final class NativeReceiver {

        @JavascriptInterface
        public void send(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(messageJson);
                }
            });
        }

        @JavascriptInterface
        public void imageClick(final String urlsJson, final int position) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!(getWebViewClient() instanceof BridgeWebViewClient)) {
                        return;
                    }
                    List<String> urls = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(urlsJson);
                        for (int i = 0; i < array.length(); i++) {
                            urls.add(array.optString(i));
                        }
                    } catch (JSONException e) {
                        return;
                    }
                    ((BridgeWebViewClient) getWebViewClient()).onImageClick(urls, position);
                }
            });
        }
    }
}
