package com.belsano.callphone.result;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the parameters of one recognition run: save writes them, one "key=value" a line, to
 * speech/last_params.txt in the app's files and, when enabled, reports this result to the handler
 * as a Message with what 100.
 */
public class RecognitionResult {

    public static final int WHAT_SAVED = 100;

    private final Context context;
    private final Handler handler;
    private final boolean enabled;
    private String content = "";

    public RecognitionResult(Context context, Handler handler, boolean enabled) {
        this.context = context;
        this.handler = handler;
        this.enabled = enabled;
    }

    public synchronized void save(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        content = sb.toString();
        File dir = new File(context.getFilesDir(), "speech");
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "last_params.txt"))) {
                out.write(content.getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (enabled && handler != null) {
            handler.sendMessage(Message.obtain(handler, WHAT_SAVED, this));
        }
    }

    public synchronized String getContent() {
        return content;
    }
}
