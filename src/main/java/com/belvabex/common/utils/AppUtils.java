package com.belvabex.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * App-wide helpers for the shared modules, which have no reference to the app's own Application
 * class.
 */
public class AppUtils {

    private static Application application;

    /**
     * The running Application, asked once from the process's ActivityThread; null before the
     * application is created.
     */
    @SuppressLint("PrivateApi")
    public static Context getAppContext() {
        if (application == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentApplication = activityThread.getMethod("currentApplication");
                application = (Application) currentApplication.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }
}
