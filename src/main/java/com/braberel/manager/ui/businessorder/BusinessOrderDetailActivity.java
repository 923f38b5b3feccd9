/*
 * Shows one business order fetched by id and lets the current user act on it. refresh() and
 * orderAction() both unwrap the server response and hand the bean to setupUI(). setupUI() stores
 * the bean, recomputes the acceptor and operator roles from the stored user id, fills every
 * section and then calls setupButtons(), so the order status and task status strings decide which
 * sections and action buttons appear. Actions that need more input open other screens for a
 * result. onActivityResult then rebinds from a returned bean, fetches again, or copies a returned
 * memo into feedbackHintView, whose text the accept, start and send actions later send. Every bind
 * also sets the activity result to the current order status, which callers read back through
 * getResultStatus().
 */
package com.braberel.manager.ui.businessorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderDetailBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderGoodBean;
import com.braberel.manager.ui.businessorder.utils.BusinessOrderHelper;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.PayUtils;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.LoadView;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as both the load view's reload listener and the swipe layout's refresh listener, and both
 * callbacks lead to the same refresh().
 */
public class BusinessOrderDetailActivity extends BaseTitleLoadViewActivity implements LoadView.ReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent keys that createStarterIntent writes and setContent reads back; the flag defaults to
     * false when the extra is absent.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_IS_MY_ORDER = "is_my_order";

    /**
     * Request codes that onActivityResult uses to tell which child screen returned, so each value
     * must stay distinct.
     */
    private static final int REQUEST_CODE_SEND_ORDER = 1;
    private static final int REQUEST_CODE_ADD_EXCEPTION = 2;
    private static final int REQUEST_CODE_ADD_PROGRESS_FEEDBACK = 3;
    private static final int REQUEST_CODE_ADD_REVISIT_RECORD = 4;
    private static final int REQUEST_CODE_COMPLETE_ORDER = 5;

    /**
     * Key of the order status string that setupUI puts in the result intent and getResultStatus
     * reads.
     */
    private static final String RESULT_EXTRA_STATUS = "result_status";

    /**
     * Launches this screen for a result from a context; the caller can later read the order's
     * latest status with getResultStatus on the returned intent.
     */
    public static void startForResult(Context context, String orderId, boolean isMyOrder, int requestCode) {
        Intent intent = createStarterIntent(context, orderId, isMyOrder);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Same as the context variant, but it builds the intent from the fragment's context and starts
     * through the fragment, so the fragment should be attached when this is called.
     */
    public static void startForResult(Fragment fragment, String orderId, boolean isMyOrder, int requestCode) {
        Intent intent = createStarterIntent(fragment.getContext(), orderId, isMyOrder);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    private static Intent createStarterIntent(Context context, String orderId, boolean isMyOrder) {
        Intent intent = new Intent(context, BusinessOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_IS_MY_ORDER, isMyOrder);
        return intent;
    }

    @BindView(R.id.order_number)
    TextView orderNoView;

    @BindView(R.id.order_status)
    TextView orderStatusView;

    @BindView(R.id.shipping_method)
    TextView shippingMethodView;

    @BindView(R.id.service_pickup_time)
    TextView servicePickupTimeView;

    @BindView(R.id.order_time)
    TextView orderTimeView;

    @BindView(R.id.remark)
    TextView remarkView;

    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;

    @BindView(R.id.pics_layout)
    LinearLayout picsLayout;

    @BindView(R.id.room_layout)
    LinearLayout roomLayout;

    @BindView(R.id.owner_info)
    TextView ownerInfoView;

    @BindView(R.id.pay_style)
    TextView payStyleView;

    @BindView(R.id.pay_money)
    TextView payMoneyView;

    @BindView(R.id.money_detail_layout)
    LinearLayout moneyDetailLayout;

    @BindView(R.id.discount_money)
    TextView discountMoneyView;

    @BindView(R.id.ewallet_discount_money)
    TextView ewalletDiscountView;

    @BindView(R.id.order_money)
    TextView orderMoneyView;

    @BindView(R.id.dealer_layout)
    RelativeLayout dealerLayout;

    @BindView(R.id.dealer_name)
    TextView dealerNameView;

    @BindView(R.id.button_resend_order)
    TextView resendOrderButton;

    @BindView(R.id.work_order_flow_layout)
    LinearLayout workOrderFlowLayout;

    @BindView(R.id.order_flow_status)
    TextView orderFlowStatusView;

    @BindView(R.id.latest_flow_info)
    TextView latestFlowInfoView;

    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;

    @BindView(R.id.feedback_hint)
    TextView feedbackHintView;

    @BindView(R.id.owner_assess_layout)
    LinearLayout ownerAssessLayout;

    @BindView(R.id.owner_assess_text)
    TextView ownerAssessTextView;

    @BindView(R.id.quality_stars)
    LinearLayout qualityStarsLayout;

    @BindView(R.id.speed_stars)
    LinearLayout speedStarsLayout;

    @BindView(R.id.button_self_deal)
    TextView selfDealButton;

    @BindView(R.id.button_send_order)
    TextView sendOrderButton;

    @BindView(R.id.button_start_deal)
    TextView startDealButton;

    @BindView(R.id.button_complete_deal)
    TextView completeDealButton;

    @BindView(R.id.button_close_order)
    TextView closeOrderButton;

    @BindView(R.id.button_deal_now)
    TextView dealNowButton;

    @BindView(R.id.button_deal_later)
    TextView dealLaterButton;

    @BindView(R.id.button_revisit)
    TextView revisitButton;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in setContent; a failed or empty fetch switches it to its error state and a
     * successful fetch to finished.
     */
    private LoadView loadView;
    private BusinessOrderService apiService;
    private String orderId;
    /**
     * When true, the send-order and close-order permissions are never looked up and stay false,
     * and the revisit check in setupButtons uses the my-order permission instead.
     */
    private boolean isMyOrder;

    /**
     * Status codes from the last bound bean, compared with string literals in setupUI,
     * setupButtons and goFeedback; they stay null until the first successful bind.
     */
    private String caseStatus;
    private String taskStatus;
    /**
     * Captured in setupUI for the dial handlers, which do nothing while these are empty.
     */
    private String dealerPhone;
    private String userPhone;

    /**
     * Whether the logged-in user is the bean's incept user or deal user; both are recomputed on
     * every bind.
     */
    private boolean isAcceptor;
    private boolean isOperator;
    /**
     * Stays false when isMyOrder is true; otherwise it is looked up again on every bind, before
     * setupButtons reads it.
     */
    private boolean hasSendOrderPermission = false;
    private String userId;
    /**
     * Last bound order. setupButtons, sendOrderAction, acceptOrder and completeDeal read this
     * field, so those paths assume at least one successful bind has happened.
     */
    private BusinessOrderDetailBean detailBean;

    @Override
    protected String getTitleString() {
        return getString(R.string.business_order_detail_title);
    }

    @Override
    protected void setContent() {
        // The listeners and the values that refresh() and setupUI() read are all set before
        // loadView.onLoad() is called.
        loadView = LoadView.create(this);
        loadView.setReloadListener(this);
        refreshLayout.setOnRefreshListener(this);

        userId = LMManagerSharePref.getUserId();
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        isMyOrder = getIntent().getBooleanExtra(EXTRA_IS_MY_ORDER, false);
        apiService = RetrofitManager.createService(BusinessOrderService.class);
        loadView.onLoad();
    }

    /**
     * Reached from the load view's error state and uses the same fetch as pull-to-refresh.
     */
    @Override
    public void reload() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * A response whose data is null is dropped by the filter, which puts the load view into its
     * error state so it can be reloaded. The pull-to-refresh spinner is stopped as well.
     */
    @Override
    protected void refresh() {
        apiService.getDetail(orderId)
                .compose(AdvancedRetrofitHelper.<SimpleResp<BusinessOrderDetailBean>>rxObservableTransformer(this))
                .filter(new Predicate<SimpleResp<BusinessOrderDetailBean>>() {
                    @Override
                    public boolean test(SimpleResp<BusinessOrderDetailBean> resp) throws Exception {
                        if (resp.getData() == null) {
                            loadView.onError();
                        }
                        return resp.getData() != null;
                    }
                })
                .map(new Function<SimpleResp<BusinessOrderDetailBean>, BusinessOrderDetailBean>() {
                    @Override
                    public BusinessOrderDetailBean apply(SimpleResp<BusinessOrderDetailBean> businessOrderDetailBeanSimpleResp) throws Exception {
                        return businessOrderDetailBeanSimpleResp.getData();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Guards the bound view field and calls setRefreshing(false) only while
                        // the spinner is actually showing, for example not when the fetch came
                        // from reload().
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(new Consumer<BusinessOrderDetailBean>() {
                    @Override
                    public void accept(BusinessOrderDetailBean detailBean) throws Exception {
                        // The bean is non-null here because the filter removed responses without
                        // data; the load view is finished before binding.
                        loadView.onloadFinish();
                        setupUI(detailBean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                        loadView.onError();
                    }
                });
    }

    private void setupUI(BusinessOrderDetailBean detailBean) {
        // A response can arrive after the activity is destroyed, and binding is then skipped. A
        // null bean, for example from a child screen result without one, leaves the screen
        // unchanged.
        if (detailBean == null || isDestroyed()) {
            return;
        }

        // Stored first because setupButtons and the click handlers read this field rather than the
        // parameter.
        this.detailBean = detailBean;

        String inceptUser = this.detailBean.getInceptUser();
        // userId comes from shared prefs in setContent; equals() returns false when the order has
        // no incept or deal user, so that role is false then.
        isAcceptor = userId.equals(inceptUser);

        String dealUser = this.detailBean.getDealUser();
        isOperator = userId.equals(dealUser);

        if (!isMyOrder) {
            // Looked up only for orders not opened as the user's own; it controls the send-order
            // button in setupButtons and the resend button below.
            hasSendOrderPermission = SpecificPermissionManager.INSTANCE.hasBusinessOrderSendOrderPermission();
        }

        //订单编号
        orderNoView.setText(StringUtils.newString(this.detailBean.getSerialNumber()));

        //订单状态
        caseStatus = StringUtils.newString(this.detailBean.getOrderStatus());
        // Every bind replaces the activity result, so the caller sees the status of the latest
        // bound order, including after actions taken on this screen, not the status at launch.
        Intent result = new Intent();
        result.putExtra(RESULT_EXTRA_STATUS, caseStatus);
        setResult(RESULT_OK, result);
        orderStatusView.setText(ServiceOrderHelper.getOrderStatusText(caseStatus));
        orderStatusView.setTextColor(ServiceOrderHelper.getOrderStatusColor(this, caseStatus));

        //配送方式
        String deliveryType = StringUtils.newString(this.detailBean.getDeliveryType());
        // The shipping text comes from the helper already prefixed with its title, and the same
        // deliveryType also picks the time text below.
        shippingMethodView.setText(BusinessOrderHelper.getShippingMethodWithTitle(deliveryType));

        // 服务时间
        String serviceOrPickupTime = BusinessOrderHelper.getServiceOrPickupTime(deliveryType,
                this.detailBean.getOrderTime());
        // The helper returns an empty string when there is no time to show for this delivery type;
        // the row is then hidden rather than left blank.
        if (!TextUtils.isEmpty(serviceOrPickupTime)) {
            servicePickupTimeView.setVisibility(View.VISIBLE);
            servicePickupTimeView.setText(serviceOrPickupTime);
        } else {
            servicePickupTimeView.setVisibility(View.GONE);
        }

        //下单时间
        orderTimeView.setText(String.format("下单时间：%s", StringUtils.newString(this.detailBean.getReferTime())));

        // 订单备注
        remarkView.setText(StringUtils.newString(this.detailBean.getOrderRemark()).replace(";", "\n"));

        // 商品列表
        setupGoodsLayout(this.detailBean.getGoodsList());

        //图片
        String[] serviceImages = this.detailBean.getServiceImages();
        // Hidden for a null or empty image array; otherwise setupPicsLayout rebuilds the
        // thumbnails from scratch.
        if (serviceImages != null && serviceImages.length != 0) {
            picsLayout.setVisibility(View.VISIBLE);
            setupPicsLayout(serviceImages);
        } else {
            picsLayout.setVisibility(View.GONE);
        }

        //用户信息
        String address = this.detailBean.getUserAddress();
        String ownerName = this.detailBean.getUserName();
        // Stored for dialUserPhone even when the owner row below is hidden.
        userPhone = this.detailBean.getUserPhone();
        // The owner row is hidden only when address and name are both empty; if either exists, it
        // shows as address followed by the name in brackets.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(ownerName)) {
            roomLayout.setVisibility(View.GONE);
        } else {
            roomLayout.setVisibility(View.VISIBLE);
            ownerInfoView.setText(String.format("%s 【%s】", StringUtils.newString(address), StringUtils.newString(ownerName)));
        }

        //支付方式
        String payStatus = StringUtils.newString(this.detailBean.getPayStatus());
        String paymentTypeName = PayUtils.getPaymentTypeName(StringUtils.newString(this.detailBean.getMoneyType()));
        // The text is the pay status, two spaces, then the payment type name in parentheses, and
        // only the pay status prefix is coloured red. For example, a four-character status colours
        // characters 0 to 4.
        SpannableString payStyleString = new SpannableString(payStatus + "  (" + paymentTypeName + ")");
        payStyleString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 0, payStatus.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payStyleView.setText(payStyleString);

        //支付金额
        float orderMoneyTotal = StringUtils.toFloat(this.detailBean.getOrderMoneyTotal());
        // An order whose pay status is the unpaid literal shows only the amount due from
        // getOrderMoney, with the breakdown hidden. Any other status shows the breakdown when the
        // total is non-zero, plus the real amount from getOrderMoneyReal.
        if ("未支付".equals(payStatus)) {
            moneyDetailLayout.setVisibility(View.GONE);
            float payValue = StringUtils.toFloat(this.detailBean.getOrderMoney());
            // The amount is formatted once and then searched for inside the sentence. For example,
            // 12.5 becomes "12.50", which is found after the label, and only that number is made
            // bold, 17sp and red.
            String valueText = String.format(Locale.CHINA, "%.02f", payValue);
            String fullText = String.format("应付金额  %s元", valueText);
            SpannableString yingfuSpanText = new SpannableString(fullText);
            int startIndex = fullText.indexOf(valueText);
            int endIndex = startIndex + valueText.length();
            // indexOf returns -1 only when the number is not in the text; the spans are then
            // skipped, because a negative start would make setSpan throw.
            if (startIndex != -1) {
                yingfuSpanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                yingfuSpanText.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 17)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 17sp
                yingfuSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            payMoneyView.setText(yingfuSpanText);
        } else {
            // A total of zero hides the whole breakdown, but the real amount below is still shown.
            if (orderMoneyTotal == 0) {
                moneyDetailLayout.setVisibility(View.GONE);
            } else {
                moneyDetailLayout.setVisibility(View.VISIBLE);

                //减免金额显示
                int value = StringUtils.toInt(this.detailBean.getDiscountNum());
                // The discount line appears only for a positive discount count and shows the
                // discount amount followed by the count in parentheses. For example, a count of 2
                // shows "(2张)".
                if (value > 0) {
                    String discountMoney = StringUtils.newString(this.detailBean.getOrderMoneyDiscount());
                    discountMoneyView.setText(String.format(Locale.CHINA, "抵价金额  %s元  (%d张)", discountMoney, value));
                    discountMoneyView.setVisibility(View.VISIBLE);
                } else {
                    discountMoneyView.setVisibility(View.GONE);
                }

                //e钱包优惠金额
                String spdbMoney = StringUtils.newString(this.detailBean.getSpdbDiscountMoney());
                // Shown whenever the string is non-empty, with the amount inserted as-is and not
                // reformatted.
                if (TextUtils.isEmpty(spdbMoney)) {
                    ewalletDiscountView.setVisibility(View.GONE);
                } else {
                    ewalletDiscountView.setVisibility(View.VISIBLE);
                    ewalletDiscountView.setText(String.format(Locale.CHINA, "支付优惠  %s元", spdbMoney));
                }

                //订单金额
                float laborMoney = StringUtils.toFloat(this.detailBean.getOrderMoneyLabor());
                // Each non-zero part of labor, material and logistics is added with two decimals.
                // For example, labor 50, material 0 and logistics 10 give "人工:50.00,  物流:10.00".
                float materialMoney = StringUtils.toFloat(this.detailBean.getOrderMoneyMaterial());
                float expensesMoney = StringUtils.toFloat(this.detailBean.getOrderMoneyExpenses());
                StringBuilder detailBuilder = new StringBuilder();
                if (laborMoney != 0) {
                    detailBuilder.append(String.format(Locale.CHINA, "人工:%.2f", laborMoney));
                }

                if (materialMoney != 0) {
                    // A separator is added only when the builder already holds a part, so the list
                    // never starts with a comma.
                    if (detailBuilder.length() != 0) {
                        detailBuilder.append(",  ");
                    }
                    detailBuilder.append(String.format(Locale.CHINA, "材料:%.2f", materialMoney));
                }

                if (expensesMoney != 0) {
                    if (detailBuilder.length() != 0) {
                        detailBuilder.append(",  ");
                    }
                    detailBuilder.append(String.format(Locale.CHINA, "物流:%.2f", expensesMoney));
                }

                // The parenthesised breakdown is added only when at least one part is non-zero.
                // For example, a total of 60 with only labor 60 gives "订单金额  60.00元  (人工:60.00)".
                if (detailBuilder.length() != 0) {
                    orderMoneyView.setText(String.format(Locale.CHINA, "订单金额  %.2f元  (%s)", orderMoneyTotal, detailBuilder));
                } else {
                    orderMoneyView.setText(String.format(Locale.CHINA, "订单金额  %.2f元", orderMoneyTotal));
                }
            }

            // The same highlight steps as in the unpaid branch, applied to the real amount; this
            // text replaces what payMoneyView showed before.
            float shishouValue = StringUtils.toFloat(this.detailBean.getOrderMoneyReal());
            String valueText = String.format(Locale.CHINA, "%.02f", shishouValue);
            String fullText = String.format("实收金额  %s元", valueText);
            SpannableString shishouSpanText = new SpannableString(fullText);
            int startIndex = fullText.indexOf(valueText);
            int endIndex = startIndex + valueText.length();
            if (startIndex != -1) {
                shishouSpanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                shishouSpanText.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 17)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 17sp
                shishouSpanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            payMoneyView.setText(shishouSpanText);
        }

        //接单人
        String dealUsername = this.detailBean.getDealUsername();
        dealerPhone = this.detailBean.getDealPhone();
        // With no deal username the dealer block is hidden; otherwise the name is shown and the
        // resend button is evaluated.
        if (TextUtils.isEmpty(dealUsername)) {
            dealerLayout.setVisibility(View.GONE);
        } else {
            dealerNameView.setText(dealUsername);
            dealerLayout.setVisibility(View.VISIBLE);
            // The resend button needs all three: order status "6" or "2", the current user as the
            // incept user, and the send-order permission.
            boolean showResendOrderButton = "6".equals(caseStatus) || "2".equals(caseStatus);
            if (showResendOrderButton && isAcceptor && hasSendOrderPermission) {
                resendOrderButton.setVisibility(View.VISIBLE);
            } else {
                resendOrderButton.setVisibility(View.GONE);
            }
        }

        //工单状态
        taskStatus = StringUtils.newString(this.detailBean.getTaskStatus());
        // Status "1" hides the work-order flow block. Any other status shows the task status text
        // and colour plus the latest flow note. An empty remark falls back to the placeholder, and
        // each "&" in the note starts a new line.
        if ("1".equals(caseStatus)) {
            workOrderFlowLayout.setVisibility(View.GONE);
        } else {
            workOrderFlowLayout.setVisibility(View.VISIBLE);
            orderFlowStatusView.setText(ServiceOrderHelper.getTaskStatusText(taskStatus));
            orderFlowStatusView.setTextColor(ServiceOrderHelper.getTaskStatusColor(this, taskStatus));
            String latestFlow = this.detailBean.getRemark();
            if (TextUtils.isEmpty(latestFlow)) latestFlow = "无";
            latestFlow = StringUtils.newString(latestFlow);
            latestFlowInfoView.setText(latestFlow.replace("&", "\n"));
        }

        //进展反馈
        feedbackHintView.setText("");
        // The memo text is cleared on every bind just before this, so a memo returned by the
        // exception screen or typed earlier does not survive a rebind. Only the hint changes with
        // the status.
        if ("1".equals(caseStatus)) {
            feedbackLayout.setVisibility(View.VISIBLE);
            feedbackHintView.setHint(R.string.hint_add_exception);
        } else if ("6".equals(caseStatus)) {
            // For statuses "6" and "2", only the deal user sees the feedback row; status "6" uses
            // the exception hint and status "2" the progress hint.
            if (isOperator) {
                feedbackLayout.setVisibility(View.VISIBLE);
                feedbackHintView.setHint(R.string.hint_add_exception);
            } else {
                feedbackLayout.setVisibility(View.GONE);
            }

        } else if ("2".equals(caseStatus)) {
            if (isOperator) {
                feedbackLayout.setVisibility(View.VISIBLE);
                feedbackHintView.setHint(R.string.hint_add_period_achievement);
            } else {
                feedbackLayout.setVisibility(View.GONE);
            }
        } else {
            feedbackLayout.setVisibility(View.GONE);
        }

        //评价
        String qualityStar = this.detailBean.getAppraiseQuality();
        String speedStar = this.detailBean.getAppraiseSpeed();
        // Both ratings must be present and non-zero for the block to show; with only one rating
        // the whole block stays hidden.
        if (hasRated(qualityStar) && hasRated(speedStar)) {
            ownerAssessLayout.setVisibility(View.VISIBLE);
            int qs = StringUtils.toInt(qualityStar);
            int ss = StringUtils.toInt(speedStar);
            setupStarsLayout(qualityStarsLayout, qs);
            setupStarsLayout(speedStarsLayout, ss);
            String text = this.detailBean.getAppraiseContent();
            ownerAssessTextView.setText(text);
        } else {
            ownerAssessLayout.setVisibility(View.GONE);
        }

        // Buttons come last because they read caseStatus, taskStatus, the role flags and
        // hasSendOrderPermission, all set above.
        setupButtons();
    }

    /**
     * Treats empty and zero as not rated. For example, "" and "0" give false and "4" gives true.
     */
    private boolean hasRated(String star) {
        return !TextUtils.isEmpty(star) && StringUtils.toInt(star) != 0;
    }

    private void setupButtons() {
        // Everything is hidden first so that a button from an earlier status does not stay visible
        // after a rebind; each branch then turns on only what applies.
        hideAllButtons();

        boolean hasCloseOrderPermission = false;
        // Looked up fresh on each call and only for orders not opened as the user's own; it gates
        // the close button for statuses "6" and "2".
        if (!isMyOrder) {
            hasCloseOrderPermission = SpecificPermissionManager.INSTANCE.hasBusinessOrderCloseOrderPermission();
        }
        // Status "1": everyone gets the self-deal button, and the send-order button needs the send
        // permission.
        if ("1".equals(caseStatus)) {
            selfDealButton.setVisibility(View.VISIBLE);
            sendOrderButton.setVisibility(hasSendOrderPermission ? View.VISIBLE : View.GONE);
        } else if ("6".equals(caseStatus)) {
            // Status "6": only the deal user gets task actions. Task "1" offers deal now or later,
            // and task "2" offers start. The close button depends only on permission.
            if (isOperator) {
                if ("1".equals(taskStatus)) {
                    dealNowButton.setVisibility(View.VISIBLE);
                    dealLaterButton.setVisibility(View.VISIBLE);
                } else if ("2".equals(taskStatus)) {
                    startDealButton.setVisibility(View.VISIBLE);
                }
            }
            closeOrderButton.setVisibility(hasCloseOrderPermission ? View.VISIBLE : View.GONE);
        } else if ("2".equals(caseStatus)) {
            // Status "2" follows the same task rules, but task "3" adds the complete button, which
            // either the deal user or the incept user may use.
            if ("1".equals(taskStatus)) {
                if (isOperator) {
                    dealNowButton.setVisibility(View.VISIBLE);
                    dealLaterButton.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(taskStatus)) {
                if (isOperator) {
                    startDealButton.setVisibility(View.VISIBLE);
                }
            } else if ("3".equals(taskStatus)) {
                if (isOperator || isAcceptor) {
                    completeDealButton.setVisibility(View.VISIBLE);
                }
            }
            closeOrderButton.setVisibility(hasCloseOrderPermission ? View.VISIBLE : View.GONE);
        } else if ("3".equals(caseStatus) || "4".equals(caseStatus)) {
            boolean hasRevisitPermission;
            boolean hasAddressPermission = !TextUtils.isEmpty(detailBean.getUserAddress());
            if (isMyOrder) {
                hasRevisitPermission = SpecificPermissionManager.INSTANCE.hasMyBusinessOrderRevisitPermission();
            } else {
                hasRevisitPermission = SpecificPermissionManager.INSTANCE.hasBusinessOrderRevisitPermission();
            }
            boolean hasRevisited = "1".equals(detailBean.getCallBackFlag());
            //是否可回访 回访flag = 1 代表已回访
            boolean canRevisit = hasAddressPermission && hasRevisitPermission && !hasRevisited;
            revisitButton.setVisibility(canRevisit ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Covers every action button except the resend button, whose visibility setupUI sets.
     */
    private void hideAllButtons() {
        selfDealButton.setVisibility(View.GONE);
        sendOrderButton.setVisibility(View.GONE);
        startDealButton.setVisibility(View.GONE);
        completeDealButton.setVisibility(View.GONE);
        closeOrderButton.setVisibility(View.GONE);
        dealNowButton.setVisibility(View.GONE);
        dealLaterButton.setVisibility(View.GONE);
        revisitButton.setVisibility(View.GONE);
    }

    /**
     * Rebuilds five 12dp stars and marks the first `rating` of them as selected. For example,
     * rating 3 selects indices 0 to 2; a rating above 5 selects all five and one below 1 selects
     * none.
     */
    private void setupStarsLayout(LinearLayout container, int rating) {
        container.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView starView = new ImageView(this);
            starView.setImageResource(R.drawable.assess_star);
            starView.setSelected(i < rating);
            int size = DisplayUtil.dip2px(this, 12);
            container.addView(starView, size, size);
        }
    }

    /**
     * Lays the thumbnails out in one row, each opening the image viewer at its own position.
     */
    private void setupPicsLayout(String[] images) {
        picsLayout.removeAllViews();

        int gap = DisplayUtil.dip2px(this, 12);
        int windowWidth = DisplayUtil.getWindowWidth(this);
        // 66dp is taken from the window width and the rest is split four ways. For example, if the
        // window is 1080px and dip2px(66) returns 198, each thumbnail is 882 / 4 = 220px square.
        int totalWidth = windowWidth - DisplayUtil.dip2px(this, 66);
        int imageSize = totalWidth / 4;

        // Wrapping every URL in an ImageBean lets the whole list go to the viewer in one extra.
        ArrayList<ImageBean> imgBeans = new ArrayList<>();
        for (String imgUrl : images) {
            ImageBean bean = new ImageBean();
            bean.setName(imgUrl);
            imgBeans.add(bean);
        }

        for (ImageBean imgBean : imgBeans) {
            String imgUrl = imgBean.getName();
            // The index found here serves both as the viewer's start position and to decide
            // whether this image gets a left gap.
            int index = imgBeans.indexOf(imgBean);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DisplayActivity.class);
                    intent.putExtra("imgs", imgBeans);
                    intent.putExtra("position", index);
                    UIHelper.jump(mContext, intent);
                }
            });
            Glide.with(mContext).load(imgUrl).centerCrop().placeholder(R.drawable.loading_icon).error(R.drawable.loading_icon).into(imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            // Only images after the first get the 12dp left gap.
            if (index != 0) {
                params.leftMargin = gap;
            }
            picsLayout.addView(imageView, params);
        }
    }

    /**
     * Rebuilds one inflated row per good, showing picture, name, SKU properties, and price and
     * quantity as "price X quantity", for example "9.90 X 2".
     */
    private void setupGoodsLayout(List<BusinessOrderGoodBean> goodBeans) {
        goodsLayout.removeAllViews();
        // Views are removed before the null check, so a null list leaves the section empty rather
        // than still showing the previous goods.
        if (goodBeans == null) {
            return;
        }

        for (BusinessOrderGoodBean good : goodBeans) {
            // Inflated with attachToRoot false so the row gets layout params from goodsLayout and
            // is then added explicitly below.
            View item = LayoutInflater.from(this).inflate(R.layout.business_order_detail_product_item, goodsLayout, false);
            ImageView imageView = (ImageView) item.findViewById(R.id.product_pic);
            Glide.with(this)
                    .load(StringUtils.newString(good.getGoodsPic()))
                    .placeholder(R.drawable.service_order_placeholder)
                    .error(R.drawable.service_order_placeholder)
                    .into(imageView);
            ((TextView) item.findViewById(R.id.product_name))
                    .setText(StringUtils.newString(good.getGoodsName()));
            ((TextView) item.findViewById(R.id.sku_info))
                    .setText(StringUtils.newString(good.getSkuProperties()));
            ((TextView) item.findViewById(R.id.unit_price_and_number))
                    .setText(String.format(Locale.CHINA, "%s X %s",
                            StringUtils.newString(good.getGoodsPrice()),
                            StringUtils.newString(good.getGoodsNum())));

            goodsLayout.addView(item);
        }
    }

    /**
     * Does nothing until setupUI has stored a non-empty user phone; the number is passed as both
     * arguments of the call dialog.
     */
    @OnClick(R.id.user_phone)
    public void dialUserPhone() {
        if (TextUtils.isEmpty(userPhone)) {
            return;
        }

        DialogManager.sendCall(this, userPhone, userPhone);
    }

    /**
     * Same as dialUserPhone, but with the deal user's phone stored in setupUI.
     */
    @OnClick(R.id.dealer_phone)
    public void dialDealerPhone() {
        if (TextUtils.isEmpty(dealerPhone)) {
            return;
        }

        DialogManager.sendCall(this, dealerPhone, dealerPhone);
    }

    /**
     * Resend passes a null exception, while sendOrder passes the current memo text.
     */
    @OnClick(R.id.button_resend_order)
    public void resendOrder() {
        sendOrderAction(null);
    }

    @OnClick(R.id.button_send_order)
    public void sendOrder() {
        sendOrderAction(Utils.getText(feedbackHintView));
    }

    /**
     * Reads the store id, current deal user as the previous assignee, and order type from the
     * bound bean. The send screen's result returns under REQUEST_CODE_SEND_ORDER with a bean to
     * rebind.
     */
    private void sendOrderAction(String exception) {
        String merchantId = StringUtils.newString(detailBean.getStoreId());
        String oldSendOrderId = StringUtils.newString(detailBean.getDealUser());
        String orderType = StringUtils.newString(detailBean.getOrderType());
        BusinessOrderSendOrderActivity.startForResult(this, orderId, merchantId, oldSendOrderId, exception, orderType, REQUEST_CODE_SEND_ORDER);
    }

    /**
     * Statuses "1" and "6" open the exception screen, and every other status opens the progress
     * feedback screen.
     */
    @OnClick(R.id.go_feedback)
    public void goFeedback() {
        if ("1".equals(caseStatus) || "6".equals(caseStatus)) {
            // The current memo text is handed over as the starting value, and the edited result is
            // written back into feedbackHintView in onActivityResult.
            BusinessOrderAddExceptionActivity.startForResult(this, feedbackHintView.getText().toString(), REQUEST_CODE_ADD_EXCEPTION);
        } else {
            BusinessOrderAddAchievementActivity.startForResult(this, orderId, taskStatus, REQUEST_CODE_ADD_PROGRESS_FEEDBACK);
        }
    }

    /**
     * Opened without a result, so nothing is refreshed on return.
     */
    @OnClick(R.id.go_order_flow)
    public void goOrderFlow() {
        BusinessOrderFlowActivity.start(this, orderId);
    }

    /**
     * The result comes back under REQUEST_CODE_ADD_REVISIT_RECORD, which triggers a fresh fetch.
     */
    @OnClick(R.id.button_revisit)
    public void revisit() {
        BusinessOrderAddRevisitRecordActivity.startForResult(this, orderId, taskStatus, REQUEST_CODE_ADD_REVISIT_RECORD);
    }

    /**
     * Runs a server-side order action and rebinds the screen from the order it returns. The null
     * check comes before the map, so a response without data triggers no rebind. The progress
     * dialog is cancelled in doAfterTerminate, which runs on success, on an empty result and on
     * error. An error only shows a toast and leaves the current screen as it was.
     */
    private void orderAction(String action, Map<String, String> params) {
        // The dialog is shown before subscribing, and the cancel in doAfterTerminate is what
        // closes it on every outcome.
        ProgressDialogUtils.showProgress(mContext);

        apiService.orderAction(action, params)
                .compose(AdvancedRetrofitHelper.<SimpleResp<BusinessOrderDetailBean>>rxObservableTransformer(this))
                .filter(new Predicate<SimpleResp<BusinessOrderDetailBean>>() {
                    @Override
                    public boolean test(SimpleResp<BusinessOrderDetailBean> detailBeanSimpleResp) throws Exception {
                        return detailBeanSimpleResp.getData() != null;
                    }
                })
                .map(new Function<SimpleResp<BusinessOrderDetailBean>, BusinessOrderDetailBean>() {
                    @Override
                    public BusinessOrderDetailBean apply(SimpleResp<BusinessOrderDetailBean> detailBeanSimpleResp) throws Exception {
                        return detailBeanSimpleResp.getData();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<BusinessOrderDetailBean>() {
                    @Override
                    public void accept(BusinessOrderDetailBean detailBean) throws Exception {
                        // Rebinding from the returned bean avoids a separate getDetail call.
                        setupUI(detailBean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                    }
                });

    }

    @OnClick(R.id.button_self_deal)
    public void dealByMyself() {
        acceptOrder(true);
    }

    /**
     * Shared by the self-deal button, which passes true, and the deal-later button, which passes
     * false; both post through orderAction.
     */
    private void acceptOrder(boolean byMyself) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The memo is sent only when non-empty, so an empty field adds no taskMemo key.
        String taskMemo = Utils.getText(feedbackHintView);
        if (!TextUtils.isEmpty(taskMemo)) {
            params.put("taskMemo", taskMemo);
        }

        String action;
        if (byMyself) {
            // Taking the order personally also sends the order type as subHandle, while deferring
            // sends only the id and any memo.
            action = "operateOrder/orderReceiving";
            params.put("subHandle", detailBean.getOrderType());
        } else {
            action = "operateOrder/orderLaterDispose";
        }
        orderAction(action, params);
    }

    /**
     * setupButtons shows this button for task status "2"; it posts the order id and optional memo.
     */
    @OnClick(R.id.button_start_deal)
    public void startDeal() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        String taskMemo = Utils.getText(feedbackHintView);
        if (!TextUtils.isEmpty(taskMemo)) {
            params.put("taskMemo", taskMemo);
        }

        orderAction("operateOrder/orderDispose", params);
    }

    /**
     * Shown next to deal later for task status "1"; it posts to a different action path than
     * startDeal.
     */
    @OnClick(R.id.button_deal_now)
    public void acceptAndStartDeal() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        String taskMemo = Utils.getText(feedbackHintView);
        if (!TextUtils.isEmpty(taskMemo)) {
            params.put("taskMemo", taskMemo);
        }

        orderAction("operateOrder/orderStartDispose", params);
    }

    @OnClick(R.id.button_complete_deal)
    public void completeDeal() {
        // The whole bound bean goes to the completion screen, whose result returns an updated bean
        // that onActivityResult rebinds.
        BusinessOrderCompleteActivity.startForResult(mContext, detailBean, REQUEST_CODE_COMPLETE_ORDER);
    }

    @OnClick(R.id.button_close_order)
    public void closeOrder() {
        // The dialog starts with an empty memo, and nothing is sent unless its listener fires.
        DialogManager.closeBusinessOrderDialog(mContext, "", new DialogManager.OrderCloseListener() {
            @Override
            public void onClose(String memo) {
                doCloseOrder(memo);
            }
        });
    }

    private void doCloseOrder(String memo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Unlike the other actions, taskMemo is always put here, even when the memo is empty.
        params.put("taskMemo", memo);
        orderAction("operateOrder/orderClose", params);
    }

    @OnClick(R.id.button_deal_later)
    public void dealLater() {
        acceptOrder(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancelled child screen, changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEND_ORDER) {
                // setupUI ignores a null bean, so a result without one leaves the screen as it is.
                setupUI(BusinessOrderSendOrderActivity.getResultDetailBean(data));
            } else if (requestCode == REQUEST_CODE_ADD_EXCEPTION) {
                String exception = BusinessOrderAddExceptionActivity.getResultExtraException(data);
                // Only the memo text is updated here; no request is made until an action that
                // reads it is chosen, and the next rebind clears it.
                feedbackHintView.setText(exception);
            } else if (requestCode == REQUEST_CODE_ADD_PROGRESS_FEEDBACK) {
                // The feedback and revisit screens return no bean, so the order is fetched again.
                refresh();
            } else if (requestCode == REQUEST_CODE_ADD_REVISIT_RECORD) {
                refresh();
            } else if (requestCode == REQUEST_CODE_COMPLETE_ORDER) {
                setupUI(BusinessOrderCompleteActivity.getResultDetailBean(data));
            }
        }
    }

    /**
     * Returns null for a null intent; otherwise the status string that the last setupUI call put
     * under RESULT_EXTRA_STATUS.
     */
    public static String getResultStatus(Intent intent) {
        if (intent == null) {
            return null;
        }

        return intent.getStringExtra(RESULT_EXTRA_STATUS);
    }

    /**
     * Layout resource that holds every view bound by the annotated fields above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.business_order_activity_detail;
    }
}
