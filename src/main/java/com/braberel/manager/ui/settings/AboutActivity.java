/*
 * Shows the about page in a WebView. Its URL is the environment-specific base from ApiEnvManager
 * plus a query with the stored token, the fixed company code "lc" and the app's version name. Back
 * navigation first walks the WebView's page history and closes the activity only when no history
 * remains.
 */
package com.braberel.manager.ui.settings;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.LogUtil;
import com.belvabex.common.view.CommonTitleBar;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.wv_about)
    WebView wvAbout;
    @BindView(R.id.bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Routes the title bar's back arrow through onBackPressed, so it also steps back within the
     * page history. The listener lambda must return a value, hence the null.
     */
    private void init(){
        titleBar.setBackClickListener(() -> {
            onBackPressed();
            return null;
        });

        //域名
        String domainUrl = ApiEnvManager.getAboutUrl() +
                String.format("?token=%s&companyCode=%s&version=%s",
                        LMManagerSharePref.getToken(), "lc", AndroidUtils.getVerName(mContext));

        // Logs only the base URL, not the full URL with the token in its query.
        LogUtil.e("about URL ", ApiEnvManager.getAboutUrl());

        wvAbout.loadUrl(domainUrl);
        wvAbout.setWebChromeClient(new WebChromeClient());
        wvAbout.setWebViewClient(new WebViewClient());
        wvAbout.getSettings().setDefaultTextEncodingName("utf-8");
        // Turns on JavaScript and DOM storage for the page. LOAD_NO_CACHE makes each load fetch
        // fresh content instead of using cached copies.
        wvAbout.getSettings().setJavaScriptEnabled(true);
        wvAbout.getSettings().setDomStorageEnabled(true);
        wvAbout.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }


    @Override
    public void onBackPressed() {
        // Consumes the back press while the WebView has earlier pages; only at the first page does
        // the activity's own back handling run.
        if (wvAbout.canGoBack()) {
            wvAbout.goBack();
            return;
        }
        super.onBackPressed();
    }
}
