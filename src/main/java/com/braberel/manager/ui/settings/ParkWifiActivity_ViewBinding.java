/*
 * Binds the views of ParkWifiActivity to its fields by id and routes taps on the error view to
 * reload(). unbind() undoes this once and clears both the fields and the listener.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

public class ParkWifiActivity_ViewBinding implements Unbinder {
  private ParkWifiActivity target;

  private View errorClickView;

  /**
   * Searches for the views under the activity window's decor view.
   */
  public ParkWifiActivity_ViewBinding(ParkWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkWifiActivity_ViewBinding(final ParkWifiActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'titleBar'", CommonTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // One lookup serves both the errorView field and the click target, so the same view is stored
    // and listened to.
    view = Utils.findRequiredView(source, R.id.error, "field 'errorView' and method 'reload'");
    target.errorView = Utils.castView(view, R.id.error, "field 'errorView'", LinearLayout.class);
    // Kept so that unbind() can remove the click listener.
    errorClickView = view;
    // The debouncing listener drops taps that come too soon after the last one, so rapid taps do
    // not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ParkWifiActivity target = this.target;
    // A second unbind() throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.errorView = null;
    target.rootLayout = null;

    errorClickView.setOnClickListener(null);
    errorClickView = null;
  }
}
