/*
 * Runs the chat-server login on its own looper thread so the network connect stays off the main
 * thread. onStartCommand reads the username and password extras and calls start, which spawns a
 * thread that prepares a Looper, publishes its Handler, connects, then loops. stop posts a
 * disconnect-and-quit task to that Handler. Each connect result is stored in
 * Constant.isInitSDKSuccess and reported to Constant.onInitSDKListener when one is set.
 */
package com.belsano.callphone.smack;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belsano.callphone.framework.Constant;
import com.belsano.callphone.util.LogUtil;

public class SmackService extends Service {

    private String username;
    private String password;
    /**
     * Volatile because the worker thread writes it and stop reads it on the caller's thread; it
     * stays null until the worker has prepared its Looper.
     */
    private volatile Handler handler;
    private SmackConnection connection;
    private Thread thread;
    /**
     * Keeps start from spawning a second thread, and tells a worker that has not connected yet to
     * exit.
     */
    private volatile boolean running;
    //连接状态
    public static SmackConnection.ConnectionState connectionState;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        username = intent.getStringExtra("username");
        password = intent.getStringExtra("password");
        start();
        // The system restarts the service with the same intent, so the credentials are read again
        // after a kill.
        return START_REDELIVER_INTENT;
    }

    /**
     * 连接服务器
     */
    private void connect() {
        // One connection is reused across attempts and keeps the credentials present when it was
        // first created.
        if (connection == null) {
            connection = new SmackConnection(this, username, password);
        }
        try {
            connection.connect();
            if (Constant.onInitSDKListener != null) {
                Constant.onInitSDKListener.onSuccess();
            }
            Constant.isInitSDKSuccess = true;
            LogUtil.log("smack", "连接成功");
        } catch (Exception e) {
            e.printStackTrace();
            Constant.isInitSDKSuccess = false;
            if (Constant.onInitSDKListener != null) {
                Constant.onInitSDKListener.onFail("消息登录失败", 403);
            }
        }
    }

    /**
     * 开启线程
     */
    public void start() {
        if (!running) {
            running = true;
            if (thread == null || !thread.isAlive()) {
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        handler = new Handler();
                        // stop may have run before this point while handler was still null, so it
                        // posted nothing; the thread must exit on its own.
                        if (!running) {
                            return;
                        }
                        connect();
                        Looper.loop();
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * 关闭
     */
    public void stop() {
        running = false;
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    connection.disconnect();
                }
                Looper.myLooper().quit();
            }
        });
    }
}
