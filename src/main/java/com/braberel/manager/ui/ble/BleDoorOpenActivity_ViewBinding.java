/*
 * Wires the door-opening screen's views into its fields and routes clicks on five views to one
 * shared handler. The constructor looks up each required view in the source tree and assigns it to
 * the target's field. For clickable views it also keeps the raw view in a private field, so unbind
 * can detach that view's listener later. Every listener forwards to target.onViewClicked, which
 * must tell the views apart by id. unbind clears both the target's fields and these listener
 * views, and may run only once.
 */
package com.braberel.manager.ui.ble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class BleDoorOpenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value marks the bindings as already cleared.
   */
  private BleDoorOpenActivity target;

  /**
   * This and the next four fields are kept only so unbind can remove the click listener that the
   * constructor attached to each view.
   */
  private View ivKeyView;

  private View ivMoreInfoView;

  private View tvRetryView;

  private View arrowBackView;

  private View tvAddShortcutView;

  public BleDoorOpenActivity_ViewBinding(BleDoorOpenActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must appear somewhere
    // in the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BleDoorOpenActivity_ViewBinding(final BleDoorOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'ivArrowUp'", ImageView.class);
    // Views that are both fields and click sources are fetched untyped first and then cast, so the
    // same View object can also take the listener.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'ivKey' and method 'onViewClicked'");
    target.ivKey = Utils.castView(view, R.id.iv_key, "field 'ivKey'", ImageView.class);
    ivKeyView = view;
    // The debouncing listener passes the clicked view on, so the single handler can tell which of
    // the five views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_info, "field 'ivMoreInfo' and method 'onViewClicked'");
    target.ivMoreInfo = Utils.castView(view, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
    ivMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDoorInfo = Utils.findRequiredViewAsType(source, R.id.tv_door_info, "field 'tvDoorInfo'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tv_opening, "field 'tvOpening'", TextView.class);
    target.ivOpenSuccess = Utils.findRequiredViewAsType(source, R.id.iv_open_success, "field 'ivOpenSuccess'", ImageView.class);
    target.ivOpenFail = Utils.findRequiredViewAsType(source, R.id.iv_open_fail, "field 'ivOpenFail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.fb_retry, "field 'tvRetry'", FancyButton.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOpenHalo = Utils.findRequiredViewAsType(source, R.id.iv_opening_halo, "field 'ivOpenHalo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_smart_open, "field 'tvTitle'", TextView.class);
    // The back arrow and the add-shortcut view have no field on the target; only their listeners
    // are bound, through the private view fields.
    view = Utils.findRequiredView(source, R.id.arrow_back, "method 'onViewClicked'");
    arrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shortcut, "method 'onViewClicked'");
    tvAddShortcutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BleDoorOpenActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.ivArrowUp = null;
    target.ivKey = null;
    target.ivMoreInfo = null;
    target.tvDoorInfo = null;
    target.tvOpening = null;
    target.ivOpenSuccess = null;
    target.ivOpenFail = null;
    target.tvRetry = null;
    target.ivOpenHalo = null;
    target.tvTitle = null;

    // Removing the listeners stops these views from holding anonymous classes that reference the
    // target activity.
    ivKeyView.setOnClickListener(null);
    ivKeyView = null;
    ivMoreInfoView.setOnClickListener(null);
    ivMoreInfoView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    arrowBackView.setOnClickListener(null);
    arrowBackView = null;
    tvAddShortcutView.setOnClickListener(null);
    tvAddShortcutView = null;
  }
}
