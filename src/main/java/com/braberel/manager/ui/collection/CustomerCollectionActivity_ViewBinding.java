/*
 * Binds CustomerCollectionActivity's title bar and bridged WebView from a given view, by default
 * the window's decor view; findRequiredViewAsType throws if either is missing or of the wrong
 * type. unbind nulls both fields.
 */
package com.braberel.manager.ui.collection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class CustomerCollectionActivity_ViewBinding implements Unbinder {

    private CustomerCollectionActivity target;

    public CustomerCollectionActivity_ViewBinding(CustomerCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerCollectionActivity_ViewBinding(CustomerCollectionActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        CustomerCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call fail the check above with
        // IllegalStateException.
        this.target = null;

        target.titleBar = null;
		target.webView = null;
    }
}
