/*
 * Hosts a leader dashboard web page in a WebView and lets that page drive the native title bar
 * through a JavaScript bridge. onCreate builds a signed URL from the stored token and user type,
 * loads it and registers a connectivity receiver that onDestroy removes. Bridge calls store their
 * arguments in activity fields and post a message code to mHandler, which applies them to the
 * title bar on the main thread. Right-title taps then act on the parsed panel data: they open the
 * cycle chooser, reload with an order flag, or show a sort list. Back presses ask the page first
 * when it has history, and the page answers through _app_isJsDoReturn.
 */
package com.braberel.manager.ui.leader;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.model.bean.UserTypeEnum;
import com.braberel.manager.service.ConnectionChangeService;
import com.braberel.manager.uitls.SecureUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.NoScrollListView;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives connectivity callbacks through onNetChangeListener so a lost network can bring up the
 * error view.
 */
public class LeaderViewActivity extends BaseActivity implements ConnectionChangeService.InNetChangeListener {
    /**
     * Intent extra key that selects the project view instead of the default leader view; it is
     * only honoured for leader user types.
     */
    private static final String EXTRA_IS_PROJECT_VIEW = "is_project_view";

    public static void start(Context context) {
        start(context, false);
    }
    /**
     * Routes the launch through UIHelper.jump rather than calling startActivity directly.
     */
    public static void start(Context context, boolean isProjectView) {
        Intent intent = new Intent(context, LeaderViewActivity.class);
        intent.putExtra(EXTRA_IS_PROJECT_VIEW, isProjectView);
        UIHelper.jump(context, intent);
    }

    /**
     * Request code that matches the ChooseCycleActivity result in onActivityResult.
     */
    private static final int Request_Cycle_code = 11;
    @ViewInject(R.id.bar_title)
    CommonTitleBar titleBar;
    @ViewInject(R.id.lst)
    NoScrollListView lst;
    @ViewInject(R.id.on_error)
    LinearLayout on_error;
    @ViewInject(R.id.linear_sort_pop)
    LinearLayout linear_sort_pop;
    private AlertDialog.Builder alertDialog;
    private BaseAdapter mAdapter;
    @ViewInject(R.id.web)
    WebView webView;

    /**
     * Holds the URL most recently built or loaded by this activity, including the order-flag
     * reloads from onRightTitleClick.
     */
    private String web_url = "";
    private String mTitle;
    private String reUrl;
    private ConnectionChangeService myReceiver;
    /**
     * Set by the page's reply to a back request; true means the WebView should step back in its
     * history.
     */
    private boolean isWebBack;
    private String redirectUrl;
    private List<SortBean> sortBeanList;
    /**
     * Set from the "type" key of the panel JSON, not from the user type read in onCreate, which is
     * a local variable of the same name.
     */
    private String type;
    /**
     * Raw panel JSON from the page: an object for panel types 1 to 3, an array for type 4.
     */
    private String jsonStrDM;

    /**
     * Stays true after a load error until the error view is tapped, so onPageFinished leaves the
     * error view showing and back presses finish the activity.
     */
    private boolean isWebError = false;
    private int openCloseType = 0;

    /**
     * Right-panel mode sent by the page: 0 hides both right controls, and 1 to 4 select the
     * behaviours in mHandler and onRightTitleClick.
     */
    private int typeRight;
    /**
     * Message codes for mHandler; Type_Right_Title shares the value 1 with panel mode 1, but the
     * two are read in different switches.
     */
    private static final int Type_Right_Title = 1;
    private static final int Type_Title = 2;
    private static final int Type_Close = 3;
    private static final int Type_Return = 4;

    private static final String TYPE_ASC = "asc";
    private static final String TYPE_DESC = "desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setContentView(R.layout.activity_leader_view);
        // Runs the injection again once the layout is set so the annotated view fields resolve
        // against it; setClick must come after this because it uses those fields.
        ViewUtils.inject(this);
        setClick();
        registerReceiver();

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8"); // 设置编码格式
        webView.getSettings().setJavaScriptEnabled(true); // 支持js
        webView.getSettings().setDomStorageEnabled(true); // 开启DOM存储
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages reach the methods of JavaScriptObject under the global name UamaJSBridge.
        webView.addJavascriptInterface(new JavaScriptObject(mContext), "UamaJSBridge");

        String token = LMManagerSharePref.getToken();
        // The sign is the SHA digest of versionCode followed by the salt, so changing either value
        // changes the sign sent to the server.
        String versionCode = "2"; // 第二版本
        String salt = "SIGN_SALT_PLACEHOLDER";
        String field = "version";
        String second = versionCode + salt;
        String md5 = SecureUtils.getSHA(second);
        String companyCode = "lc";
        // Produces a query such as ?token=T&version=2&companyCode=lc&fieds=version&sign=S, which
        // is appended to a base URL with no separator of its own.
        String params = String.format("?token=%s&version=%s&companyCode=%s&fieds=%s&sign=%s",
                token,
                versionCode,
                companyCode,
                field,
                md5);
        String type = LMManagerSharePref.getUserType();
        int intType = StringUtils.toInt(type);
        // The base URL depends on the stored user type, which StringUtils.toInt converts to an int
        // first.
        String leaderUrl = UserTypeEnum.getLeaderViewUrl(intType);
        web_url = leaderUrl + params;
        // Both a leader type and the extra are needed; the project URL then also gets the current
        // community id appended after the shared params.
        if (UserTypeEnum.isLeader(intType) && getIntent().getBooleanExtra(EXTRA_IS_PROJECT_VIEW, false)) {
            web_url = UserTypeEnum.getProjectViewUrl() + params;
            web_url += ("&communityId=" + LoginInfoManager.getCurrentCommunityId());
        }
        webView.loadUrl(web_url);
        // The loading indicator is cleared in onPageFinished.
        showLoading();

        // 单列布局
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏纵向滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        // 隐藏横向滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // The list must exist before setAdapter, because the adapter reads it for its count and
        // rows.
        sortBeanList = new ArrayList<SortBean>();
        setAdapter();
    }

    private void setClick() {
        // Any back tap first hides the sort popup; with history left, the page is asked through
        // _app_isDoBack and the actual navigation waits for its _app_isJsDoReturn reply.
        titleBar.setBackClickListener(()->{
            linear_sort_pop.setVisibility(View.GONE);
            if (isWebError || !webView.canGoBack()) {
                finish();
            } else {
                webView.loadUrl("javascript:_app_isDoBack()");
            }
            return null;
        });
        titleBar.setRightIconClickListener(()->{
            // Passes the last panel "type" value on to the explanation screen.
            Intent intent = new Intent(this,AddExplainActivity.class);
            intent.putExtra("type",type);
            startActivity(intent);
            return null;
        });
        titleBar.setRightTextClickListener(()->{
            onRightTitleClick();
            return null;
        });
        on_error.setOnClickListener(this);
        linear_sort_pop.setOnClickListener(this);
    }

    /**
     * Tapping the dimmed popup area dismisses it, and tapping the error view clears the error flag
     * and reloads the current page.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linear_sort_pop:
                linear_sort_pop.setVisibility(View.GONE);
                break;
            case R.id.on_error:
                isWebError = false;
                showLoading();
                webView.reload();
                break;
        }
    }

    /**
     * Acts on the panel mode last received: mode 1 opens the cycle chooser, modes 2 and 3 reload
     * with an order flag, and mode 4 shows the sort list; mode 0 does nothing.
     */
    private void onRightTitleClick() {
        switch (typeRight) {
            case Type_Right_Title:
                Intent intent = new Intent(LeaderViewActivity.this,ChooseCycleActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("redirectUrl",redirectUrl);
                startActivityForResult(intent,Request_Cycle_code);
                break;
        case 2:
        case 3:
            if (type.equals(TYPE_DESC)) {
                web_url = redirectUrl + "order=1";
            } else {
                web_url = redirectUrl + "order=0";
            }
            webView.loadUrl(web_url);
            break;
        case 4:
            linear_sort_pop.setVisibility(View.VISIBLE);
            // The popup is hidden again when the page sent no sort entries, so it is never shown
            // empty.
            if (sortBeanList == null || sortBeanList.size() == 0) {
                linear_sort_pop.setVisibility(View.GONE);
                return;
            }
            // Refreshes the rows from sortBeanList, which the mode 4 message filled in.
            mAdapter.notifyDataSetChanged();
            break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Loads the "url" extra that ChooseCycleActivity returns, but only on RESULT_OK for the
        // cycle request.
        if (resultCode == RESULT_OK && requestCode == Request_Cycle_code) {
            reUrl = intent.getStringExtra("url");
            webView.loadUrl(reUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    // 注入监听网络广播
    private void registerReceiver() {
        // Listens for connectivity broadcasts; the receiver is kept in myReceiver so onDestroy can
        // unregister the same instance.
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeService(this, this);
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }


    @Override
    public void onNetChangeListener(int netType) {
        // A netType of 2 shows the error view but does not set isWebError, so a later page finish
        // hides it again.
        if (netType == 2) {
            webGetError();
        }
    }

    /**
     * Keeps every link inside this WebView and keeps the error view in step with load results.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到系统自带浏览器
            view.loadUrl(url);
            // Returning true after loading the URL ourselves stops the WebView from handing the
            // link to another app.
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading shown in onCreate or on retry; the error view is only hidden when
            // no error was recorded for this load.
            misLoading();
            if (!isWebError) {
                on_error.setVisibility(View.GONE);
            }
        }

        /**
         * Sets isWebError before showing the error view so onPageFinished, which can still follow,
         * leaves it visible.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Handle the error
            isWebError = true;
            webGetError();
        }
    }

    /**
     * Bridge methods run off the main thread, so each one either stores fields and posts a message
     * code to mHandler or wraps its UI work in runOnUiThread.
     */
    class JavaScriptObject {
        Context mContxt;
        Dialog dialog;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void _app_setTitle(String title) {
            mTitle = title;
            mHandler.sendEmptyMessage(Type_Title);
        }

        @JavascriptInterface
        public void _app_openCloseBtn(int type) {
            openCloseType = type;
            mHandler.sendEmptyMessage(Type_Close);
        }

        @JavascriptInterface
        public void _app_setRightPannel(int type, String jsonStr) {
            typeRight = type;
            jsonStrDM = jsonStr;
            mHandler.sendEmptyMessage(Type_Right_Title);
        }

        @JavascriptInterface
        public void _app_setRightPannel(int type) {
            typeRight = type;
            mHandler.sendEmptyMessage(Type_Right_Title);
        }

        @JavascriptInterface
        public void _app_isJsDoReturn(boolean type) {
            isWebBack = type;
            mHandler.sendEmptyMessage(Type_Return);
        }

        @JavascriptInterface
        public void _app_showMessage(String titl, String txt, String type) {
            _app_showMessage(titl, txt);
        }

        @JavascriptInterface
        public void _app_showMessage(String titl, String txt) {
            runOnUiThread(() -> {
                alertDialog = new AlertDialog.Builder(LeaderViewActivity.this);
                // Appending an empty string turns a null title or message into the text "null"
                // instead of passing null.
                alertDialog.setTitle(titl+"").setMessage(txt+"").show();
            });
        }

        @JavascriptInterface
        public void _app_showLoadingAlert() {
            runOnUiThread(() -> ProgressDialogUtils.showProgress(mContext));
        }

        @JavascriptInterface
        public void _app_dismissLoadingAlert() {
            runOnUiThread(ProgressDialogUtils::cancelProgress);
        }
    }

    /**
     * 回调更新UI
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread and reads the fields the bridge set just before posting each
        // code.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Type_Title:
                    titleBar.setTitle(""+mTitle);
                    break;
                case Type_Right_Title:
                    switch (typeRight) {
                        case 1:

                            titleBar.setRightTextVisibility(View.VISIBLE);
                            titleBar.setRightBtnVisibility(View.GONE);
                            // Mode 1 shows the cycle selection text and keeps type and redirectUrl
                            // for the chooser launch.
                            titleBar.setRightText("周期选择");
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStrDM);
                                type = jsonObject.getString("type");
                                redirectUrl = jsonObject.getString("redirectUrl");
                            } catch (JSONException e) {
                                // A JSON error only prints a stack trace, so type and redirectUrl
                                // keep their earlier values while the title bar has already
                                // changed.
                                e.printStackTrace();
                            }
                            break;
                        // Mode 2 swaps the right text for the right icon, whose click opens
                        // AddExplainActivity with this type.
                        case 2:

                            titleBar.setRightTextVisibility(View.GONE);
                            titleBar.setRightBtnVisibility(View.VISIBLE);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStrDM);
                                type = jsonObject.getString("type");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:

                            titleBar.setRightTextVisibility(View.VISIBLE);
                            titleBar.setRightBtnVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStrDM);
                                type = jsonObject.getString("type");
                                redirectUrl = jsonObject.getString("redirectUrl");
                                // The label matches the order that onRightTitleClick will request:
                                // "desc" loads order=1 and gets the bottom-ranked label.
                                if(type.equals(TYPE_DESC)){

                                    titleBar.setRightText("查看倒数");
                                }else{

                                    titleBar.setRightText("查看前十");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:

                            titleBar.setRightTextVisibility(View.VISIBLE);
                            titleBar.setRightBtnVisibility(View.GONE);
                            try {
                                // Mode 4 expects an array, for example
                                // [{"type":"A","redirectUrl":"u"}], which yields one SortBean
                                // shown as "A"; a parse error part way leaves the entries read so
                                // far.
                                JSONArray jsonArray = new JSONArray(jsonStrDM);
                                sortBeanList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    SortBean sortBean = new SortBean();
                                    sortBean.setRedirectUrl(json.getString("redirectUrl"));
                                    sortBean.setType(json.getString("type"));
                                    sortBeanList.add(sortBean);
                                }
                                titleBar.setRightText("指标排名");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            titleBar.setRightTextVisibility(View.GONE);
                            titleBar.setRightBtnVisibility(View.GONE);
                            break;
                    }
                    break;
                case Type_Return:
                    // The page's reply decides: step back while history remains, otherwise close
                    // the activity.
                    if (isWebBack) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                case Type_Close:
                    // Only the value 1 shows the close button; any other value hides it.
                    if (openCloseType == 1) {
                        titleBar.setCloseBtnVisibility(View.VISIBLE);
                    } else {
                        titleBar.setCloseBtnVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Rows show each entry's type, and tapping one loads that entry's redirect URL and closes the
     * popup.
     */
    private void setAdapter() {
        mAdapter = new BaseAdapter() {
            class ViewHolder {
                TextView tx;
            }

            @Override
            public int getCount() {
                return sortBeanList.size();
            }

            @Override
            public Object getItem(int position) {
                return sortBeanList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // Inflates a row only when no recycled view is given, and keeps its TextView in
                // the tag for reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(LeaderViewActivity.this).inflate(R.layout.item_leader_sort, null);
                    holder = new ViewHolder();
                    holder.tx = (TextView) convertView.findViewById(R.id.tx_sort);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tx.setText("" + sortBeanList.get(position).getType());
                return convertView;
            }
        };
        lst.setAdapter(mAdapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Prefixing an empty string turns a null redirect URL into the text "null" before
                // loading.
                webView.loadUrl("" + sortBeanList.get(position).getRedirectUrl());
                linear_sort_pop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only shows the error view; hiding it again is left to onPageFinished once a load succeeds.
     */
    private void webGetError() {
        on_error.setVisibility(View.VISIBLE);
    }
}
