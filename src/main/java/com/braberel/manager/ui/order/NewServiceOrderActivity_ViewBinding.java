/*
 * Binds the three views of NewServiceOrderActivity by id and clears them again on unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class NewServiceOrderActivity_ViewBinding implements Unbinder {
  private NewServiceOrderActivity target;

  public NewServiceOrderActivity_ViewBinding(NewServiceOrderActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewServiceOrderActivity_ViewBinding(NewServiceOrderActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewServiceOrderActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so they must not be used after unbind.
    target.titleBar = null;
    target.webView = null;
    target.video_fullView = null;
  }
}
