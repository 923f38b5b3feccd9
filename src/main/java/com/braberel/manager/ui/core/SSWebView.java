/*
 * Hosts an H5 page in a bridge-enabled X5 WebView. It loads a URL that usually carries the app's
 * common query parameters, then lets the page drive native behaviour through named bridge
 * handlers: the title bar and its buttons, back handling, jumps to native screens, ID-card scans,
 * file, image and video picks, picture saving and screenshot reports. When a handler needs a
 * native screen's result, it stores the page's CallBackFunction in a field and starts the screen
 * with a request code. onActivityResult then answers that stored callback. The back key is settled
 * in a fixed order: a fullscreen video first, then either native history or the page itself.
 */
package com.braberel.manager.ui.core;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.collection.bean.CustomerRoomBean;
import com.braberel.manager.ui.oblatix.activity.EZUtils;
import com.braberel.manager.ui.oblatix.activity.ScreenshotReportActivity;
import com.braberel.manager.ui.fitness.FitnessBookingDetailActivity;
import com.braberel.manager.ui.home.HomeActivity;
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTaskJumpData;
import com.braberel.manager.ui.inspection.InspectionManagementActivity;
import com.braberel.manager.ui.livingpayment.InvoiceActivity;
import com.braberel.manager.ui.livingpayment.LivingPaymentMainActivity;
import com.braberel.manager.ui.livingpayment.LivingPaymentWithButlerActivity;
import com.braberel.manager.ui.livingpayment.PaymentCallManagerActivity;
import com.braberel.manager.ui.livingpayment.PaymentCallNodeActivity;
import com.braberel.manager.ui.livingpayment.PaymentOrderListActivity;
import com.braberel.manager.ui.maintorder.event.MaintOrderRefreshEvent;
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper;
import com.braberel.manager.ui.order.event.EventBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.site.SiteReserveDetailActivity;
import com.braberel.manager.ui.user.OwnerEditActivity;
import com.braberel.manager.ui.visitowner.VerifyOwnerInfoActivity;
import com.braberel.manager.ui.visitowner.VisitOwnerActivity;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.ModelPermissionUtils;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UamaBridgeWebViewUtils;
import com.braberel.manager.uitls.UamaWebSupportManager;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.jump.PageJumpUtils;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.ThreadFactory;
import com.belvabex.common.utils.UImageUtils;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.webview.interfaces.UamaWebSupportListener;
import com.belvabex.webview.utils.ImageSaveUtils;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import uama.hangzhou.image.album.Matisse;

/**
 * Every bridge handler is registered in initWebView, so they all share this activity's fields and
 * run against whichever page the WebView currently shows.
 */
public class SSWebView extends BaseActivity {
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these values to
     * decide which stored bridge callback gets the outcome.
     */
    private final int CHOOSE_ADDRESS = 10;
    private final int ADD_HOST = 11;
    private final int REQUEST_OCR_IDCARD = 13;
    private final int REQUEST_OCR_CARDNUMBER = 14;
    private final int REQUEST_CHOOSE_IMAGE = 15;
    /**
     * Bound by ButterKnife in onCreate and null until then, so nothing may touch the WebView
     * before ButterKnife.bind.
     */
    @BindView(R.id.myWebview)
    BridgeWebView webView;
    /**
     * Set by the _app_back_show handler. When true, onBackPressed ignores the back key entirely,
     * not just the title-bar back button.
     */
    private boolean hideBack;
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    /**
     * Each field holds the page's callback between a native screen launch and its result. Each new
     * request of the same kind overwrites the previous one, so only the latest caller is answered.
     */
    private CallBackFunction myAddressCall;
    private CallBackFunction myAddHostCall;
    private CallBackFunction ocrPlateCall;
    private CallBackFunction idCardResultCall;
    /**
     * Set anew by each uama_scan_id call and read only in the REQUEST_OCR_IDCARD result branch, so
     * it applies to the most recent scan request.
     */
    private boolean mNeedWatermark;
    /**
     * Required extra: loadData calls contains on it, so a missing value throws a
     * NullPointerException before the page is shown.
     */
    public static final String EXTRA_H5_URL = "h5Url";
    public static final String EXTRA_HIDE_TITLE = "hideTitle";
    /**
     * When this extra is true, the URL is loaded exactly as given and appendBaseParams is skipped.
     */
    public static final String NOT_NEED_BASE_PARAMS = "notNeedBaseParams";
    /**
     * Pending file-input callbacks from the two chooser variants of BridgeWebChromeClient. Both
     * are answered in the REQUEST_CHOOSE_IMAGE branch or reset to null by resetUploadMsg, so the
     * page's file input does not stay waiting.
     */
    private ValueCallback<Uri> mUploadMsgUri;
    private ValueCallback<Uri[]> mUploadMsgUris;

    /**
     * Non-null exactly while a fullscreen custom view is shown; inCustomView uses it as the
     * fullscreen flag.
     */
    private View xCustomView;
    /**
     * Supplied by the web engine together with the custom view. onHideCustomView calls it to tell
     * the engine that fullscreen has ended.
     */
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;// 全屏时视频加载view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before titleBar is touched, and initWebView registers the clients and
        // handlers before loadData starts the load, so the handlers already exist when the page
        // first calls the bridge.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        boolean hideTitle = getIntent().getBooleanExtra(EXTRA_HIDE_TITLE, false);
        titleBar.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        // The back button goes through onBackPressed, so hideBack and the page's own back
        // negotiation apply. The close button finishes directly and skips the WebView history.
        titleBar.setBackClickListener(()-> {onBackPressed();
            return null;
        });
        titleBar.setCloseClickListener(()-> {finish();
            return null;
        });
        initWebView();
        loadData();
    }

    private void loadData() {
        // The loading indicator shown here is dismissed by onProgressChanged once progress reaches
        // 100.
        showLoading();
        String h5Url = getIntent().getStringExtra(EXTRA_H5_URL);
        String parmUrl = getIntent().getBooleanExtra(NOT_NEED_BASE_PARAMS, false) ? h5Url : appendBaseParams(h5Url);
        webView.loadUrl(parmUrl);
        // Long-click support is switched on the shared UamaWebSupportManager companion on every
        // load. Only URLs containing this token enable it; every other URL resets it to false.
        boolean canLongClick = h5Url.contains("LM_FE_H5_HousingDelivery");
        UamaWebSupportManager.Companion.setLongClickable(canLongClick);
    }

    //append 业务所需固有参数

    /**
     * 补传业务所需固有参数
     */
    public static String appendBaseParams(String targetUrl){
        // Takes the timestamp in whole seconds, for example 1234567 ms becomes "1234", and passes
        // it as a string to Utils.getCommonParams.
        final Map<String, String> commonParams = Utils.getCommonParams(Long.toString(System.currentTimeMillis() / 1000));
        StringBuilder builder = new StringBuilder();
        if(!targetUrl.contains("?")){
            builder.append("?");
        }else{
            builder.append("&");
        }
        // Each pair ends with "&" so the fixed fields below can follow directly. These values are
        // appended without URL encoding, unlike the community name.
        for (String key : commonParams.keySet()) {
            builder.append(key);
            builder.append("=");
            builder.append(commonParams.get(key));
            builder.append("&");
        }
        // The current community name is sent twice under two keys, both encoded with Uri.encode so
        // spaces and non-ASCII characters stay valid in the query.
        builder.append("defCommunityName=")
                .append(Uri.encode(LoginInfoManager.getCurrentCommunityName()));
        builder.append("&communityName=")
                .append(Uri.encode(LoginInfoManager.getCurrentCommunityName()));
        //补传小区id
        if(builder.indexOf("defCommunityId=") == -1){
            // This indexOf check, like the regionId check below, scans only the text built here
            // and never targetUrl. It therefore skips the field only when the common-params map
            // already produced it; a key already in targetUrl is appended a second time.
            builder.append("&");
            builder.append("defCommunityId=")
                    .append(LoginInfoManager.getCurrentCommunityId());
        }
        builder.append("&");
        builder.append("defOrgId=")
                .append(LMManagerSharePref.getOrgId());
        //补传小区regionId
        if(builder.indexOf("regionId=") == -1){
            builder.append("&");
            builder.append("regionId=")
                    .append(LoginInfoManager.getCurrentRegionId());
        }
        // Returns a new string. targetUrl itself is not changed, and a null targetUrl already
        // throws at the earlier contains call.
        return targetUrl.concat(builder.toString());
    }
    /**
     * When true, back is handled natively. The _app_init_call handler sets it to false so the page
     * decides, and every pageLoadFinished sets it back to true, so a page must call _app_init_call
     * again after each load.
     */
    private boolean rebackFinish = true;
    /**
     * Last page index reported through _h5_page_index; -1 means none was reported. Only the value
     * 0 changes behaviour, in webViewGoBack.
     */
    private int webPageIndex = -1;
    @Override
    public void finish(){
        Intent intent = new Intent();
        intent.putExtra("need_result", isNeedResult);
        // businessParams is attached only when the close handler marked a result as needed and the
        // params are non-null.
        if (isNeedResult && businessParams != null) {
            intent.putExtra("businessParams", businessParams);
        }
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Kept as a field so hideCustomView can call its onHideCustomView from onBackPressed.
     */
    BridgeWebChromeClient chromeClient;
    /**
     * The listener passed to the UamaWebSupportManager companion captures this activity, so its
     * callbacks (close, token expiry, OCR) act on this SSWebView instance.
     */
    private void initCommonBridge() {
        UamaWebSupportManager.Companion.setWebSupportListener(new UamaWebSupportListener() {
            @Override
            public void onPlateOCRScan(JsOCRBean jsOCRBean, CallBackFunction callBackFunction) {
                // Stores the page callback, then starts the plate scan with request code 14, the
                // same value as REQUEST_OCR_CARDNUMBER.
                ocrPlateCall = callBackFunction;
                OCRUtils.scanPlate(SSWebView.this, 14);
            }

            @Override
            public void onIdOCRScan(JsOCRIDBean jsOCRIDBean, CallBackFunction callBackFunction) {

            }

            @Override
            public void onGetLocation(JsLocationBean locationBean, CallBackFunction callBackFunction) {
                // Location is handed off with the page's callback, so the result goes straight
                // back to the page without passing through onActivityResult.
                UamaBridgeWebViewUtils.getInstance().startLocation(mContext, callBackFunction);
            }

            @Override
            public void onNavRightBtnClick() {

            }

            @Override
            public void closeActivity() {
                // Calls the overridden finish, so a result intent is still set.
                finish();
            }

            @Override
            public void onTokenInvalid() {
                // Behaves the same as the _app_login handler: a long toast, then Utils.returnSign.
                CustomToast.makeLongToast(SSWebView.this, "账号已失效,请重新登录");
                Utils.returnSign(SSWebView.this);
            }

            @Override
            public void stopGoBack(boolean cancel) {

            }

            @Override
            public void webInitComplete(boolean finishStatus, CallBackFunction callBackFunction) {

            }
        });
    }

    private void initWebView() {
        // The sync manager is created before CookieManager.getInstance and the cookie settings
        // below.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies is called only from Lollipop on, where the platform API
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        cookieManager.setAcceptCookie(true);
        initCommonBridge();
        UamaWebSupportManager.Companion.initWebview(this, webView);
        // This cast relies on initWebview having installed a BridgeWebViewClient; any other client
        // type throws ClassCastException here.
        BridgeWebViewClient webViewClient = (BridgeWebViewClient)webView.getWebViewClient();
        (chromeClient = new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgUris) {
                mUploadMsgUris = uploadMsgUris;
                chooseImage();
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> uploadMsgUri) {
                mUploadMsgUri = uploadMsgUri;
                chooseImage();
            }

        }) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Hides the loading indicator shown in loadData once the page reports 100%; super
                // is not called.
                if (progress == 100) {
                    misLoading();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Picks one of three routes. The first accept type or the URL prefix selects video
                // capture, document extensions select the system document picker, and anything
                // else goes to BridgeWebChromeClient. The first route reads acceptTypes[0], so it
                // expects at least one accept type.
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if("video/webank".equals(acceptTypes[0]) || webView.getUrl().startsWith("https://ida.webank.com/")){
                    mUploadCallbackAboveL = filePathCallback;
                    recordVideo();
                    return true;
                }
                // Document extensions are matched exactly as the page writes them, such as ".pdf".
                // getMode() == 1 is FileChooserParams.MODE_OPEN_MULTIPLE. Both custom routes keep
                // the callback in mUploadCallbackAboveL and return true to signal that the app
                // will answer it.
                List<String> accept = Arrays.asList(fileChooserParams.getAcceptTypes());
                if(accept.contains(".pdf") || accept.contains(".doc") ||
                       accept.contains(".docx") || accept.contains(".xlsx") ||
                        accept.contains(".xls")){
                    mUploadCallbackAboveL = filePathCallback;
                    chooseFiles(fileChooserParams.getAcceptTypes(), fileChooserParams.getMode() == 1);
                    return true;
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // HttpUrl.parse returns null for URLs that are not http or https, so on such pages
                // the title bar is never updated here. A title that contains the host, such as a
                // bare page address, is also skipped.
                HttpUrl url  = HttpUrl.parse(webView.getUrl());
                if(!TextUtils.isEmpty(title) && url != null && !title.contains(url.host())){
                    titleBar.setTitle(title);
                }
            }
        }).setOnShowCustomViewListener(new BridgeWebChromeClient.OnShowCustomViewListener() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The WebView is hidden before the duplicate check, so it stays hidden in both
                // branches; it only becomes visible again in onHideCustomView.
                webView.setVisibility(View.INVISIBLE);//设置webView隐藏

                if (xCustomView != null) {// 不断点击视频，就会弹出多个视频，所以当视频存在时，隐藏后面弹出来的
                    // The engine is told at once that the extra view was dismissed, so it does not
                    // wait on a view that is never shown.
                    customViewCallback.onCustomViewHidden();
                    return;
                } else {
                    view.setVisibility(View.VISIBLE);
                    // The engine's view goes into the fullscreen container, and both the view and
                    // the engine callback are kept for onHideCustomView.
                    video_fullView.addView(view);// 向这个view里面加入客户自定义的view
                    xCustomView = view;
                    xCustomView.setVisibility(View.VISIBLE);
                    xCustomViewCallback = customViewCallback;//网页传入的回调
                    video_fullView.setVisibility(View.VISIBLE);// 显示这个包含着客户自定义view的大容器
                }
            }

            @Override
            public void onHideCustomView() {
                // The early return makes repeated hide calls harmless, which hideCustomView and
                // onBackPressed rely on.
                if (xCustomView == null)// 不是全屏播放状态
                    return;
                xCustomView.setVisibility(View.GONE);// Hide the custom view.
                // The teardown runs in this order: detach the view, clear the fullscreen flag,
                // hide the container, notify the engine, then show the WebView again.
                video_fullView.removeView(xCustomView);// 从界面中移除客户自定义的view
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);// 隐藏之
                if (xCustomViewCallback != null)
                    xCustomViewCallback.onCustomViewHidden();// 退出全屏时，要通过这个对象通知退出全屏
                webView.setVisibility(View.VISIBLE);// 设置webView可见
            }
        });

        webView.setWebChromeClient(chromeClient);
        webView.setWebChromeClientExtension(new ProxyWebChromeClientExtension() {
            @Override
            public boolean onSavePassword(ValueCallback<String> callback, String s, String s1, String s2, String s3, String s4, boolean b) {
                //stop pop app system saved password dialog
                return true;
            }
        });
        // Registered on the client obtained by the cast above.
        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void setLoadFail() {

            }

            @Override
            public void pageLoadFinished() {
                // Each finished load resets back handling to native. The close button is shown
                // only when there is history, giving a direct exit from deeper pages.
                rebackFinish = true;
                if(webView.canGoBack()){
                    titleBar.setCloseBtnVisibility(View.VISIBLE);
                } else {
                    titleBar.setCloseBtnVisibility(View.GONE);
                }
            }

            @Override
            public void webviewImageClick(List<String> urls, int index) {
                // Image taps inside the page open the native gallery at the tapped position.
                previewImgs(urls, index);
            }
        });


        // The raw bridge string is used as the title without any JSON parsing.
        webView.registerHandler("_app_setTitle", (data, function) -> {
            titleBar.setTitle(data);
        });



        webView.registerHandler("_app_back_home", (s, callBackFunction) -> {
            // NEW_TASK together with CLEAR_TOP finishes the activities above an existing
            // HomeActivity in its task. This activity is not finished explicitly.
            Intent intent1 = new Intent(mContext, HomeActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        });
        // Closes through the overridden finish, so the result intent is still set.
        webView.registerHandler("_app_close_h5", (String data, CallBackFunction function)-> finish());
        webView.registerHandler("_app_page_jump",(data,function)->{
            // The page JSON is mapped to WorkbenchTaskJumpData with Gson and passed along with an
            // empty string as the second argument.
            WorkbenchTaskJumpData jumpData = new Gson().fromJson(data, WorkbenchTaskJumpData.class);
            PageJumpUtils.INSTANCE.jumpBaseOnIdentity(mContext,"",jumpData);
        });

        //获取业主房间
        webView.registerHandler("_app_choose_roomId", (data, function) -> {
            // Stores the callback and opens the address picker. The reply is built in the
            // CHOOSE_ADDRESS branch of onActivityResult.
            myAddressCall = function;
            Intent intent2 = new Intent(mContext, SelectAddressActivity.class);
            startActivityForResult(intent2, CHOOSE_ADDRESS);
        });
        //用于添加用户后的回调
        webView.registerHandler("_app_new_user", (data, function) -> {

            // The callback is stored before parsing, so it is set even when the JSON yields null
            // and no screen opens. The room id and address are forwarded to the owner editor.
            myAddHostCall = function;
            CustomerRoomBean houseId = new Gson().fromJson(data, CustomerRoomBean.class);

            if(houseId!=null){
                Intent intent3 = new Intent(mContext, OwnerEditActivity.class);
                intent3.putExtra("roomId", houseId.getRoomId());
                intent3.putExtra("address",houseId.getAddress());
                startActivityForResult(intent3,ADD_HOST);
            }
        });

        //返回当前所选小区id和名称
        webView.registerHandler("getCommunityInfo", (data, function) -> {
            // Answered synchronously with the current community id and name as a fastjson string.
            com.alibaba.fastjson.JSONObject jsonObject = new JSONObject();
            jsonObject.put("communityId", LoginInfoManager.getCurrentCommunityId());
            jsonObject.put("communityName", LoginInfoManager.getCurrentCommunityName());
            function.onCallBack(jsonObject.toString());
        });

        webView.registerHandler("show_nav_about",(data, function) -> {
            try {
                // Any exception, such as bad JSON, a null result or an unknown drawable name, is
                // printed and swallowed, which can leave the title bar partly updated.
                Gson gson = new Gson();
                NavBean navBean = gson.fromJson(data, NavBean.class);
                // show=false hides the whole right area and stops, leaving the inner button states
                // as they were.
                boolean isShow = navBean.show;
                titleBar.setRightLayoutVisibility(isShow ? View.VISIBLE : View.GONE);
                if(!isShow) return;
                // Titles win over icons: with at least one title, only titles[0] is shown as text
                // and icons are ignored.
                if (navBean.titles==null||navBean.titles.length == 0) {
                    titleBar.setRightTextVisibility(View.GONE);
                    // With no titles and no icons, every right-side control is hidden.
                    if (navBean.icons == null ||navBean.icons.length <= 0) {
                        titleBar.setRightBtnVisibility(View.GONE);
                        titleBar.setRightMoreBtnVisibility(View.GONE);
                        return;
                    }
                    // icons[0] drives the "more" button and reports index "0" through jump;
                    // icons[1] drives the right button and reports "1"; any further icons are
                    // ignored. getResource returns 0 for an unknown name, and
                    // ContextCompat.getDrawable then throws, which lands in the catch above.
                    int icon = getResource(navBean.icons[0]);
                    titleBar.setRightMoreBtnResource(ContextCompat.getDrawable(mContext, icon));
                    titleBar.setRightMoreBtnVisibility(View.VISIBLE);
                    titleBar.setRightMoreIconClickListener(()-> {jump("0");
                        return null;
                    });

                    if (navBean.icons.length > 1) {
                        int icon2 = getResource(navBean.icons[1]);
                        titleBar.setRightBtnResource(ContextCompat.getDrawable(mContext, icon2));
                        titleBar.setRightBtnVisibility(View.VISIBLE);
                        titleBar.setRightIconClickListener(()-> {jump("1");
                            return null;
                        });
                    }else {
                        titleBar.setRightBtnVisibility(View.GONE);
                    }
                } else {
                    titleBar.setRightTextVisibility(View.VISIBLE);
                    titleBar.setRightText(navBean.titles[0]);
                    titleBar.setRightTextClickListener(()-> {jump("0");
                        return null;
                    });
                    titleBar.setRightBtnVisibility(View.GONE);
                    titleBar.setRightMoreBtnVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.registerHandler("_app_back_show",(data, function) -> {
            // Only show equal to "0" hides the back button; any other value, or a null parse,
            // shows it. hideBack blocks the system back key as well.
            com.alibaba.fastjson.JSONObject object = JSONObject.parseObject(data);
            if(object!=null && object.getString("show").equals("0")){
                hideBack = true;
                titleBar.setBackBtnVisibility(View.GONE);
            } else {
                hideBack = false;
                titleBar.setBackBtnVisibility(View.VISIBLE);
            }
        });

        webView.registerHandler("_app_init_call",(data, function) -> {
            // The page takes over the back key until the next pageLoadFinished resets
            // rebackFinish.
            rebackFinish = false;
        });

        webView.registerHandler("_h5_page_index",(data, function) -> {
            // The index arrives as a string and is parsed. Index 0 makes the next native back
            // close the activity, even when history remains.
            JSONObject object = JSONObject.parseObject(data);
            if(object!=null){
                webPageIndex = Integer.parseInt(object.getString("index"));
            }
        });
        //强制退出登录
        webView.registerHandler("_app_login",(data, function) -> {
            // Matches onTokenInvalid: forced logout with a long toast, then Utils.returnSign.
            CustomToast.makeLongToast(SSWebView.this, "账号已失效,请重新登录");
            Utils.returnSign(SSWebView.this);
        });
        //缴费记录
        webView.registerHandler("Uama_payment_record",(data, function) -> {
            UIHelper.jump(this, new Intent(this, PaymentOrderListActivity.class));
        });

        //支持跳转pdf列表
        webView.registerHandler("uama_pdf_page",(data, function) -> {
            try {
                // A pdfUrl ending in ".pdf" opens the in-app viewer, with the title when the page
                // sends one. Any other URL goes to Utils.openLink.
                JSONObject extra = JSONObject.parseObject(data);
                if (extra != null){
                    String pdfPath = extra.getString("pdfUrl");
                    if(pdfPath.endsWith(".pdf")){
                        if(extra.containsKey("title")){
                            String title = extra.getString("title");
                            InvoiceActivity.Companion.start(mContext,pdfPath,title);
                        }else {
                            InvoiceActivity.Companion.start(mContext,pdfPath);
                        }
                    }else {
                        Utils.openLink(mContext,pdfPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        UamaBridgeWebViewUtils.getInstance().getUamaLocation(this, webView);



        webView.registerHandler("uama_scan_id",  (data, function) -> {
            try {
                // The callback is stored before parsing. sideType is forwarded to the scanner, and
                // watermarking is on only when needWatermark is exactly 1. The result arrives in
                // the REQUEST_OCR_IDCARD branch.
                this.idCardResultCall = function;
                JSONObject params = JSONObject.parseObject(data);
                int type = params.getInteger("sideType");
                mNeedWatermark = 1 == params.getInteger("needWatermark");
                OCRUtils.scanIdCard(this, type,true, REQUEST_OCR_IDCARD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.registerHandler("_app_common_close_handler", (data, function) -> {
            // isNeedResult becomes true only when businessParams exist and reportResult is 1.
            // businessParams is stored either way, but finish attaches it only when the flag is
            // true. finish runs even when parsing yields null.
            EventBean eventBean = new Gson().fromJson(data, EventBean.class);
            if(eventBean != null){
                isNeedResult = eventBean.getBusinessParams()!=null && eventBean.getBusinessParams().getReportResult()==1;
                businessParams = eventBean.getBusinessParams();
            }
            finish();
        });

        webView.registerHandler("_app_save_picture", (data, function) -> {
            try {
                // Takes the url field and hands it to ImageSaveUtils. Parse or save errors are
                // printed and the page gets no reply.
                String picUrl = JSONObject.parseObject(data).getString("url");
                ImageSaveUtils.INSTANCE.saveImg(mContext,picUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        webView.registerHandler("_app_verify_user_page",(data, function) -> {
            try{
                // A type of 0, or no type at all, opens verification without a result and with
                // "fromOfVisit". Any other type stores the callback and opens it for
                // VERIFY_REQUEST with "fromOfClient". The roomId sits in a different argument
                // position in the two calls.
                JSONObject object = JSONObject.parseObject(data);
                String roomId = object.getString("roomId");
                if (object.containsKey("type")) {
                    int type = object.getInteger("type");
                    if (type == 0) {
                        VerifyOwnerInfoActivity.Companion.start(mContext, false, roomId, "fromOfVisit");
                    } else {
                        this.verifyResultCall = function;
                        VerifyOwnerInfoActivity.Companion.startForResult(mContext, true, "fromOfClient", roomId, VERIFY_REQUEST);
                    }
                } else {
                    VerifyOwnerInfoActivity.Companion.start(mContext, false, roomId, "fromOfVisit");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        webView.registerHandler("_app_common_page_jump",(data, function) -> {
            // Stored before anything else. onResume answers it once with "" and clears it, so the
            // page hears back the next time this activity resumes, including when no screen was
            // opened because of a missing permission or an unknown pageType.
            this.commonJumpResultCall = function;
            Intent it = null;
            try{
                JSONObject object = JSONObject.parseObject(data);
                if(object.containsKey("pageType")){
                    // pageType is read as an integer and turned into a string for both the
                    // permission lookup and the switch; for example 3701013 becomes "3701013".
                    String pageType = String.valueOf(object.getInteger("pageType"));
                    boolean hasPermission = ModelPermissionUtils.hasPermissionFor(pageType);
                    // Defaults to 0 when absent and is forwarded only for the three
                    // permission-checked page types.
                    int selectedIndex = object.containsKey("selectedIndex") ? object.getInteger("selectedIndex") : 0;
                    boolean fromScan = false;
                    switch (pageType){
                        case "1":
                            it = new Intent(mContext, PaymentCallNodeActivity.class);
                            break;
                        case "3702007":
                            // A missing module permission shows a toast and returns before any
                            // intent is built; the same check repeats for the next two cases.
                            if(!hasPermission){
                                CustomToast.makeToast(mContext, R.string.no_permission_for_now);
                                return;
                            }
                            it = new Intent(mContext, InspectionManagementActivity.class);
                            it.putExtra("selectedIndex",selectedIndex);
                            break;
                        case "3701029":
                            if(!hasPermission){
                                CustomToast.makeToast(mContext, R.string.no_permission_for_now);
                                return;
                            }
                            it = new Intent(mContext, VisitOwnerActivity.class);
                            it.putExtra("selectedIndex",selectedIndex);
                            break;
                        case "3701013":
                            if(!hasPermission){
                                CustomToast.makeToast(mContext, R.string.no_permission_for_now);
                                return;
                            }
                            it = new Intent(mContext, LivingPaymentMainActivity.class);
                            it.putExtra("selectedIndex",selectedIndex);
                            break;
                        case "3":
                            // This case uses a separate payment-reminder permission check, and
                            // butlerId is forwarded only when present.
                            if(!SpecificPermissionManager.INSTANCE.hasPaymentRemindPermission()){
                                CustomToast.makeToast(mContext, R.string.no_permission_for_now);
                                return;
                            }
                            it = new Intent(mContext, PaymentCallManagerActivity.class);
                            if(object.containsKey("butlerId")) {
                                it.putExtra("butlerId",object.getString("butlerId"));
                            }
                            break;
                        case "2":
                            it = new Intent(mContext, LivingPaymentWithButlerActivity.class);
                            break;
                        case "5":
                            // detailId is forwarded under a different extra name for each target
                            // screen: clazzId here, siteId below.
                            it = new Intent(mContext, FitnessBookingDetailActivity.class);
                            if(object.containsKey("detailId")){
                                it.putExtra("clazzId",object.getString("detailId"));
                            }
                            break;
                        case "20105":
                            it = new Intent(mContext, SiteReserveDetailActivity.class);
                            if(object.containsKey("detailId")){
                                it.putExtra("siteId",object.getString("detailId"));
                            }
                            if(object.containsKey("type")){
                                // fromScan is true only when type is exactly 1, and the extra is
                                // put only when type is present.
                                fromScan = 1 == object.getInteger("type");
                                it.putExtra("fromScan",fromScan);
                            }
                            break;
                    }
                }
                // An unknown pageType, or a missing pageType key, leaves the intent null, so
                // nothing opens.
                if(it != null){
                    UIHelper.jump(mContext,it);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        webView.registerHandler("_app_save_temp_community_info", (data, function) -> {
            try {
                // Missing keys are passed on as null, and the third argument is always null here.
                JSONObject object = JSONObject.parseObject(data);
                String communityId = null;
                String communityName = null;
                if (object.containsKey("communityId")) {
                    communityId = object.getString("communityId");
                }
                if (object.containsKey("communityName")) {
                    communityName = object.getString("communityName");
                }
                MiddlePageHelper.INSTANCE.saveTempCommunityInfo(communityId, communityName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //截图上报
        webView.registerHandler("_app_screenshot_report", (data, function) -> {
            try {
                // Missing keys become null. An empty or missing url answers "" at once and starts
                // no work.
                JSONObject object = JSONObject.parseObject(data);
                String imgUrl = object.containsKey("url") ? object.getString("url") : null;
                String id = object.containsKey("itemId") ? object.getString("itemId") : null;
                String groupId = object.containsKey("groupId") ? object.getString("groupId") : null;
                if (TextUtils.isEmpty(imgUrl)) {
                    function.onCallBack("");
                    return;
                }
                // Creating the directory and building the path happen on the single-thread pool;
                // the image load itself is sent back to the main thread below.
                ThreadFactory.Companion.instance().getSingleThreadPool().execute(() -> {
                    Date date = new Date();
                    // Stored under the app's private files directory; mkdirs creates any missing
                    // parent folders.
                    File mRecordDirectory = new File(this.getFilesDir(), "EZOpenSDK/CapturePicture");
                    if (!mRecordDirectory.exists()) {
                        mRecordDirectory.mkdirs();
                    }
                    // The path is a folder of eight digits (year, month, day) and a file named
                    // with nine digits (hour, minute, second, millisecond) plus ".jpg", taken from
                    // one Date so the parts are consistent.
                    String path = mRecordDirectory.getAbsolutePath() + File.separator
                            + String.format("%tY", date)
                            + String.format("%tm", date)
                            + String.format("%td", date)
                            + "/"
                            + String.format("%tH", date)
                            + String.format("%tM", date)
                            + String.format("%tS", date)
                            + String.format("%tL", date) + ".jpg";
                    if (TextUtils.isEmpty(path)) {
                        function.onCallBack("");
                        return;
                    }

                    // Glide starts a load into a target on the main thread only.
                    runOnUiThread(() -> Glide.with(mContext)
                            .load(imgUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The bitmap gets a top watermark made of a drawable and a
                                    // fixed label with the user name. It is saved to the path, the
                                    // page is answered, and the report screen opens with the path,
                                    // groupId and id.
                                    if (resource != null) {
                                        try {
                                            resource = UImageUtils.createWaterMaskBitmapWithTop(mContext, resource, BitmapFactory.decodeResource(getResources(), R.drawable.ez_water_mask), "示例物业-鹰眼监控-" + LMManagerSharePref.getUserName());
                                            EZUtils.saveCapturePictrue(path, resource);
                                            function.onCallBack("");
                                            Intent intent = new Intent(mContext, ScreenshotReportActivity.class);
                                            intent.putExtra("path", path);
                                            intent.putExtra("groupId", groupId);
                                            intent.putExtra("id", id);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // If watermarking or saving throws, the page is still
                                            // answered with "" so it does not stay waiting.
                                            e.printStackTrace();
                                            function.onCallBack("");
                                        }
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // A failed download also answers "" so the page is not left
                                    // waiting.
                                    super.onLoadFailed(e, errorDrawable);
                                    function.onCallBack("");
                                }
                            }));
                });
            } catch (Exception e) {
                e.printStackTrace();
                function.onCallBack("");
            }
        });

        webView.registerHandler("_app_paste", (data, function) -> {
            // With no primary clip the handler returns without calling back, so the page gets no
            // reply at all.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (!clipboardManager.hasPrimaryClip()) {
                return;
            }
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first clip item is used; it is coerced to text and upper-cased, so
                // "ab12" reaches the page as "AB12".
                String clipText = clipData.getItemAt(0).coerceToText(this).toString().toUpperCase();
                function.onCallBack(clipText);
            }
        });

        //数据更新
        webView.registerHandler("_app_data_update",(data, function) -> {
            try {
                JSONObject object = JSONObject.parseObject(data);
                // Only type 1 posts a MaintOrderRefreshEvent on the default EventBus; other types
                // and bad JSON are ignored.
                if (object.containsKey("type") && 1 == object.getInteger("type")) {
                    EventBus.getDefault().post(new MaintOrderRefreshEvent(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void chooseImage() {
        // Selection is capped at one image, and the result comes back with REQUEST_CHOOSE_IMAGE
        // for the pending chooser callbacks.
        SelectImageUtils.goToChooseImageInActivity(this, 1,false,REQUEST_CHOOSE_IMAGE);
    }

    private void previewImgs(List<String> urls, int index) {
        // A null or empty list opens nothing. Each URL becomes an ImageBean name, and index is
        // passed unchanged as the start position.
        ArrayList<ImageBean> imgs = new ArrayList<>();
        if (!ListUtils.isListEmpty(urls)) {
            for (String url : urls) {
                ImageBean imageBean = new ImageBean();
                imageBean.setName(StringUtils.newString(url));
                imgs.add(imageBean);
            }
            Intent intent = new Intent(SSWebView.this, DisplayActivity.class);
            intent.putExtra("imgs", imgs);
            intent.putExtra("position", index);
            UIHelper.jump(mContext, intent);
        }
    }

    private void webViewGoBack(){
        // Closes when the page reported index 0 or there is no history; otherwise it steps back
        // one entry. The setResult here is replaced by the one in the overridden finish.
        if(webPageIndex == 0 || !webView.canGoBack()){
            setResult(RESULT_OK);
            finish();
        } else{
            webView.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy. Exceptions are caught so that destroyWebView and
        // super.onDestroy still run.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        UamaWebSupportManager.Companion.destroyWebView(webView);
        super.onDestroy();
    }

    /**
     * Checked first in onBackPressed so that back leaves fullscreen video before anything else
     * happens.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    /**
     * Filled by Gson in show_nav_about, so the field names must match the JSON keys show, icons
     * and titles.
     */
    class NavBean{
        boolean show;
        String[] icons;
        String[] titles;
    }

    /**
     * Resolves a drawable by name at runtime; an unknown name returns 0, which is not a usable
     * resource id.
     */
    public int getResource(String pDrawableName) {
        int id = getResources().getIdentifier(pDrawableName, "drawable", getPackageName());
        return id;
    }

    /**
     * Shared by video capture and the document picker. Both results are answered through
     * mUploadCallbackAboveL in the VIDEO_REQUEST branch.
     */
    private final int VIDEO_REQUEST = 1;

    public void recordVideo() {
        // Records at once when the camera is already allowed; otherwise it asks through
        // AndPermission.
        if (RuntimePermissionHelper.hasCameraPermission(this)){
            goToVideo();
        }else{
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted(permissions -> goToVideo())
                    .onDenied(permissions -> {
                        // Camera permission is not allowed.
                        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {// 这个方法是为了做用户拒绝了某个权限后的提示，让用户知晓无法使用某功能
                            // Shown only after a permanent denial and offers the system settings
                            // page. On a plain denial nothing happens, and mUploadCallbackAboveL
                            // stays pending.
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.request_permissions_dialog_title)
                                    .setMessage(R.string.universal_need_camera_permission_message)
                                    .setPositiveButton(R.string.go_authorize_permissions,
                                            (dialog, which) -> AndPermission.with(this)
                                                    .runtime()
                                                    .setting()
                                                    .start(0))
                                    .setNegativeButton(R.string.cancel, null)
                                    .show();
                        }
                    }).start();
        }
    }

    private void goToVideo() {
        try {
            // EXTRA_VIDEO_QUALITY 1 asks MediaStore for high quality. A launch failure is printed,
            // and the pending file callback stays unanswered.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            startActivityForResult(intent, VIDEO_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void chooseFiles(String[] types, boolean isMultiple) {
        List<String> accept = new ArrayList<>();
        for(int i = 0; i < types.length; i ++){
            if(".pdf".equals(types[i])){
                accept.add("application/pdf");
            }
            if(".doc".equals(types[i])){
                accept.add("application/msword");
            }
            if(".docx".equals(types[i])){
                accept.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            }
            if(".xlsx".equals(types[i])){
                accept.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            }
            if(".xls".equals(types[i])){
                accept.add("application/vnd.ms-excel application/x-excel");
            }
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*file/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, accept.toArray(new String[0]));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //允许选择多个文件
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple);
        // Uses VIDEO_REQUEST, so picked documents are delivered by the same branch that handles
        // recorded video.
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    private final int VERIFY_REQUEST = 2;
    private final int FILE_REQUEST = 3;
    /**
     * Set by _app_common_close_handler and read only in finish.
     */
    private boolean isNeedResult = false;
    private EventBean.BusinessParams businessParams;
    private CallBackFunction commonJumpResultCall;

    @Override
    protected void onResume() {
        // Answers a pending _app_common_page_jump callback once and then clears it, so it fires on
        // the first resume after the jump request.
        super.onResume();
        if(commonJumpResultCall != null) {
            commonJumpResultCall.onCallBack("");
            commonJumpResultCall = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Checked in order: a blocked back does nothing, fullscreen video is closed, native back
        // runs, and otherwise the page is asked.
        if(hideBack) return;
        if(inCustomView()){
            hideCustomView();
        }else if(rebackFinish){
            webViewGoBack();
        }else{
            // The page replies through _h5_goback_cb. A null reply or state=false falls back to
            // native back; state=true means the page handled it.
            webView.callHandler("_h5_goback_cb", "", data -> {
                JSONObject jsonObject = JSONObject.parseObject(data);
                if(jsonObject == null) {
                    webViewGoBack();
                }else if(!jsonObject.getBoolean("state")){
                    webViewGoBack();
                }
            });
        }
    }
    /**
     * Pending callback for video capture and document picks; it is set only in onShowFileChooser.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Every result is first forwarded to UamaWebSupportManager. Any non-OK result then clears
        // all pending upload callbacks with null, even for requests unrelated to file choosing.
        super.onActivityResult(requestCode, resultCode, intent);
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, intent, this);
        if(resultCode != RESULT_OK) {
            resetUploadMsg();
            return;
        }
        switch (requestCode){
            case VERIFY_REQUEST:
                // Answers the stored verify callback with ""; the callback is kept afterwards.
                if (verifyResultCall != null) {
                    verifyResultCall.onCallBack("");
                }
                break;
            case ADD_HOST:
                // Answers {"success":"1"} and returns when a callback exists.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("success", "1");
                if(myAddHostCall!=null){
                    myAddHostCall.onCallBack(jsonObject.toString());
                    return;
                }
                // without a callback, the result is handled like an ID card scan
            case REQUEST_OCR_IDCARD:
                //识别成功
                if(intent == null) return;
                // Returns quietly when there is no intent or no parsed result, so the page gets no
                // reply.
                OCRUtils.IdCardScanResult idCardScanResult = OCRUtils.getScanResult(intent);
                if(idCardScanResult == null) return;
                if (idCardScanResult.isSuccess()) {
                    String path = idCardScanResult.getCropPicPath();
                    // A crop path that is missing, or whose file no longer exists, gets no reply.
                    if(!TextUtils.isEmpty(path)  && new File(path).exists()){
                        if(mNeedWatermark){
                            // The watermarked copy is saved as a timestamp-named JPEG under
                            // "realnameauth". If saving fails, the original crop path is kept. The
                            // bitmap is recycled after saving either way.
                            Bitmap mBitmap = UImageUtils.createWaterMaskBitmap(path,BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin_icon_new_house), 2);
                            File imgFile = UImageUtils.saveAndGetInternalFile(this, mBitmap, "realnameauth", System.currentTimeMillis() + ".jpg");
                            if(imgFile != null) {
                                path =  imgFile.getAbsolutePath();
                            }
                            mBitmap.recycle();
                        }
                        // The local path is converted into a form the page can load before it is
                        // sent back.
                        String imgPath = UamaWebSupportManager.Companion.getHtmlPathByUrl(path);
                        if(idCardResultCall != null){
                            try{
                                org.json.JSONObject jsonObject1 = new org.json.JSONObject();
                                jsonObject1.put("url",imgPath);
                                // The front side sends sideType "1" with the personal fields; the
                                // issue side sends "2" with issuer and validity. A gender type of
                                // "1" maps to one label, and every other value maps to the other.
                                if(!idCardScanResult.isIssueInfoSide()){
                                    jsonObject1.put("sideType","1");
                                    jsonObject1.put("name",idCardScanResult.getName());
                                    jsonObject1.put("sex", "1".equals(idCardScanResult.getGenderType()) ? "男" : "女");
                                    jsonObject1.put("nation",idCardScanResult.getEthnic());
                                    jsonObject1.put("birthday",idCardScanResult.getBirthday());
                                    jsonObject1.put("address",idCardScanResult.getAddress());
                                    jsonObject1.put("idNumber",idCardScanResult.getIdNumber());
                                }else{
                                    jsonObject1.put("sideType","2");
                                    jsonObject1.put("issuer",idCardScanResult.getIssueAuthority());
                                    jsonObject1.put("expirationPeriod", idCardScanResult.getValidPeriod());
                                    jsonObject1.put("issueDate",idCardScanResult.getIssueDate());
                                    jsonObject1.put("expirationDate",idCardScanResult.getValidUntil());
                                }
                                idCardResultCall.onCallBack(jsonObject1.toString());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case CHOOSE_ADDRESS:
                // The reply is built from LMManagerSharePref values rather than from the result
                // intent; the house id is combined from the stored building and room ids.
                String address = LMManagerSharePref.getAddress(mContext);
                String roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
                CustomerRoomBean houseRoomBean = new CustomerRoomBean();
                houseRoomBean.setAddress(address);
                houseRoomBean.setRoomId(roomId);
                if(myAddressCall!=null){
                    myAddressCall.onCallBack(new Gson().toJson(houseRoomBean));
                }

                break;
            case VIDEO_REQUEST:
                // Multiple picks are read from ClipData in order. Otherwise the single data URI is
                // used, or null when there is none.
                if(mUploadCallbackAboveL != null){
                    Uri[] results = null;
                    if(intent.getClipData() != null && intent.getClipData().getItemCount() > 0){
                        Uri[] uris = new Uri[intent.getClipData().getItemCount()];
                        for(int i = 0; i < intent.getClipData().getItemCount(); i ++){
                            ClipData.Item item = intent.getClipData().getItemAt(i);
                            uris[i] = item.getUri();
                        }
                        results = uris;
                    } else {
                        Uri uri = intent.getData();
                        results = uri != null ? new Uri[] {uri} : null;
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                }
                // Cleared even when no callback was pending, so a stale one cannot be answered
                // twice.
                mUploadCallbackAboveL = null;
                break;
            case REQUEST_CHOOSE_IMAGE:
                // A missing intent, no paths or a missing file all answer null through
                // resetUploadMsg.
                if(intent == null){
                    resetUploadMsg();
                    return;
                }
                List<String> paths = Matisse.obtainPathResult(intent);
                if (paths != null && paths.size() > 0) {
                    File file = new File(paths.get(0));
                    if(!file.exists()){
                        resetUploadMsg();
                        return;
                    }
                    // Only the first picked path is used, sent as a file URI to whichever
                    // callbacks are pending, and both are cleared afterwards.
                    Uri uri = Uri.fromFile(file);
                    if(mUploadMsgUri != null){
                        mUploadMsgUri.onReceiveValue(uri); // <5.0的回调
                    }
                    if(mUploadMsgUris != null){
                        Uri[] uris = new Uri[1];
                        uris[0] = uri;
                        mUploadMsgUris.onReceiveValue(uris);
                    }
                    mUploadMsgUri = null;
                    mUploadMsgUris = null;
                }else{
                    resetUploadMsg();
                }
                break;
        }
    }


    /**
     * Each pending callback gets null and is then cleared. This ends the page's waiting file
     * input, and no callback is answered twice.
     */
    private void resetUploadMsg(){
        if(mUploadMsgUri != null){
            mUploadMsgUri.onReceiveValue(null); // <5.0的回调
            mUploadMsgUri = null;
        }
        if(mUploadMsgUris != null){
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
        if(mUploadCallbackAboveL != null){
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Set only for the result-bearing verification jump and never cleared after use.
     */
    private CallBackFunction verifyResultCall;

    /**
     * Sends the tapped button's index string, "0" or "1", to the page's about_action handler and
     * ignores the reply.
     */
    private void jump(String type) {
        webView.callHandler("about_action", type,(result) -> {
        });
    }
}
