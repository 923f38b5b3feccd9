/*
 * Shared base for the app's activities. onCreate sets the status bar from three overridable hooks,
 * injects dependencies, builds the version view model and observes passive version results. It
 * also creates the CompositeDisposable that subclasses add to. onResume and onPause report to
 * MobclickAgent. onDestroy releases Retrofit calls made through advanceEnqueue and disposes
 * subscriptions. onStop and onStart together detect a return from the background and then ask for
 * a passive version check, unless Constant.DOWNLOADING is set. Helpers cover network state, the
 * loading dialog and the soft keyboard.
 */
package com.braberel.manager.app;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.com.uama.retrofitmanager.AdvancedRetrofitCallback;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.manager.R;
import com.braberel.manager.core.di.ApplicationComponent;
import com.braberel.manager.core.main.viewmodel.AppVersionViewModel;
import com.braberel.manager.core.util.AppUpdateManager;
import com.braberel.manager.core.util.AppVersion;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.StatusBarUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.umeng.analytics.MobclickAgent;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Call;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public Context mContext;
    /**
     * Set to true at the start of onDestroy, before resources are released.
     */
    public boolean isDestory = false;
    /**
     * Returned by checkNetType when no usable network is active; it is public, static and not
     * final.
     */
    public static int NO_CONTECTING_NET = 9;
    protected AppVersionViewModel appVersionViewModel;
    /**
     * Set in onStop only when no process of this package is in the foreground, and cleared in
     * onStart; moving between this app's own activities leaves it false.
     */
    private boolean isInBackground = false;
    /**
     * Created at the end of onCreate, so subclasses may add to it only after super.onCreate;
     * disposed in onDestroy.
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * Filled by the inject call in onCreate; get() must not run before that call.
     */
    @Inject
    protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    protected boolean isFullScreen() {
        return false;
    }

    protected int statusBarColor() {
        return Color.WHITE;
    }

    protected boolean statusBarIsDark() {
        return true;
    }

    public ApplicationComponent getAppComponent() {
        return LMmanagerApplication.getAppComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Full screen uses a transparent status bar with dark icons on request; otherwise the bar
        // takes statusBarColor(), and light mode applies when statusBarIsDark() is false.
        if (this.isFullScreen()) {
            StatusBarUtils.transStatusBar(this);
            if (this.statusBarIsDark()) {
                StatusBarUtils.setStatusBarDarkMode(this);
            }
        } else {
            StatusBarUtils.setLightMode(this,statusBarColor());
            if (!this.statusBarIsDark()) {
                StatusBarUtils.setStatusBarLightMode(this);
            }
        }
        // Injection must come before viewModelFactory.get(), or the field is still null.
        getAppComponent().inject(this);
        appVersionViewModel = new ViewModelProvider(this, viewModelFactory.get())
                .get(AppVersionViewModel.class);
        // The observer is bound to this activity's lifecycle; null versions are dropped in
        // handlePassiveAppVersion.
        appVersionViewModel.getPassiveAppVersion().observe(this, new Observer<AppVersion>() {
            @Override
            public void onChanged(AppVersion appVersion) {
                handlePassiveAppVersion(appVersion);
            }
        });
        compositeDisposable = new CompositeDisposable();
    }

    private void handlePassiveAppVersion(AppVersion appVersion) {
        if (appVersion == null) {
            return;
        }
        AppUpdateManager.INSTANCE.handlePassiveAppVersion(this, appVersion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(BaseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        // Cancels calls queued with this context through advanceEnqueue.
        AdvancedRetrofitHelper.releaseResourcesFor(mContext);
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    public void showLoading() {
        ProgressDialogUtils.showProgress(mContext);
    }

    public void misLoading() {
        ProgressDialogUtils.cancelProgress();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied right after finish, for every subclass.
        overridePendingTransition(R.anim.right_out, R.anim.right_in);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 判断网络是否连接
     */
    public boolean checkNetwork() {
        boolean ret;
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected.
        NetworkInfo nInfo = conn.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isAvailable()) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 返回网络连接类型，若没有连接返回NO_CONTECTING_NET
     */
    public int checkNetType() {
        int netType;
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivity.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isAvailable()) {
            // Returns a ConnectivityManager type constant such as TYPE_WIFI or TYPE_MOBILE.
            netType = connectivity.getActiveNetworkInfo().getType();
        } else {
            netType = NO_CONTECTING_NET;
        }
        return netType;
    }

    public <T extends BaseResp> void advanceEnqueue(Call<T> call, AdvancedRetrofitCallback<T> callback) {
        // Keyed by mContext so that onDestroy can release the call.
        AdvancedRetrofitHelper.enqueue(mContext, call, callback);
    }

    /**
     * 强制关闭软键盘
     */
    public void closeKeyboard() {
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void openKeyboard() {
        // A zero-delay Timer runs the toggle on the timer thread and then cancels itself so that
        // thread ends; toggleSoftInput hides the keyboard if it is already shown.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 0);
    }

    /**
     * 强制显示软键盘
     */
    public void showSoftInputForced(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐式显示软键盘
     */
    public void showSoftInputImplicit(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a real move to the background sets the flag; opening another activity of this app
        // stops this one while the app is still in the foreground.
        if (!isAppOnForeground()) {
            // app 退到后台
            isInBackground = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs only on the first onStart after a background trip, because the flag is
        // cleared here.
        if (isInBackground) {
            // 从后台唤醒，进入前台
            isInBackground = false;
            // No passive check is asked for while Constant.DOWNLOADING is set.
            if (!Constant.DOWNLOADING) {
                appVersionViewModel.checkVersionPassively();
            }

        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
