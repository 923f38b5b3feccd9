/*
 * Shows a remote web page, opened with the current community id and login token as query
 * parameters, inside a bridged WebView, and lets the page drive parts of the native screen.
 * onCreate shows a progress dialog, binds views, configures the WebView and registers the
 * page-callable handlers before loading the URL. Those handlers set the title, a right-side title
 * button, dialogs and whether back is handed to the page, and they start a room picker whose
 * result onActivityResult returns to the page as JSON. File inputs in the page open an image
 * picker; the result, or a cancel, goes back through static upload callbacks that are cleared
 * after one use.
 */
package com.braberel.manager.ui.collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.collection.bean.CustomerDialogBean;
import com.braberel.manager.ui.collection.bean.CustomerRightBean;
import com.braberel.manager.ui.collection.bean.CustomerRoomBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.ContentUtils;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.album.Matisse;

public class CustomerCollectionActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and set to null again by unbind.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.web_view)
    BridgeWebView webView;

    /**
     * The _app_ names are handlers registered here for the page to call, while BRIDGE_RETURN is a
     * handler on the page that this activity calls.
     */
    public static final String BRIDGE_INIT_BACK = "_app_goback_init";//是否h5 控制返回按钮
    public static final String BRIDGE_RETURN = "_h5_goback_cb";//交给h5 处理返回
    public static final String BRIDGE_INIT = "_app_init_call";
    public static final String BRIDGE_INIT_TITLE = "_app_setTitle";//初始化标题
    public static final String BRIDGE_SET_RIGHT = "_app_setRightPannel";//右侧设置
    public static final String BRIDGE_DIALOG = "_app_showdialog";//弹窗
    public static final String BRIDGE_SELECTE_ROOM = "_app_choose_roomId";//选择房间

    /**
     * Request codes that onActivityResult and handImageFile use to tell the image picker's result
     * from the address picker's.
     */
    private static final int REQUEST_PICK_PHOTO = 1;
    public static final int SELECT_ADDRESS = 100;//选择地址

    /**
     * Pending file-chooser callbacks from the WebView; a new chooser request replaces the stored
     * one, and each is answered once, with files or with null, then set to null.
     */
    private static ValueCallback<Uri> mUploadMsgUri;
    private static ValueCallback<Uri[]> mUploadMsgUris;
    /**
     * Callback of the page's latest room-pick request, kept while the address picker runs so
     * onActivityResult can answer it; it is never cleared afterwards.
     */
    private CallBackFunction mFunction=null;

    /**
     * When true, both the title-bar back and the system back key are forwarded to the page instead
     * of navigating the WebView.
     */
    private boolean pageIsH5ReturnControl = false;//页面是否由H5控制返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_collection);
        // Cancelled by onProgressChanged once the page reports progress of 100.
        ProgressDialogUtils.showProgress(mContext);
        ButterKnife.bind(this);
        initWebView();
        // Handlers are registered before loadData so they exist when the page starts making bridge
        // calls.
        initAllBridge();
        // The title-bar back takes the same path as the system back key.
        titleBar.setBackClickListener(() -> {
            backPressed();
            return null;
        });

        loadData();
    }

    private void loadData() {
        webView.loadUrl(getUrl());

    }

    /**
     * For community id 12 and token abc the result is the base URL followed by
     * ?defCommunityId=12&token=abc, with both values appended exactly as stored.
     */
    private String getUrl() {
        String url = ApiEnvManager.INSTANCE.getCustomerCollectionUrl() + "?defCommunityId=" + LMManagerSharePref.getCurrentCommunityId(this);
        url += "&token=" + LMManagerSharePref.getToken();
        return url;
    }


    /**
     * With page control on, it only notifies the page through BRIDGE_RETURN and ignores the reply;
     * otherwise it steps back in WebView history, or finishes the activity once there is none.
     */
    public void backPressed() {
        if (pageIsH5ReturnControl) {
            webView.callHandler(BRIDGE_RETURN, "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        } else {
            webViewGoBack();
        }
    }

    private void initWebView() {
        // Empties the stored address up front; onActivityResult later reads this same preference
        // when answering a room pick.
        LMManagerSharePref.putAddress(mContext, "");
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 取消使用缓存的页面.
        // The mixed-content setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        BridgeWebViewClient client = new BridgeWebViewClient(this, webView);
        webView.setWebViewClient(client);
        // Routes the page's file inputs here: the callback is stored in a static field and the
        // image picker opened, and handImageFile answers it later.
        BridgeWebChromeClient chromeClient = new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
            @Override
            public void showFileChooserUris(ValueCallback<Uri[]> uploadMsgUris) {
                CustomerCollectionActivity.mUploadMsgUris = uploadMsgUris;
                showOptions();
            }

            @Override
            public void showFileChooserUri(ValueCallback<Uri> uploadMsgUri) {
                CustomerCollectionActivity.mUploadMsgUri = uploadMsgUri;
                showOptions();
            }
        }) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    ProgressDialogUtils.cancelProgress();
                }
            }
        };

        webView.setWebChromeClient(chromeClient);
        client.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
            @Override
            public void pageLoadFinished() {
                if (webView.canGoBack()) {
                    titleBar.setCloseBtnVisibility(View.VISIBLE);
                } else {
                    titleBar.setCloseBtnVisibility(View.GONE);
                }
            }

            @Override
            public void setLoadFail() {

            }

            @Override
            public void webviewImageClick(List<String> imgs, int position) {
                previewImgs(imgs, position);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result passes through handImageFile first, so any result that is not a successful
        // photo pick, this address result included, answers a pending file chooser with null.
        handImageFile(requestCode, resultCode, data);
        // A cancelled address picker sends nothing, leaving the page's room-pick callback
        // unanswered.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {
            String address = LMManagerSharePref.getAddress(mContext);
            // The page receives Gson-serialized JSON of CustomerRoomBean holding the stored
            // address and an id derived from the stored building and room ids.
            String roomId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext));
            CustomerRoomBean customerRoomBean = new CustomerRoomBean();
            customerRoomBean.setAddress(address);
            customerRoomBean.setRoomId(roomId);
            String json = new Gson().toJson(customerRoomBean);
            if (mFunction!=null){
                mFunction.onCallBack(json);
            }
        }
    }

    /**
     * For picked paths a, b and c, the single-file callback gets a only and the multi-file
     * callback gets a, b, c in order. If the picker returns no paths it returns early and the
     * callbacks stay stored. Exceptions are printed and swallowed.
     */
    private void handImageFile(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_PHOTO && data != null) {
                // No file chooser is waiting, so the picked files are ignored.
                if (mUploadMsgUri == null && mUploadMsgUris == null) {
                    return;
                }
                List<String> paths = Matisse.obtainPathResult(data);
                if (ListUtils.isListEmpty(paths)) {
                    return;
                }
                Uri uri = Uri.fromFile(new File(paths.get(0)));
                Uri[] uris = new Uri[paths.size()];
                for (int i = 0; i < paths.size(); i++) {
                    Uri itemUri = Uri.fromFile(new File(paths.get(i)));
                    uris[i] = itemUri;
                }
                if (mUploadMsgUri != null) {
                    mUploadMsgUri.onReceiveValue(uri);
                    mUploadMsgUri = null;
                }
                if (mUploadMsgUris != null) {
                    mUploadMsgUris.onReceiveValue(uris);
                    mUploadMsgUris = null;
                }
            } else {
                setReceiveValueNull();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes null to each pending callback, which the WebView treats as no file chosen, then
     * clears it so each is answered once.
     */
    private static void setReceiveValueNull() {
        if (mUploadMsgUri != null) {
            mUploadMsgUri.onReceiveValue(null);
            mUploadMsgUri = null;
        }
        if (mUploadMsgUris != null) {
            mUploadMsgUris.onReceiveValue(null);
            mUploadMsgUris = null;
        }
    }

    private void showOptions() {
        // Uses REQUEST_PICK_PHOTO so the picker's result reaches handImageFile.
        SelectImageUtils.goToChooseImageInActivity(this, 4, false, REQUEST_PICK_PHOTO);
    }

    /**
     * Wraps each image URL in an ImageBean name and opens DisplayActivity at the tapped position;
     * when ListUtils reports the list empty, nothing opens.
     */
    private void previewImgs(List<String> imgs, int position) {
        ArrayList<ImageBean> imageBeans = new ArrayList<>();
        if (!ListUtils.isListEmpty(imgs)) {
            for (String s : imgs) {
                ImageBean imageBean = new ImageBean();
                imageBean.setName(StringUtils.newString(s));
                imageBeans.add(imageBean);
            }
            Intent display = new Intent(this, DisplayActivity.class);
            display.putExtra("imgs", imageBeans);
            display.putExtra("position", position);
            UIHelper.jump(mContext, display);
        }
    }

    /**
     * Registers every page-callable handler; onCreate calls it before the URL loads.
     */
    private void initAllBridge() {
        initReturn();
        initBridge();
        initTitleBridge();
        registerRight();
        registerDialog();
        registerSelecteRoom();
    }

    /**
     * Accepts the init call and does nothing, never invoking the page's callback.
     */
    private void initBridge() {
        webView.registerHandler(BRIDGE_INIT, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });
    }

    private void initTitleBridge() {
        webView.registerHandler(BRIDGE_INIT_TITLE, (data, function) -> titleBar.setTitle(StringUtils.newString(data)));
    }

    private void initReturn() {
        webView.registerHandler(BRIDGE_INIT_BACK, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Any value other than a case-insensitive "true", including null, turns page back
                // control off.
                if ("true".equalsIgnoreCase(data)) {
                    pageIsH5ReturnControl = true;
                } else {
                    pageIsH5ReturnControl = false;
                }
            }
        });
    }

    private void registerRight() {
        webView.registerHandler(BRIDGE_SET_RIGHT, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson returns null for null or empty data, and then nothing changes.
                CustomerRightBean customerRightBean = new Gson().fromJson(data, CustomerRightBean.class);
                if (customerRightBean != null) {
                    // Type 0 hides the right text and any other type shows it; without jdata, the
                    // previous text and listener stay in place.
                    if (customerRightBean.getType() == 0) {
                        titleBar.setRightTextVisibility(View.GONE);
                    } else {
                        titleBar.setRightTextVisibility(View.VISIBLE);
                        if (customerRightBean.getJdata() != null) {
                            // Captured now, so each click calls the handler named in this request,
                            // with an empty payload, until a later request replaces the listener.
                            String callFunction = customerRightBean.getJdata().getCallFunction();
                            titleBar.setRightText(StringUtils.newString(customerRightBean.getJdata().getText()));
                            titleBar.setRightTextClickListener(() -> {
                                webView.callHandler(callFunction, "", new CallBackFunction() {
                                    @Override
                                    public void onCallBack(String data) {

                                    }
                                });
                                return null;
                            });
                        }
                    }
                }

            }
        });
    }

    private void registerSelecteRoom() {
        webView.registerHandler(BRIDGE_SELECTE_ROOM, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A request without a callback keeps the previous one, so the result goes to the
                // older request's callback.
                if (function!=null){
                    mFunction=function;
                }
                Intent intent = new Intent(mContext, SelectAddressActivity.class);
                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });
    }

    private void webViewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void registerDialog() {
        webView.registerHandler(BRIDGE_DIALOG, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Type 1 shows one button that only closes. Type 2 needs at least two buttonMsg
                // entries: the first closes and steps back like webViewGoBack, and the second only
                // closes. Any other type shows the message with no buttons.
                CustomerDialogBean bean = new Gson().fromJson(data, CustomerDialogBean.class);
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomerCollectionActivity.this);
                builder.setMessage(bean.getContent());
                switch (bean.getType()) {
                    case 1:
                        builder.setNeutralButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        builder.setPositiveButton(bean.getButtonMsg().get(0), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                webViewGoBack();
                            }
                        });
                        builder.setNegativeButton(bean.getButtonMsg().get(1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                }

                builder.create().show();
            }
        });
    }

    @Override protected void onDestroy() {
        // Teardown errors are printed so super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The system back key follows the same path as the title-bar back.
     */
    @Override public void onBackPressed() {
        backPressed();
    }
}
