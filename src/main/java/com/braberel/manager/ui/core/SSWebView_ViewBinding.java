/*
 * Fills SSWebView's titleBar, webView and video_fullView fields by looking up required views by id
 * under a root view. unbind nulls those fields and can run only once.
 */
package com.braberel.manager.ui.core;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class SSWebView_ViewBinding implements Unbinder {
  private SSWebView target;

  public SSWebView_ViewBinding(SSWebView target) {
    // Uses the activity's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public SSWebView_ViewBinding(SSWebView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or has a
    // different view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.myWebview, "field 'webView'", BridgeWebView.class);
    target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SSWebView target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.video_fullView = null;
  }
}
