// Replacement of the maker's long-connection library, written from the app's callers: opens and
// closes WSConnections (WebSockets over OkHttp). The user's token is sent as the "token" query
// parameter of the connection URL; http/https URLs are opened as ws/wss.
package cn.com.uama.longconnmanager;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class LMLongConnManager {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private LMLongConnManager() {
    }

    /** Opens a connection to url for the user with token; messages go to listener. */
    public static WSConnection newConnection(String url, String token, WSConnection.WSListener listener) {
        String httpUrl = url;
        if (httpUrl.regionMatches(true, 0, "ws:", 0, 3)) {
            httpUrl = "http:" + httpUrl.substring(3);
        } else if (httpUrl.regionMatches(true, 0, "wss:", 0, 4)) {
            httpUrl = "https:" + httpUrl.substring(4);
        }
        HttpUrl parsed = HttpUrl.get(httpUrl);
        if (token != null) {
            parsed = parsed.newBuilder().addQueryParameter("token", token).build();
        }
        WSConnection connection = new WSConnection(client, new Request.Builder().url(parsed).build(), listener);
        connection.connect();
        return connection;
    }

    /** Closes connection for good; null is ignored. */
    public static void releaseConnection(WSConnection connection) {
        if (connection != null) {
            connection.release();
        }
    }
}
