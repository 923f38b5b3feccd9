/*
 * Fills OrderDetailActivity's view fields from its layout and routes clicks on 17 views to the
 * activity's handler methods. Each click goes through a DebouncingOnClickListener, which
 * suppresses rapid repeat taps. The constructor looks up every view once. unbind undoes that work
 * in order: it nulls the activity's fields, removes each click listener, and then calls the
 * parent's unbind. cso_status_layout and flow_status_layout get click handlers but have no field
 * in the activity. This class keeps a reference to them only so their listeners can be removed
 * later.
 */
package com.braberel.manager.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseTitleLoadViewActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * One field for each view that gets a click listener. unbind uses them to detach the listeners,
   * including for the two views the activity has no field for.
   */
  private View roomLayoutView;
  private View resendOrderButtonView;
  private View dealerLayoutView;
  private View feedbackLayoutView;
  private View qualitativeLayoutView;
  private View tagLayoutView;
  private View selfDealButtonView;
  private View sendOrderButtonView;
  private View startDealButtonView;
  private View completeDealButtonView;
  private View closeOrderButtonView;
  private View dealNowButtonView;
  private View dealLaterButtonView;
  private View revisitButtonView;
  private View assessButtonView;
  private View csoStatusLayoutView;
  private View flowStatusLayoutView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A scratch variable reused for each clickable view. The view is found, cast into the
    // activity's field, remembered here for unbind, and then given its listener.
    View view;
    // A plain required lookup: a missing id or a wrong view type throws, and the quoted field name
    // appears in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatusView'", TextView.class);
    target.orderNoView = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNoView'", TextView.class);
    target.orderTypeImageView = Utils.findRequiredViewAsType(source, R.id.order_type_image, "field 'orderTypeImageView'", ImageView.class);
    target.serviceTimeView = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTimeView'", TextView.class);
    target.serviceTypeView = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceTypeView'", TextView.class);
    target.requestTimeView = Utils.findRequiredViewAsType(source, R.id.request_time, "field 'requestTimeView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkView'", TextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.pics_layout, "field 'picsLayout'", LinearLayout.class);
    target.ownerInfoView = Utils.findRequiredViewAsType(source, R.id.owner_info, "field 'ownerInfoView'", TextView.class);
    // The lookup message names both the field and the click method. A failure then shows which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.room_layout, "field 'roomLayout' and method 'dialUserPhone'");
    // castView checks the type separately, so a type mismatch reports only the field.
    target.roomLayout = Utils.castView(view, R.id.room_layout, "field 'roomLayout'", LinearLayout.class);
    roomLayoutView = view;
    // The anonymous listener captures target. That is why unbind must detach it, or the view would
    // keep the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialUserPhone();
      }
    });
    target.payMoneyView = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoneyView'", TextView.class);
    target.payStyleView = Utils.findRequiredViewAsType(source, R.id.pay_style, "field 'payStyleView'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoneyView'", TextView.class);
    target.discountMoneyView = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoneyView'", TextView.class);
    target.ewalletDiscountView = Utils.findRequiredViewAsType(source, R.id.ewallet_discount_money, "field 'ewalletDiscountView'", TextView.class);
    target.moneyDetailLayout = Utils.findRequiredViewAsType(source, R.id.money_detail_layout, "field 'moneyDetailLayout'", LinearLayout.class);
    target.roomMoneyLayout = Utils.findRequiredViewAsType(source, R.id.room_money_layout, "field 'roomMoneyLayout'", LinearLayout.class);
    target.dealerNameView = Utils.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealerNameView'", TextView.class);
    // The resend button calls resendOrder through the same find, cast, remember and listen steps.
    view = Utils.findRequiredView(source, R.id.button_resend_order, "field 'resendOrderButton' and method 'resendOrder'");
    target.resendOrderButton = Utils.castView(view, R.id.button_resend_order, "field 'resendOrderButton'", TextView.class);
    resendOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resendOrder();
      }
    });
    // A tap on the dealer row calls dialDealerPhone; the room row calls dialUserPhone, so the two
    // rows have separate handlers.
    view = Utils.findRequiredView(source, R.id.dealer_layout, "field 'dealerLayout' and method 'dialDealerPhone'");
    target.dealerLayout = Utils.castView(view, R.id.dealer_layout, "field 'dealerLayout'", RelativeLayout.class);
    dealerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialDealerPhone();
      }
    });
    target.toggleCsoListIconView = Utils.findRequiredViewAsType(source, R.id.toggle_cso_list_icon, "field 'toggleCsoListIconView'", ImageView.class);
    target.csoProgressStatusView = Utils.findRequiredViewAsType(source, R.id.cso_progress_status, "field 'csoProgressStatusView'", TextView.class);
    target.csoListLayout = Utils.findRequiredViewAsType(source, R.id.cso_list_layout, "field 'csoListLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for cso_layout.
    target.csoLayout = Utils.findRequiredView(source, R.id.cso_layout, "field 'csoLayout'");
    target.orderFlowStatusView = Utils.findRequiredViewAsType(source, R.id.order_flow_status, "field 'orderFlowStatusView'", TextView.class);
    target.latestFlowInfoView = Utils.findRequiredViewAsType(source, R.id.latest_flow_info, "field 'latestFlowInfoView'", TextView.class);
    target.workOrderFlowLayout = Utils.findRequiredViewAsType(source, R.id.work_order_flow_layout, "field 'workOrderFlowLayout'", LinearLayout.class);
    target.feedbackHintView = Utils.findRequiredViewAsType(source, R.id.feedback_hint, "field 'feedbackHintView'", TextView.class);
    // A tap on the feedback row calls goFeedback; feedbackHintView, looked up just before, is a
    // separate non-clickable field.
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'goFeedback'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedback();
      }
    });
    target.qualitativeTypeView = Utils.findRequiredViewAsType(source, R.id.qualitative_type, "field 'qualitativeTypeView'", TextView.class);
    // A tap on the qualitative row calls qualitative(); its text view qualitativeTypeView has no
    // listener.
    view = Utils.findRequiredView(source, R.id.qualitative_layout, "field 'qualitativeLayout' and method 'qualitative'");
    target.qualitativeLayout = Utils.castView(view, R.id.qualitative_layout, "field 'qualitativeLayout'", RelativeLayout.class);
    qualitativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qualitative();
      }
    });
    target.tagTypeView = Utils.findRequiredViewAsType(source, R.id.tag_type, "field 'tagTypeView'", TextView.class);
    // A tap on the tag row calls tag(); tagTypeView is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tag_layout, "field 'tagLayout' and method 'tag'");
    target.tagLayout = Utils.castView(view, R.id.tag_layout, "field 'tagLayout'", RelativeLayout.class);
    tagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tag();
      }
    });
    // The star layouts and the owner's assessment views are display-only and get no listener.
    target.qualityStarsLayout = Utils.findRequiredViewAsType(source, R.id.quality_stars, "field 'qualityStarsLayout'", LinearLayout.class);
    target.speedStarsLayout = Utils.findRequiredViewAsType(source, R.id.speed_stars, "field 'speedStarsLayout'", LinearLayout.class);
    target.ownerAssessTextView = Utils.findRequiredViewAsType(source, R.id.owner_assess_text, "field 'ownerAssessTextView'", TextView.class);
    target.ownerAssessLayout = Utils.findRequiredViewAsType(source, R.id.owner_assess_layout, "field 'ownerAssessLayout'", LinearLayout.class);
    // From here through the assess button, each action button is bound the same way: a TextView
    // field plus a no-argument handler on the activity.
    view = Utils.findRequiredView(source, R.id.button_self_deal, "field 'selfDealButton' and method 'dealByMyself'");
    target.selfDealButton = Utils.castView(view, R.id.button_self_deal, "field 'selfDealButton'", TextView.class);
    selfDealButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealByMyself();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_order, "field 'sendOrderButton' and method 'sendOrder'");
    target.sendOrderButton = Utils.castView(view, R.id.button_send_order, "field 'sendOrderButton'", TextView.class);
    sendOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendOrder();
      }
    });
    // startDeal and completeDeal are separate handlers on separate buttons.
    view = Utils.findRequiredView(source, R.id.button_start_deal, "field 'startDealButton' and method 'startDeal'");
    target.startDealButton = Utils.castView(view, R.id.button_start_deal, "field 'startDealButton'", TextView.class);
    startDealButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_complete_deal, "field 'completeDealButton' and method 'completeDeal'");
    target.completeDealButton = Utils.castView(view, R.id.button_complete_deal, "field 'completeDealButton'", TextView.class);
    completeDealButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeDeal();
      }
    });
    // closeOrder runs on a tap of button_close_order.
    view = Utils.findRequiredView(source, R.id.button_close_order, "field 'closeOrderButton' and method 'closeOrder'");
    target.closeOrderButton = Utils.castView(view, R.id.button_close_order, "field 'closeOrderButton'", TextView.class);
    closeOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeOrder();
      }
    });
    // The deal-now button calls acceptAndStartDeal, not a method named after the button.
    view = Utils.findRequiredView(source, R.id.button_deal_now, "field 'dealNowButton' and method 'acceptAndStartDeal'");
    target.dealNowButton = Utils.castView(view, R.id.button_deal_now, "field 'dealNowButton'", TextView.class);
    dealNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptAndStartDeal();
      }
    });
    // The deal-later button calls dealLater.
    view = Utils.findRequiredView(source, R.id.button_deal_later, "field 'dealLaterButton' and method 'dealLater'");
    target.dealLaterButton = Utils.castView(view, R.id.button_deal_later, "field 'dealLaterButton'", TextView.class);
    dealLaterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dealLater();
      }
    });
    // The revisit button calls revisit.
    view = Utils.findRequiredView(source, R.id.button_revisit, "field 'revisitButton' and method 'revisit'");
    target.revisitButton = Utils.castView(view, R.id.button_revisit, "field 'revisitButton'", TextView.class);
    revisitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.revisit();
      }
    });
    // The assess button calls assess on the activity.
    view = Utils.findRequiredView(source, R.id.button_assess, "field 'assessButton' and method 'assess'");
    target.assessButton = Utils.castView(view, R.id.button_assess, "field 'assessButton'", TextView.class);
    assessButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.assess();
      }
    });
    // Only a method is bound for cso_status_layout; the activity has no field for it, so
    // csoStatusLayoutView is the only reference unbind can use. A tap calls toggleCsoList.
    view = Utils.findRequiredView(source, R.id.cso_status_layout, "method 'toggleCsoList'");
    csoStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleCsoList();
      }
    });
    // Same pattern for flow_status_layout: there is no activity field, and a tap calls
    // goOrderFlow.
    view = Utils.findRequiredView(source, R.id.flow_status_layout, "method 'goOrderFlow'");
    flowStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goOrderFlow();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first, so a second unbind finds null and throws
    // IllegalStateException.
    OrderDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the field resets means a later unbind is rejected even if something
    // below throws.
    this.target = null;

    // After this, the activity holds no references to views from the bound layout.
    target.refreshLayout = null;
    target.orderStatusView = null;
    target.orderNoView = null;
    target.orderTypeImageView = null;
    target.serviceTimeView = null;
    target.serviceTypeView = null;
    target.requestTimeView = null;
    target.remarkView = null;
    target.goodsLayout = null;
    target.picsLayout = null;
    target.ownerInfoView = null;
    target.roomLayout = null;
    target.payMoneyView = null;
    target.payStyleView = null;
    target.payLayout = null;
    target.orderMoneyView = null;
    target.discountMoneyView = null;
    target.ewalletDiscountView = null;
    target.moneyDetailLayout = null;
    target.roomMoneyLayout = null;
    target.dealerNameView = null;
    target.resendOrderButton = null;
    target.dealerLayout = null;
    target.toggleCsoListIconView = null;
    target.csoProgressStatusView = null;
    target.csoListLayout = null;
    target.csoLayout = null;
    target.orderFlowStatusView = null;
    target.latestFlowInfoView = null;
    target.workOrderFlowLayout = null;
    target.feedbackHintView = null;
    target.feedbackLayout = null;
    target.qualitativeTypeView = null;
    target.qualitativeLayout = null;
    target.tagTypeView = null;
    target.tagLayout = null;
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
    target.assessButton = null;

    // Each listener is removed before its reference is dropped. A view that outlives the activity
    // then can't call back into it or keep it reachable.
    roomLayoutView.setOnClickListener(null);
    roomLayoutView = null;
    resendOrderButtonView.setOnClickListener(null);
    resendOrderButtonView = null;
    dealerLayoutView.setOnClickListener(null);
    dealerLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    qualitativeLayoutView.setOnClickListener(null);
    qualitativeLayoutView = null;
    tagLayoutView.setOnClickListener(null);
    tagLayoutView = null;
    selfDealButtonView.setOnClickListener(null);
    selfDealButtonView = null;
    sendOrderButtonView.setOnClickListener(null);
    sendOrderButtonView = null;
    startDealButtonView.setOnClickListener(null);
    startDealButtonView = null;
    completeDealButtonView.setOnClickListener(null);
    completeDealButtonView = null;
    closeOrderButtonView.setOnClickListener(null);
    closeOrderButtonView = null;
    dealNowButtonView.setOnClickListener(null);
    dealNowButtonView = null;
    dealLaterButtonView.setOnClickListener(null);
    dealLaterButtonView = null;
    revisitButtonView.setOnClickListener(null);
    revisitButtonView = null;
    assessButtonView.setOnClickListener(null);
    assessButtonView = null;
    // The two views bound only for a method are detached as well, through the references this
    // class kept.
    csoStatusLayoutView.setOnClickListener(null);
    csoStatusLayoutView = null;
    flowStatusLayoutView.setOnClickListener(null);
    flowStatusLayoutView = null;

    // The parent's bindings are released last, after every field and listener here.
    super.unbind();
  }
}
