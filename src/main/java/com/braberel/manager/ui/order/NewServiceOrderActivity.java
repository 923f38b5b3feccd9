/*
 * Hosts an H5 page in a bridge web view and connects it to native screens and device features.
 * onCreate binds the views, installs the chrome client (file chooser, fullscreen video, page
 * title) and registers every JavaScript handler, and only then does loadData build the URL and
 * load it. Handlers that open another screen keep the page's CallBackFunction in a field, and
 * onActivityResult answers it when the matching request code comes back. Back handling reads flags
 * that the page sets through handlers: hideBack, rebackFinish and webPageIndex. Every exit goes
 * through finish, which reports RESULT_OK together with the NEED_RESULT flag.
 */
package com.braberel.manager.ui.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.collection.bean.CustomerRoomBean;
import com.braberel.manager.ui.home.HomeActivity;
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTaskJumpData;
import com.braberel.manager.ui.livingpayment.InvoiceActivity;
import com.braberel.manager.ui.order.event.EventBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.user.OwnerEditActivity;
import com.braberel.manager.ui.visitowner.AddNewVisitOwnerRecordActivity;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.UamaBridgeWebViewUtils;
import com.braberel.manager.uitls.UamaWebSupportManager;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.uitls.jump.PageJumpUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.webview.JsLocationBean;
import com.belvabex.webview.JsOCRBean;
import com.belvabex.webview.JsOCRIDBean;
import com.belvabex.webview.interfaces.UamaWebSupportListener;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uama.hangzhou.image.album.Matisse;

public class NewServiceOrderActivity extends BaseActivity {
    /**
     * 是否需要回传列表刷新
     */
    public static final String NEED_RESULT = "need_result";

    /**
     * Intent extra holding the page address; loadData calls contains on it, so the extra must be
     * present.
     */
    public static final String EXTRA_H5_URL = "h5Url";

    /**
     * Request codes for startActivityForResult; they must differ from CHOOSE_ADDRESS (10) and
     * ADD_HOST (11), because onActivityResult routes on the code alone.
     */
    private static final int REQUEST_OCR_IDCARD = 13;

    /**
     * Despite its name, this code is used for the plate scan started by Uama_plateOCRScan.
     */
    private static final int REQUEST_OCR_CARDNUMBER = 14;
    private static final int REQUEST_CHOOSE_IMAGE = 15;

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;

    private String netUrl;
    private String picUrl;
    private String keywords;
    private String title;
    /**
     * Each CallBackFunction field keeps the page's pending callback until the screen it opened
     * returns; a later call of the same handler replaces it.
     */
    private CallBackFunction myAddressCall;
    private final int CHOOSE_ADDRESS = 10;//选择地址
    private CallBackFunction myAddHostCall;
    private final int ADD_HOST = 11;
    private CallBackFunction ocrPlateCall;
    private CallBackFunction ocrIDCall;

    //用于添加的H5告知刷新，否则不回调刷新列表
    private boolean isNeedResult = false;
    /**
     * Page index the H5 reports through _h5_page_index; the default -1 lets native history be
     * used, and 0 makes back close the activity.
     */
    private int webPageIndex = -1;

    /**
     * When true, back is handled natively. _app_init_call clears it and every finished page load
     * sets it again, so a page must call _app_init_call after each load to keep handling back
     * itself.
     */
    private boolean rebackFinish = true;
    /**
     * Pending file-input callbacks from the chooser, one for the array form and one for the
     * single-Uri form. Each must be answered exactly once, with a Uri or with null.
     */
    private ValueCallback<Uri[]> mUploadMsgUris;
    private ValueCallback<Uri> mUploadMsgUri;

    /**
     * Fullscreen view shown by the page (for example a video) and its callback; a non-null
     * xCustomView means fullscreen is active.
     */
    private View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    BridgeWebChromeClient chromeClient;

    /**
     * True after the page sends _app_back_show with show "0"; it makes onBackPressed ignore the
     * key entirely.
     */
    private boolean hideBack;
    private String eagleeyeParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initWebView, because that method dereferences webView and
        // titleBar.
        setContentView(R.layout.activity_new_service_order);
        ButterKnife.bind(this);
        initWebView();
        // The listeners return null because the title bar's click type expects a return value.
        // Back goes through onBackPressed so the page can intercept it; close skips the page and
        // finishes at once.
        titleBar.setBackClickListener(() -> {
            onBackPressed();
            return null;
        });
        titleBar.setCloseClickListener(() -> {
            finish();
            return null;
        });
        loadData();
    }

    private void loadData() {
        netUrl = getIntent().getStringExtra(EXTRA_H5_URL);
        title = getIntent().getStringExtra("title");
        picUrl = getIntent().getStringExtra("picUrl");
        keywords = getIntent().getStringExtra("keywords");
        // May be null here; appendBaseParams checks it with TextUtils.isEmpty before adding it.
        eagleeyeParams = getIntent().getStringExtra("eagleeyeParams");
        boolean notNeedBaseParams = getIntent().getBooleanExtra("notNeedBaseParams", false);
        String pageTitle = getIntent().getStringExtra("pageTitle");
        getIntent().getStringExtra("pageType");
        // notNeedBaseParams lets a caller load the URL exactly as given, with no session
        // parameters added.
        String url = notNeedBaseParams ? netUrl : appendBaseParams(netUrl);
        webView.loadUrl(url);
        // Only the first title shown; onReceivedTitle, pageLoadFinished and _app_setTitle each
        // overwrite it later.
        titleBar.setTitle(pageTitle);
        // Long press is turned on only for page URLs that contain this marker, and off for all
        // others.
        boolean setLongClick = netUrl.contains("LM_FE_H5_HousingDelivery");
        UamaWebSupportManager.Companion.setLongClickable(setLongClick);
    }

    /**
     * Adds the common request parameters and the current community, org and region to url.
     * Example: "page?x=1" with common params {ts=…} gives
     * "page?x=1&ts=…&defCommunityName=…&communityName=…&defCommunityId=…&defOrgId=…&regionId=…".
     */
    public String appendBaseParams(String url) {
        // Timestamp in whole seconds, passed to Utils.getCommonParams.
        String ts = Long.toString(System.currentTimeMillis() / 1000);
        Map<String, String> params = Utils.getCommonParams(ts);

        StringBuilder builder = new StringBuilder();
        // The separator depends on whether url already has a query string: "?" starts one, "&"
        // extends it.
        if (!url.contains("?")) {
            builder.append("?");
        } else {
            builder.append("&");
        }
        for (String s : params.keySet()) {
            // Every common entry ends with "&", so the next append can start without a separator.
            builder.append(s).append("=").append(params.get(s)).append("&");
        }
        // Community names are passed through Uri.encode; the other values are appended as they
        // are.
        builder.append("defCommunityName=").append(Uri.encode(LoginInfoManager.getCurrentCommunityName()));
        builder.append("&communityName=").append(Uri.encode(LoginInfoManager.getCurrentCommunityName()));
        // Searches only the builder, so defCommunityId is skipped only when the common params have
        // already added it; regionId works the same way.
        if (builder.indexOf("defCommunityId=") == -1) {
            builder.append("&defCommunityId=").append(LoginInfoManager.getCurrentCommunityId());
        }
        builder.append("&defOrgId=").append(LMManagerSharePref.getOrgId());
        if (builder.indexOf("regionId=") == -1) {
            builder.append("&regionId=").append(LoginInfoManager.getCurrentRegionId());
        }
        if (!TextUtils.isEmpty(eagleeyeParams)) {
            builder.append("&eagleeyeParams=").append(eagleeyeParams);
        }

        url = url + builder.toString();
        return url;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(NEED_RESULT, isNeedResult);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private void initCommonBridge() {
        // Shared listener for the support manager; only location, token expiry and close do
        // anything here, and the other callbacks are empty.
        UamaWebSupportManager.Companion.setWebSupportListener(new UamaWebSupportListener() {
            @Override
            public void onGetLocation(JsLocationBean jsLocationBean, CallBackFunction callBackFunction) {
                // Starts a location fix and hands the page's callback over, so the location
                // utility answers the page directly.
                UamaBridgeWebViewUtils.getInstance().startLocation(mContext, callBackFunction);
            }

            @Override
            public void webInitComplete(boolean b, CallBackFunction callBackFunction) {

            }

            @Override
            public void onTokenInvalid() {
                // The session is expired: a long toast is shown, then Utils.returnSign is called;
                // _app_login does the same.
                CustomToast.makeLongToast(NewServiceOrderActivity.this, "账号已失效,请重新登录");
                Utils.returnSign(NewServiceOrderActivity.this);
            }

            @Override
            public void closeActivity() {
                finish();
            }

            @Override
            public void onNavRightBtnClick() {

            }

            @Override
            public void onPlateOCRScan(JsOCRBean jsOCRBean, CallBackFunction callBackFunction) {

            }

            @Override
            public void onIdOCRScan(JsOCRIDBean jsOCRIDBean, CallBackFunction callBackFunction) {

            }

            @Override
            public void stopGoBack(boolean b) {

            }
        });
    }

    private void initWebView() {
        // The support listener is set before initWebview runs on this web view.
        initCommonBridge();
        UamaWebSupportManager.Companion.initWebview(this, webView);

        // The cast requires initWebview to have installed a BridgeWebViewClient; otherwise it
        // throws ClassCastException.
        BridgeWebViewClient webViewClient = (BridgeWebViewClient) webView.getWebViewClient();
        (chromeClient = new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> uploadMsg) {
                mUploadMsgUris = uploadMsg;
                chooseImage();
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> uploadMsg) {
                mUploadMsgUri = uploadMsg;
                chooseImage();
            }
        }) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.setTitle(title);
            }
        }).setOnShowCustomViewListener(new BridgeWebChromeClient.OnShowCustomViewListener() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The web view is hidden even when a second fullscreen request is refused.
                webView.setVisibility(View.INVISIBLE);
                if (xCustomView != null) {
                    // A fullscreen view is already shown, so the new one is rejected by telling
                    // its callback at once that it has been hidden.
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                view.setVisibility(View.VISIBLE);
                video_fullView.addView(view);
                xCustomView = view;
                xCustomView.setVisibility(View.VISIBLE);
                xCustomViewCallback = customViewCallback;
                video_fullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                // Guards against a second hide call, which would otherwise remove a null view and
                // call the callback twice.
                if (xCustomView == null)
                    return;
                xCustomView.setVisibility(View.GONE);
                video_fullView.removeView(xCustomView);
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);
                if (xCustomViewCallback != null)
                    xCustomViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(chromeClient);
        webViewClient.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {
                // Each finished load hands back to native handling until the page calls
                // _app_init_call again.
                rebackFinish = true;
                // The close button is shown only when there is history, because otherwise back
                // already closes the activity.
                if (webView.canGoBack()) {
                    titleBar.setCloseBtnVisibility(View.VISIBLE);
                } else {
                    titleBar.setCloseBtnVisibility(View.GONE);
                }
                titleBar.setTitle(webView.getTitle());
            }

            @Override
            public void webviewImageClick(List<String> list, int currentPosition) {
                previewImgs(list, currentPosition);
            }

            @Override
            public void setLoadFail() {

            }
        });

        webView.registerHandler("_app_setTitle", (data, function) -> {
            titleBar.setTitle(data);
        });
        webView.registerHandler("_app_back_home", (data, function) -> {
            Intent intent = new Intent(mContext, HomeActivity.class);
            // CLEAR_TOP brings an existing HomeActivity forward and finishes the activities above
            // it; this activity is not finished explicitly.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        webView.registerHandler("_app_close_h5", (data, function) -> {
            finish();
        });
        webView.registerHandler("_app_close", (data, function) -> {
            finish();
        });

        webView.registerHandler("_app_common_close_handler", (data, function) -> {
            Gson gson = new Gson();
            EventBean eventBean = gson.fromJson(data, EventBean.class);
            // A refresh is reported only when businessParams.reportResult equals 1; a null bean or
            // missing params count as no refresh.
            if (eventBean != null && eventBean.getBusinessParams() != null && eventBean.getBusinessParams().getReportResult() == 1) {
                isNeedResult = true;
            }else {
                isNeedResult = false;
            }
            finish();
        });

        webView.registerHandler("_app_page_jump", (data, function) -> {
            Gson gson = new Gson();
            WorkbenchTaskJumpData jumpData = gson.fromJson(data, WorkbenchTaskJumpData.class);
            // Opens the target page for the parsed jump data, then closes this page.
            PageJumpUtils.INSTANCE.jumpBaseOnIdentity(mContext, "", jumpData);

            finish();
        });

        webView.registerHandler("_app_choose_roomId", (data, function) -> {
            // The page gets its answer in onActivityResult under CHOOSE_ADDRESS.
            myAddressCall = function;
            Intent intent = new Intent(mContext, SelectAddressActivity.class);
            startActivityForResult(intent, CHOOSE_ADDRESS);
        });

        webView.registerHandler("_app_new_user", (data, function) -> {
            myAddHostCall = function;
            Gson gson = new Gson();
            CustomerRoomBean customerRoomBean = gson.fromJson(data, CustomerRoomBean.class);
            // When the data does not parse to a bean, nothing opens and the stored callback is
            // never answered.
            if (customerRoomBean != null) {
                Intent intent = new Intent(mContext, OwnerEditActivity.class);
                //楼栋单元
                intent.putExtra("roomId", customerRoomBean.getRoomId());
                intent.putExtra("address", customerRoomBean.getAddress());
                startActivityForResult(intent, ADD_HOST);
            }
        });

        // Answers at once with the current community id and name as JSON; no other screen is
        // involved.
        webView.registerHandler("getCommunityInfo", (data, function) -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("communityId", LoginInfoManager.getCurrentCommunityId());
            jsonObject.put("communityName", LoginInfoManager.getCurrentCommunityName());

            function.onCallBack(jsonObject.toString());
        });

        // Builds the right side of the title bar from a NavBean. Titles take priority over icons,
        // and only the first element of each array is used. Both the text and the icon call jump
        // on click. Any failure, such as bad JSON or a missing mipmap, is caught and printed.
        webView.registerHandler("show_nav_about", (data, function) -> {
            try {
                NavBean bean = new Gson().fromJson(data, NavBean.class);
                boolean show = bean.show;
                titleBar.setRightLayoutVisibility(show ? View.VISIBLE : View.GONE);
                if (!show) {
                    return;
                }
                if (bean.titles == null || bean.titles.length == 0) {
                    titleBar.setRightTextVisibility(View.GONE);
                    if (bean.icons != null && bean.icons.length > 0) {
                        showRightImageButton(true, bean.icons[0]);
                    }
                } else {
                    titleBar.setRightTextVisibility(View.VISIBLE);
                    titleBar.setRightText(bean.titles[0]);
                    titleBar.setRightTextClickListener(() -> {
                        jump();
                        return null;
                    });
                    showRightImageButton(false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        webView.registerHandler("_app_back_show", (data, function) -> {
            JSONObject jsonObject = JSONObject.parseObject(data);
            // Only show "0" hides back; any other value, or data that does not parse, shows it
            // again.
            if (jsonObject != null && jsonObject.getString("show").equals("0")) {
                hideBack = true;
                titleBar.setBackBtnVisibility(View.GONE);
            } else {
                hideBack = false;
                titleBar.setBackBtnVisibility(View.VISIBLE);
            }
        });

        webView.registerHandler("_app_init_call", (data, function) -> {
            rebackFinish = false;
        });

        webView.registerHandler("_h5_page_index", (data, function) -> {
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null) {
                // Throws NumberFormatException when "index" is not numeric; nothing here catches
                // it.
                webPageIndex = Integer.valueOf(jsonObject.getString("index"));
            }
        });

        webView.registerHandler("_app_login", (data, function) -> {
            CustomToast.makeLongToast(this, "账号已失效,请重新登录");
            Utils.returnSign(this);
        });

        // Each scan keeps its callback and starts an activity under its own request code;
        // onActivityResult sends the parsed result to the page.
        webView.registerHandler("Uama_plateOCRScan", (data, function) -> {
            ocrPlateCall = function;
            OCRUtils.scanPlate(this, REQUEST_OCR_CARDNUMBER);
        });

        webView.registerHandler("Uama_IDCardOCRScan", ((data, function) -> {
            ocrIDCall = function;
            OCRUtils.scanIdCard(this, true, false, false, REQUEST_OCR_IDCARD);
        }));

        webView.registerHandler("uama_pdf_page", (data, function) -> {
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                if (jsonObject != null) {
                    String pdfUrl = jsonObject.getString("pdfUrl");
                    InvoiceActivity.Companion.start(mContext, pdfUrl);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // Registers the location handler on this web view through the shared utility.
        UamaBridgeWebViewUtils.getInstance().getUamaLocation(this, webView);
        webView.registerHandler("uama_accessor", (data, function) -> {
            // Finds an AddNewVisitOwnerRecordActivity that is already open in the application and
            // uses it as a data channel shared between the two screens.
            LMmanagerApplication application = (LMmanagerApplication) LMmanagerApplication.context;
            AddNewVisitOwnerRecordActivity addNewVisitOwnerRecordActivity = (AddNewVisitOwnerRecordActivity) application.getActivityByClazz(AddNewVisitOwnerRecordActivity.class);
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                Integer type = jsonObject.getInteger("type"); //1 推送留在数据数据通道 0 从数据通道获取数据
                // Type 1 stores afterDic and originDic in that activity and replies with an empty
                // string. Any other type replies with the stored origin data, or null when the
                // activity is not open.
                if (1 == type ) {
                    if (addNewVisitOwnerRecordActivity != null){
                        addNewVisitOwnerRecordActivity.setReportJsonData(jsonObject.getJSONObject("afterDic").toString());
                        addNewVisitOwnerRecordActivity.setReportOriginJsonData(jsonObject.getJSONObject("originDic").toString());
                    }
                    function.onCallBack("");
                } else {
                    function.onCallBack(addNewVisitOwnerRecordActivity != null ? addNewVisitOwnerRecordActivity.getReportOriginJsonData():null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void chooseImage() {
        // Asks for a single image without camera; the result returns under REQUEST_CHOOSE_IMAGE.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, REQUEST_CHOOSE_IMAGE);
    }

    private void previewImgs(List<String> list, int position) {
        List<ImageBean> urls = new ArrayList<>();
        // A null or empty list opens nothing. Each URL becomes an ImageBean name, and position
        // picks the image shown first.
        if (!ListUtils.isListEmpty(list)) {
            for (String url : list) {
                ImageBean bean = new ImageBean();
                bean.setName(StringUtils.newString(url));
                urls.add(bean);
            }
            Intent intent = new Intent(this, DisplayActivity.class);
            intent.putExtra("imgs", (Serializable) urls);
            intent.putExtra("position", position);
            UIHelper.jump(mContext, intent);
        }
    }

    private void webViewGoBack() {
        // Native history is used only while the page has not reported index 0. Example: index 2
        // with history goes back one step; index 0 closes even when history exists.
        if (webPageIndex != 0 && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                // Child views are removed before destroy. Failures are printed rather than thrown,
                // so the manager cleanup and super.onDestroy still run.
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UamaWebSupportManager.Companion.destroyWebView(webView);
        super.onDestroy();
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing at all while the page has hidden the back button.
        if (hideBack) {
            return;
        }
        // Order matters: leaving fullscreen comes first, then native back, and only then the
        // page's own handler.
        if (inCustomView()) {
            hideCustomView();
        } else if (rebackFinish) {
            webViewGoBack();
        } else {
            // Asks the page whether it consumed back. A null reply, or state false, falls back to
            // native back; state true leaves navigation to the page.
            webView.callHandler("_h5_goback_cb", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    if (jsonObject == null) {
                        webViewGoBack();
                    } else if (!jsonObject.getBoolean("state")) {
                        webViewGoBack();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support manager sees every result before this activity routes it.
        UamaWebSupportManager.Companion.onActivityResult(requestCode, resultCode, data, this);
        // Any cancelled or failed result releases pending file inputs with null so the page is not
        // left waiting; other stored callbacks get no answer.
        if (resultCode != RESULT_OK) {
            resetUploadMsg();
            return;
        }
        switch (requestCode) {
            case ADD_HOST: {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("success", "1");
                if (myAddHostCall != null) {
                    myAddHostCall.onCallBack(jsonObject.toString());
                    return;
                }
            }
            // 没有回调时按图片选择结果处理
            case REQUEST_CHOOSE_IMAGE:
                if (data == null) {
                    resetUploadMsg();
                } else {
                    // Only the first chosen path is used, and it is sent to whichever callback
                    // form is pending. Both fields are then cleared so they cannot be answered
                    // twice.
                    List<String> files = Matisse.obtainPathResult(data);
                    if (files != null && files.size() > 0) {
                        File file = new File(files.get(0));
                        if (file.exists()) {
                            Uri result = Uri.fromFile(file);
                            if (mUploadMsgUri != null)
                                mUploadMsgUri.onReceiveValue(result);
                            if (mUploadMsgUris != null)
                                mUploadMsgUris.onReceiveValue(new Uri[]{result});
                            mUploadMsgUri = null;
                            mUploadMsgUris = null;
                            return;
                        }
                    }
                    // Reached when there is no path or the file is missing, so the page still
                    // receives null.
                    resetUploadMsg();
                }
                break;
            case CHOOSE_ADDRESS: {
                // The selection is read from shared preferences, not from the result Intent; the
                // room id is combined from the stored building and room ids.
                String address = LMManagerSharePref.getAddress(mContext);
                String roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
                CustomerRoomBean bean = new CustomerRoomBean();
                bean.setAddress(address);
                bean.setRoomId(roomId);
                if (myAddressCall != null) {
                    myAddressCall.onCallBack(new Gson().toJson(bean));
                }
                break;
            }
            case REQUEST_OCR_CARDNUMBER:
                if (ocrPlateCall != null) {
                    ocrPlateCall.onCallBack(OCRUtils.parsePlateScanResult(data));
                }
                break;
            case REQUEST_OCR_IDCARD:
                if (ocrIDCall != null) {
                    ocrIDCall.onCallBack(new Gson().toJson(OCRUtils.getScanResult(data)));
                }
                break;

        }
    }


    private void resetUploadMsg() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    private void showRightImageButton(boolean show, String nameIcon) {
        // Hiding returns early, so nameIcon may be null only when show is false.
        int vis = show ? View.VISIBLE : View.GONE;
        titleBar.setRightBtnVisibility(vis);
        if (!show) {
            return;
        }
        // getResource returns 0 for an unknown name, and getDrawable is then called with 0.
        Drawable rightBtnResource = ContextCompat.getDrawable(mContext, getResource(nameIcon));
        titleBar.setRightBtnResource(rightBtnResource);
        titleBar.setRightIconClickListener(() -> {
            jump();
            return null;
        });
    }

    private void jump() {
        // Tells the page the right button was tapped, sending "0"; the page's reply is ignored.
        webView.callHandler("about_action", "0", result -> {
        });
    }

    /**
     * Looks nameIcon up as a public field of R.mipmap by reflection and returns its id, or 0 when
     * no such field exists. The field is static, so the argument given to getInt is ignored.
     */
    public int getResource(String drawableName) {
        int returnId = 0;
        try {
            Class res = R.mipmap.class;
            Field field = res.getField(drawableName);//通过反射得到mipmap图片的属性
            field.setAccessible(true); //设置mipmap图片属性可访问
            returnId = field.getInt(drawableName);
        } catch (NoSuchFieldException e) {
            returnId = 0;
        } catch (IllegalAccessException e) {
            returnId = 0;
        }

        return returnId;
    }

    /**
     * Gson target for show_nav_about; show false hides the whole right layout, and a missing field
     * keeps its default of false.
     */
    class NavBean {
        String[] titles;
        boolean show;
        String[] icons;
    }
}
