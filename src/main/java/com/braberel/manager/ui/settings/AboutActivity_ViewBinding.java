/*
 * Binds the about screen's WebView and title bar fields to the views with their ids, failing if
 * either view is absent or of another type. unbind nulls both fields, and the binding can be
 * cleared only once.
 */
package com.braberel.manager.ui.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.belvabex.common.view.CommonTitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so the fields are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.wvAbout = Utils.findRequiredViewAsType(source, R.id.wv_about, "field 'wvAbout'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAbout = null;
    target.titleBar = null;
  }
}
