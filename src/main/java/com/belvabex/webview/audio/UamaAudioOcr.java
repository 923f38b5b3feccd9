/*
 * getResultByAudio runs the whole exchange on a new thread. recognize reads the clip with readAll,
 * fetches an access token with the client id and secret, then posts the Base64 clip as JSON and
 * joins the text pieces that come back. The credentials live in static fields that must be set
 * before use, and one OkHttpClient is shared by all calls. A missing input, an HTTP failure, a
 * service error or an exception each ends in onFail; only a non-null text reaches onSuccess.
 */
package com.belvabex.webview.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Turns a recorded 16 kHz mono .wav clip into text with Baidu's short speech recognition service:
 * an access token from the client id/secret, then one recognition request with the clip. The
 * result (or failure) comes back on a background thread.
 */
public class UamaAudioOcr {

    private static final String TAG = "UamaAudioOcr";
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String ASR_URL = "https://vop.baidu.com/server_api";

    public static String clientId;
    public static String clientSecret;

    private static final OkHttpClient client = new OkHttpClient();

    public interface OnAudioOcr {
        void onSuccess(String result);

        void onFail();
    }

    private UamaAudioOcr() {
    }

    public static void setClientId(String id) {
        clientId = id;
    }

    public static void setClientSecret(String secret) {
        clientSecret = secret;
    }

    public static void getResultByAudio(final Context context, final String audioPath, final OnAudioOcr listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                // Exceptions from I/O or JSON are logged and then reported like any other failure,
                // so the listener gets one callback per call.
                try {
                    text = recognize(audioPath);
                } catch (Exception e) {
                    Log.e(TAG, "speech recognition failed: " + e.getMessage());
                }
                if (text != null) {
                    listener.onSuccess(text);
                } else {
                    listener.onFail();
                }
            }
        }, "uama-audio-ocr").start();
    }

    private static String recognize(String audioPath) throws Exception {
        // Nothing is sent without a path and both credentials.
        if (TextUtils.isEmpty(audioPath) || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret)) {
            return null;
        }
        File file = new File(audioPath);
        if (!file.isFile()) {
            return null;
        }
        byte[] speech = readAll(file);
        Request tokenRequest = new Request.Builder().url(TOKEN_URL)
                .post(new FormBody.Builder()
                        .add("grant_type", "client_credentials")
                        .add("client_id", clientId)
                        .add("client_secret", clientSecret)
                        .build())
                .build();
        String token;
        // try-with-resources closes each Response, which frees its connection.
        try (Response response = client.newCall(tokenRequest).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            token = new JSONObject(response.body().string()).optString("access_token");
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        JSONObject body = new JSONObject();
        // These values describe what UamaRecordManager writes: WAV at 16000 Hz with one channel.
        body.put("format", "wav");
        body.put("rate", 16000);
        body.put("channel", 1);
        // A name-based UUID from the client id gives the same device id on every call with the
        // same credentials.
        body.put("cuid", UUID.nameUUIDFromBytes(clientId.getBytes("UTF-8")).toString());
        body.put("token", token);
        // NO_WRAP keeps line breaks out of the Base64 text. len is the byte count of the whole
        // file before encoding, WAV header included.
        body.put("speech", Base64.encodeToString(speech, Base64.NO_WRAP));
        body.put("len", speech.length);
        Request asrRequest = new Request.Builder().url(ASR_URL)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        try (Response response = client.newCall(asrRequest).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject result = new JSONObject(response.body().string());
            // A missing err_no counts as -1, so a reply without it also fails.
            if (result.optInt("err_no", -1) != 0) {
                Log.e(TAG, "speech recognition error: " + result.optString("err_msg"));
                return null;
            }
            JSONArray texts = result.optJSONArray("result");
            if (texts == null || texts.length() == 0) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            // The pieces are joined with no separator between them.
            for (int i = 0; i < texts.length(); i++) {
                text.append(texts.optString(i));
            }
            return text.toString();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        // The buffer is sized from the file length. The loop repeats because read may return fewer
        // bytes than asked for, and if the file ends early the rest of the buffer stays zero.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        return data;
    }
}
