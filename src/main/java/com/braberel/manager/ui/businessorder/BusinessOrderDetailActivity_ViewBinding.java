/*
 * Connects the order detail screen's layout to its fields and click handlers. The constructor
 * looks up each required view by id and stores it in the matching field on the target. For
 * clickable views it also installs a debouncing listener that forwards to one of the target's
 * methods, and keeps that view in a private field of its own. unbind reverses the steps: it nulls
 * the target's view fields, removes each kept view's listener and drops the reference, then
 * unbinds the superclass. unbind may run only once.
 */
package com.braberel.manager.ui.businessorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class BusinessOrderDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * Kept so unbind can clear the target's fields; it is null after unbind, which makes a second
   * unbind throw.
   */
  private BusinessOrderDetailActivity target;

  /**
   * Each ClickTarget field holds a view that got a listener, so unbind can remove that listener.
   * This covers flow_status_layout too, which has no field on the target.
   */
  private View roomLayoutClickTarget;

  private View resendOrderClickTarget;

  private View dealerLayoutClickTarget;

  private View feedbackLayoutClickTarget;

  private View selfDealClickTarget;

  private View sendOrderClickTarget;

  private View startDealClickTarget;

  private View completeDealClickTarget;

  private View closeOrderClickTarget;

  private View dealNowClickTarget;

  private View dealLaterClickTarget;

  private View revisitClickTarget;

  private View flowStatusLayoutClickTarget;

  public BusinessOrderDetailActivity_ViewBinding(BusinessOrderDetailActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous click listeners below can capture it.
   */
  public BusinessOrderDetailActivity_ViewBinding(final BusinessOrderDetailActivity target,
      View source) {
    // The superclass binds the base title views first, and this class then adds the detail
    // screen's views.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, so the instance stored in the field is the same one that
    // gets the listener.
    View view;
    // The required lookup throws if the layout has no view with this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusView'", TextView.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNoView'", TextView.class);
    target.shippingMethodView = Utils.findRequiredViewAsType(source, R.id.shipping_method, "field 'shippingMethodView'", TextView.class);
    target.servicePickupTimeView = Utils.findRequiredViewAsType(source, R.id.service_pickup_time, "field 'servicePickupTimeView'", TextView.class);
    target.orderTimeView = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTimeView'", TextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkView'", TextView.class);
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.pics_layout, "field 'picsLayout'", LinearLayout.class);
    target.ownerInfoView = Utils.findRequiredViewAsType(source, R.id.owner_info, "field 'ownerInfoView'", TextView.class);
    // For views with both a field and a click method, the error message names both, so a missing
    // id points to each use.
    view = Utils.findRequiredView(source, R.id.room_layout, "field 'roomLayout' and method 'dialUserPhone'");
    // castView throws if the found view is not a LinearLayout, so the layout's view type must
    // match the field.
    target.roomLayout = Utils.castView(view, R.id.room_layout, "field 'roomLayout'", LinearLayout.class);
    roomLayoutClickTarget = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls dialUserPhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialUserPhone();
      }
    });
    target.payMoneyView = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoneyView'", TextView.class);
    target.payStyleView = Utils.findRequiredViewAsType(source, R.id.pay_style, "field 'payStyleView'", TextView.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoneyView'", TextView.class);
    target.discountMoneyView = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoneyView'", TextView.class);
    target.ewalletDiscountView = Utils.findRequiredViewAsType(source, R.id.ewallet_discount_money, "field 'ewalletDiscountView'", TextView.class);
    target.moneyDetailLayout = Utils.findRequiredViewAsType(source, R.id.money_detail_layout, "field 'moneyDetailLayout'", LinearLayout.class);
    target.dealerNameView = Utils.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealerNameView'", TextView.class);
    // The resend button is bound as a TextView, so the layout may style any TextView as this
    // button.
    view = Utils.findRequiredView(source, R.id.button_resend_order, "field 'resendOrderButton' and method 'resendOrder'");
    target.resendOrderButton = Utils.castView(view, R.id.button_resend_order, "field 'resendOrderButton'", TextView.class);
    resendOrderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendOrder();
      }
    });
    // dealer_layout must be a RelativeLayout, and tapping it calls dialDealerPhone.
    view = Utils.findRequiredView(source, R.id.dealer_layout, "field 'dealerLayout' and method 'dialDealerPhone'");
    target.dealerLayout = Utils.castView(view, R.id.dealer_layout, "field 'dealerLayout'", RelativeLayout.class);
    dealerLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialDealerPhone();
      }
    });
    target.orderFlowStatusView = Utils.findRequiredViewAsType(source, R.id.order_flow_status, "field 'orderFlowStatusView'", TextView.class);
    target.latestFlowInfoView = Utils.findRequiredViewAsType(source, R.id.latest_flow_info, "field 'latestFlowInfoView'", TextView.class);
    target.workOrderFlowLayout = Utils.findRequiredViewAsType(source, R.id.work_order_flow_layout, "field 'workOrderFlowLayout'", LinearLayout.class);
    target.feedbackHintView = Utils.findRequiredViewAsType(source, R.id.feedback_hint, "field 'feedbackHintView'", TextView.class);
    // feedback_layout must be a RelativeLayout, and tapping it calls goFeedback.
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'goFeedback'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedback();
      }
    });
    // The two star containers are plain LinearLayouts with no click handler, so they are only
    // nulled in unbind.
    target.qualityStarsLayout = Utils.findRequiredViewAsType(source, R.id.quality_stars, "field 'qualityStarsLayout'", LinearLayout.class);
    target.speedStarsLayout = Utils.findRequiredViewAsType(source, R.id.speed_stars, "field 'speedStarsLayout'", LinearLayout.class);
    target.ownerAssessTextView = Utils.findRequiredViewAsType(source, R.id.owner_assess_text, "field 'ownerAssessTextView'", TextView.class);
    target.ownerAssessLayout = Utils.findRequiredViewAsType(source, R.id.owner_assess_layout, "field 'ownerAssessLayout'", LinearLayout.class);
    // The action buttons from here on use the same find, cast, store and listen steps, each
    // calling its own method on the target.
    view = Utils.findRequiredView(source, R.id.button_self_deal, "field 'selfDealButton' and method 'dealByMyself'");
    target.selfDealButton = Utils.castView(view, R.id.button_self_deal, "field 'selfDealButton'", TextView.class);
    selfDealClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealByMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_order, "field 'sendOrderButton' and method 'sendOrder'");
    target.sendOrderButton = Utils.castView(view, R.id.button_send_order, "field 'sendOrderButton'", TextView.class);
    sendOrderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start_deal, "field 'startDealButton' and method 'startDeal'");
    target.startDealButton = Utils.castView(view, R.id.button_start_deal, "field 'startDealButton'", TextView.class);
    startDealClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_complete_deal, "field 'completeDealButton' and method 'completeDeal'");
    target.completeDealButton = Utils.castView(view, R.id.button_complete_deal, "field 'completeDealButton'", TextView.class);
    completeDealClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close_order, "field 'closeOrderButton' and method 'closeOrder'");
    target.closeOrderButton = Utils.castView(view, R.id.button_close_order, "field 'closeOrderButton'", TextView.class);
    closeOrderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeOrder();
      }
    });
    // button_deal_now calls acceptAndStartDeal, so the method name differs from the field name.
    view = Utils.findRequiredView(source, R.id.button_deal_now, "field 'dealNowButton' and method 'acceptAndStartDeal'");
    target.dealNowButton = Utils.castView(view, R.id.button_deal_now, "field 'dealNowButton'", TextView.class);
    dealNowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptAndStartDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_deal_later, "field 'dealLaterButton' and method 'dealLater'");
    target.dealLaterButton = Utils.castView(view, R.id.button_deal_later, "field 'dealLaterButton'", TextView.class);
    dealLaterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_revisit, "field 'revisitButton' and method 'revisit'");
    target.revisitButton = Utils.castView(view, R.id.button_revisit, "field 'revisitButton'", TextView.class);
    revisitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.revisit();
      }
    });
    // flow_status_layout has only a click handler and no field, so unbind clears its listener but
    // no field on the target.
    view = Utils.findRequiredView(source, R.id.flow_status_layout, "method 'goOrderFlow'");
    flowStatusLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOrderFlow();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before any clearing, so a repeated call throws before
    // touching the target.
    BusinessOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no views after unbinding.
    target.refreshLayout = null;
    target.orderStatusView = null;
    target.orderNoView = null;
    target.shippingMethodView = null;
    target.servicePickupTimeView = null;
    target.orderTimeView = null;
    target.goodsLayout = null;
    target.remarkView = null;
    target.picsLayout = null;
    target.ownerInfoView = null;
    target.roomLayout = null;
    target.payMoneyView = null;
    target.payStyleView = null;
    target.orderMoneyView = null;
    target.discountMoneyView = null;
    target.ewalletDiscountView = null;
    target.moneyDetailLayout = null;
    target.dealerNameView = null;
    target.resendOrderButton = null;
    target.dealerLayout = null;
    target.orderFlowStatusView = null;
    target.latestFlowInfoView = null;
    target.workOrderFlowLayout = null;
    target.feedbackHintView = null;
    target.feedbackLayout = null;
    target.qualityStarsLayout = null;
    target.speedStarsLayout = null;
    target.ownerAssessTextView = null;
    target.ownerAssessLayout = null;
    target.selfDealButton = null;
    target.sendOrderButton = null;
    target.startDealButton = null;
    target.completeDealButton = null;
    target.closeOrderButton = null;
    target.dealNowButton = null;
    target.dealLaterButton = null;
    target.revisitButton = null;

    // Each anonymous listener captures the target activity, so removing the listeners stops the
    // views from keeping it alive.
    roomLayoutClickTarget.setOnClickListener(null);
    roomLayoutClickTarget = null;
    resendOrderClickTarget.setOnClickListener(null);
    resendOrderClickTarget = null;
    dealerLayoutClickTarget.setOnClickListener(null);
    dealerLayoutClickTarget = null;
    feedbackLayoutClickTarget.setOnClickListener(null);
    feedbackLayoutClickTarget = null;
    selfDealClickTarget.setOnClickListener(null);
    selfDealClickTarget = null;
    sendOrderClickTarget.setOnClickListener(null);
    sendOrderClickTarget = null;
    startDealClickTarget.setOnClickListener(null);
    startDealClickTarget = null;
    completeDealClickTarget.setOnClickListener(null);
    completeDealClickTarget = null;
    closeOrderClickTarget.setOnClickListener(null);
    closeOrderClickTarget = null;
    dealNowClickTarget.setOnClickListener(null);
    dealNowClickTarget = null;
    dealLaterClickTarget.setOnClickListener(null);
    dealLaterClickTarget = null;
    revisitClickTarget.setOnClickListener(null);
    revisitClickTarget = null;
    // This listener is removed even though flow_status_layout was never assigned to a field.
    flowStatusLayoutClickTarget.setOnClickListener(null);
    flowStatusLayoutClickTarget = null;

    // The superclass is unbound last, after this class has released its own views and listeners.
    super.unbind();
  }
}
