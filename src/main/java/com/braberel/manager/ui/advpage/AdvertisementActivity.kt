/*
 * Shows a full-screen splash advertisement. After hiding the system bars, it fetches an AdvBean
 * and closes at once if the request fails or the bean has no image. Otherwise it keeps the image
 * URL, makes the image open AdvWebActivity, and starts a countdown that loads the image, shows the
 * seconds left on the skip button and finishes when the count ends. The skip button, the image
 * click, the end of the countdown and the failure paths all leave through the overridden finish,
 * so every exit uses the same slide animation.
 */
package com.braberel.manager.ui.advpage

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.concurrent.TimeUnit

import retrofit2.Call

class AdvertisementActivity : BaseActivity() {
    /**
     * Created on first use, which is the call from load().
     */
    private val apiServer: AdvServer by lazy { RetrofitManager.createService(AdvServer::class.java) }
    /**
     * Stays empty until a response with a non-empty smallPic arrives; waitFinish reads it, so it
     * must be set before the countdown starts.
     */
    var imgUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window flags are applied before the content view is set.
        hideStatusBarNavigationBar()
        setContentView(R.layout.adv_layout)
        load()
        findViewById<TextView>(R.id.tx_break).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun load() {
        advanceEnqueue<SimpleResp<AdvBean>>(apiServer.getAdv(), object : SimpleRetrofitCallback<SimpleResp<AdvBean>>() {
            override fun onSuccess(call: Call<SimpleResp<AdvBean>>?, response: SimpleResp<AdvBean>?) {
                super.onSuccess(call, response)
                // A null response, null data, or null or empty smallPic all close the screen
                // immediately, without starting a countdown.
                if (response?.data?.smallPic == null || response.data.smallPic.isEmpty()) {
                    finish()
                } else {
                    imgUrl = response.data.smallPic
                    findViewById<ImageView>(R.id.welcome_iv).setOnClickListener {
                        val intent = Intent()
                        // A focusType of "3" opens skipUrl directly; any other value passes the
                        // whole bean, which AdvWebActivity renders through its template, and that
                        // requires AdvBean to be Serializable.
                        if (response.data.focusType == "3") {
                            intent.putExtra("skipUrl", response.data.skipUrl)
                            intent.putExtra("isLoadImg", true)
                        } else {
                            intent.putExtra("skipBean", response.data as Serializable)
                            intent.putExtra("isLoadImg", false)
                        }
                        intent.setClass(mContext, AdvWebActivity::class.java)
                        UIHelper.jump(mContext, intent)
                        // Finishing after the jump keeps this splash screen off the back stack
                        // beneath the web page.
                        finish()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    // Called only after imgUrl and the click handler are set.
                    waitFinish()
                }
            }

            // On failure the error message is shown as a toast and the splash screen closes.
            override fun onError(call: Call<SimpleResp<AdvBean>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                CustomToast.showError(mContext, msg)
                finish()
            }
        })
    }

    /**
     * 倒计时三秒后关闭
     * */
    internal fun waitFinish() {
        val countTime = 3
        // interval emits 0, 1, 2 and 3 at 0s, 1s, 2s and 3s, take(4) stops after the fourth, and
        // the map turns them into 3, 2, 1 and 0, so the button reads "跳过3s" down to "跳过0s" and
        // completion calls finish about three seconds in. Glide loads imgUrl when the subscription
        // is made, and the subscription is tracked in compositeDisposable.
        compositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(4)
                .map { count -> countTime - count }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable -> Glide.with(mContext).load(imgUrl).into(findViewById<ImageView>(R.id.welcome_iv)) }
                .subscribe(
                        Consumer<Long> { num -> findViewById<TextView>(R.id.tx_break).text = "跳过" + num + "s" },
                        Consumer<Throwable> { },
                        Action { finish() }
                ))
    }

    /**
     * On Lollipop and later, the translucent flags are cleared and layout flags let content draw
     * under transparent status and navigation bars; KitKat falls back to the translucent flags,
     * and older versions are left unchanged.
     */
    private fun hideStatusBarNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //内容延伸到透明的状态栏和导航栏下
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.statusBarColor = Color.TRANSPARENT
            //设置导航栏颜色
            window.navigationBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Every exit path passes through here, so each one gets the left_in/left_out transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
}
