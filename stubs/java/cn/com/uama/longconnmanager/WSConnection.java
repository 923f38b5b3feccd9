// Replacement of the maker's long-connection library, written from the app's callers: one
// WebSocket connection over OkHttp, opened by LMLongConnManager.newConnection. It hands each
// received message to its listener on the main thread; a failed connection stays closed (the
// screens open a new one when they start).
package cn.com.uama.longconnmanager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WSConnection {

    /** Receives the messages of a connection, on the main thread. */
    public interface WSListener {
        void onMessage(WSConnection connection, WSMessage<String> message);
    }

    /** A WSListener for subclasses to override. */
    public static class SimpleWSListener implements WSListener {
        @Override
        public void onMessage(WSConnection connection, WSMessage<String> message) {
        }
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    private final OkHttpClient client;
    private final Request request;
    private final WSListener listener;
    private WebSocket webSocket;
    private boolean released;

    WSConnection(OkHttpClient client, Request request, WSListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    /** Reads a message body (JSON text) as an object of type, or null when it doesn't parse. */
    public <T> T parseBody(String body, Class<T> type) {
        if (body == null) {
            return null;
        }
        try {
            return gson.fromJson(body, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    synchronized void connect() {
        if (released) {
            return;
        }
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                final WSMessage<String> message = parseFrame(text);
                if (message == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isReleased()) {
                            listener.onMessage(WSConnection.this, message);
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                t.printStackTrace();
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }
        });
    }

    synchronized void release() {
        released = true;
        if (webSocket != null) {
            webSocket.close(1000, "released");
            webSocket = null;
        }
    }

    private synchronized boolean isReleased() {
        return released;
    }

    private static WSMessage<String> parseFrame(String text) {
        try {
            JsonElement element = new JsonParser().parse(text);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject frame = element.getAsJsonObject();
            return new WSMessage<>(readString(frame, "code"), readString(frame, "status"), readString(frame, "body"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readString(JsonObject frame, String name) {
        JsonElement value = frame.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
