/*
 * Connects SharedParkingDetailActivity's view fields and click handlers to the views in its
 * layout, and releases them again on unbind. The constructor looks up each required view by id
 * under a root view, casts it to the field's type and stores it on the activity. Eight views also
 * get a DebouncingOnClickListener that forwards a click to one activity method, and each of those
 * views is kept in a field here so its listener can be removed later. unbind may run only once
 * after construction: it nulls the activity's fields, detaches the listeners and then lets the
 * base binding clear its own fields.
 */
package com.braberel.manager.ui.sharedparking;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;
import com.braberel.manager.view.SliderTrigger;

/**
 * Extends the base title/load-view binding, so the super constructor binds the base activity's
 * views before this class binds the detail-screen ones.
 */
public class SharedParkingDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SharedParkingDetailActivity target;
  /**
   * Views that received a click listener, held so unbind can clear exactly those listeners; the
   * activity's own view fields are nulled separately.
   */
  private View confirmInClickView;
  private View correctOutTimeClickView;
  private View orderNumberLayoutClickView;
  private View iconCarportClickView;
  private View dialVisitorClickView;
  private View dialOwnerClickView;
  private View moneyLayoutClickView;
  private View enterAheadClickView;

  public SharedParkingDetailActivity_ViewBinding(SharedParkingDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SharedParkingDetailActivity_ViewBinding(SharedParkingDetailActivity target, View source) {
    // The base class binds first; a missing required id there fails in the same way as the lookups
    // below.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.orderNumberView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumberView'", TextView.class);
    target.orderFlowOpenIndicator = Utils.findRequiredViewAsType(source, R.id.order_flow_open_indicator, "field 'orderFlowOpenIndicator'", ImageView.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusView'", TextView.class);
    target.orderFlowLayout = Utils.findRequiredViewAsType(source, R.id.order_flow_layout, "field 'orderFlowLayout'", LinearLayout.class);
    target.orderFlowParent = Utils.findRequiredViewAsType(source, R.id.order_flow_parent, "field 'orderFlowParent'", LinearLayout.class);
    target.carportNumberView = Utils.findRequiredViewAsType(source, R.id.carport_number, "field 'carportNumberView'", TextView.class);
    target.plateNumberView = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumberView'", TextView.class);
    target.visitorNameView = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'visitorNameView'", TextView.class);
    target.reserveTimeView = Utils.findRequiredViewAsType(source, R.id.reserve_time, "field 'reserveTimeView'", TextView.class);
    target.ownerAddressView = Utils.findRequiredViewAsType(source, R.id.owner_address, "field 'ownerAddressView'", TextView.class);
    target.ownerNameView = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerNameView'", TextView.class);
    target.moneyTitleView = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'moneyTitleView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyView'", TextView.class);
    target.parkingStatusContainer = Utils.findRequiredViewAsType(source, R.id.parking_status_container, "field 'parkingStatusContainer'", LinearLayout.class);
    target.enterTimeHintView = Utils.findRequiredViewAsType(source, R.id.enter_time_hint, "field 'enterTimeHintView'", TextView.class);
    target.enterAheadLayout = Utils.findRequiredViewAsType(source, R.id.enter_ahead_layout, "field 'enterAheadLayout'", LinearLayout.class);
    // The view is found untyped first because it both fills a field and gets a click listener;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.button_confirm_in, "field 'confirmInButton' and method 'confirmIn'");
    target.confirmInButton = Utils.castView(view, R.id.button_confirm_in, "field 'confirmInButton'", TextView.class);
    confirmInClickView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not run
    // confirmIn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmIn();
      }
    });
    target.confirmOutTrigger = Utils.findRequiredViewAsType(source, R.id.confirm_out_trigger, "field 'confirmOutTrigger'", SliderTrigger.class);
    view = Utils.findRequiredView(source, R.id.button_correct_out_time, "field 'correctOutTimeButton' and method 'showCorrectOutTimeDialog'");
    target.correctOutTimeButton = Utils.castView(view, R.id.button_correct_out_time, "field 'correctOutTimeButton'", TextView.class);
    correctOutTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCorrectOutTimeDialog();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    // This view only triggers a method and has no matching field on the activity, so it gets a
    // listener but no field assignment.
    view = Utils.findRequiredView(source, R.id.order_number_layout, "method 'expandOrderFlowLayout'");
    orderNumberLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandOrderFlowLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_carport, "method 'goMap'");
    iconCarportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dial_visitor, "method 'dialVisitor'");
    dialVisitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialVisitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dial_owner, "method 'dialOwner'");
    dialOwnerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.money_layout, "method 'goForMoneyDetail'");
    moneyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goForMoneyDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_enter_ahead, "method 'enterAhead'");
    enterAheadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterAhead();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    SharedParkingDetailActivity target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberView = null;
    target.orderFlowOpenIndicator = null;
    target.orderStatusView = null;
    target.orderFlowLayout = null;
    target.orderFlowParent = null;
    target.carportNumberView = null;
    target.plateNumberView = null;
    target.visitorNameView = null;
    target.reserveTimeView = null;
    target.ownerAddressView = null;
    target.ownerNameView = null;
    target.moneyTitleView = null;
    target.moneyView = null;
    target.parkingStatusContainer = null;
    target.enterTimeHintView = null;
    target.enterAheadLayout = null;
    target.confirmInButton = null;
    target.confirmOutTrigger = null;
    target.correctOutTimeButton = null;
    target.refreshLayout = null;
    target.rootLayout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener objects, which call methods on the target.
    confirmInClickView.setOnClickListener(null);
    confirmInClickView = null;
    correctOutTimeClickView.setOnClickListener(null);
    correctOutTimeClickView = null;
    orderNumberLayoutClickView.setOnClickListener(null);
    orderNumberLayoutClickView = null;
    iconCarportClickView.setOnClickListener(null);
    iconCarportClickView = null;
    dialVisitorClickView.setOnClickListener(null);
    dialVisitorClickView = null;
    dialOwnerClickView.setOnClickListener(null);
    dialOwnerClickView = null;
    moneyLayoutClickView.setOnClickListener(null);
    moneyLayoutClickView = null;
    enterAheadClickView.setOnClickListener(null);
    enterAheadClickView = null;

    // Base fields are cleared last, mirroring the constructor, where the base bound first.
    super.unbind();
  }
}
