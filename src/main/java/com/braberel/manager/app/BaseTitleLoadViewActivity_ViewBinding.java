/*
 * Binds the same two views of a BaseTitleLoadViewActivity for the Unbinder-based ButterKnife API.
 * It searches either the activity's window decor view or a given source view, and unbind clears
 * the fields once.
 */
package com.braberel.manager.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;

public class BaseTitleLoadViewActivity_ViewBinding implements Unbinder {
  private BaseTitleLoadViewActivity target;

  @UiThread
  public BaseTitleLoadViewActivity_ViewBinding(BaseTitleLoadViewActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleLoadViewActivity_ViewBinding(BaseTitleLoadViewActivity target, View source) {
    this.target = target;

    target.rlTitleMain = Utils.findRequiredViewAsType(source, R.id.rl_title_main, "field 'rlTitleMain'", RelativeLayout.class);
    target.notifyTextView = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notifyTextView'", TextView.class);
  }

  /**
   * Bindings of subclasses that override unbind must call this method so the two base fields are
   * cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseTitleLoadViewActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleMain = null;
    target.notifyTextView = null;
  }
}
