/*
 * Sets up app-wide state when the process starts and exposes it through static fields. onCreate
 * stores the context, a main-thread handler and the screen size. It then initialises the DBFlow
 * databases, the network and image-upload libraries, and builds the Dagger component before
 * injecting into itself. A lifecycle callback keeps the list of created activities and a count of
 * started ones; getActivityByClazz and isAppOnForeground read these.
 */
package com.braberel.manager.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.braberel.manager.core.di.ApplicationComponent;
import com.braberel.manager.core.di.ApplicationModule;
import com.braberel.manager.core.di.DaggerApplicationComponent;
import com.braberel.manager.dbuitls.DbUtils;
import com.braberel.manager.retrofit.NewProvider;
import com.braberel.manager.ui.epatrol.bean.PatrolKeyPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean;
import com.braberel.manager.uitls.UrlConstant;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.retrofitmanager.RetrofitManager;

/**
 * The application logic behind ButlerApplication: the app-wide context, screen size, the local
 * databases, the network provider and the Dagger component, and the list of running activities.
 */
public class LMmanagerApplication extends Application {
    /**
     * These static fields are set in onCreate and are null or zero before it runs.
     */
    public static Context context;
    public static DbUtils dbUtils;
    public static int displayWidth;
    public static int displayHeight;
    /**
     * Set while the pending-upload list uploads, so that only one upload runs at a time.
     */
    public static boolean upLoadFlag;

    private static ApplicationComponent appComponent;
    private static Handler handler;
    /**
     * Raised on each activity start and lowered on each stop; a positive value means at least one
     * activity is between onStart and onStop.
     */
    private static int startedActivities;

    /**
     * Kept in creation order, so the newest activity is at the end; an activity is removed when it
     * is destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so static helpers that read context, such as LmSharePrefManager, work for
        // everything initialised below.
        context = this;
        handler = new Handler(Looper.getMainLooper());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read only here, so these keep the size from process start even after a rotation.
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;

        // Must run before any SQLite call, such as those in deleteCachedEPatrolData.
        FlowManager.init(new FlowConfig.Builder(this).build());
        dbUtils = DbUtils.create(this);
        RetrofitManager.init(this, new NewProvider(this));
        LMImageUploader.init(UrlConstant.BasisUrl.UPLOAD_IMAGE);

        // getAppComponent returns null until this assignment runs.
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        appComponent.inject(this);

        // Activities are started against the application that Android created, which hands the
        // lifecycle on to this one.
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static ApplicationComponent getAppComponent() {
        return appComponent;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * The newest running activity of the given class, or null.
     */
    public Activity getActivityByClazz(Class<?> clazz) {
        // Walks from the end so the most recently created match wins; for activities [Main,
        // Detail, Main] it returns the second Main. Classes are compared exactly, so a subclass
        // does not match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static boolean isAppOnForeground() {
        // During a switch between activities, the new one's onStart comes before the old one's
        // onStop, so the count stays above zero.
        return startedActivities > 0;
    }

    /**
     * Clears the e-patrol routes, points and key points kept for offline use.
     */
    public static void deleteCachedEPatrolData() {
        // Runs on the calling thread, and the three tables are cleared one after another rather
        // than in one transaction.
        SQLite.delete(PatrolKeyPointBean.class).execute();
        SQLite.delete(PatrolPointDetailBean.class).execute();
        SQLite.delete(PatrolRouteDetailBean.class).execute();
    }
}
