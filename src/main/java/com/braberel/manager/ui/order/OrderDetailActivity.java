/*
 * Shows one service or report work order, fetched by its case id, and lets the current user act on
 * it. refresh() requests the order, and setupUI() turns the returned bean into visible sections,
 * role flags and the set of buttons. Server-side actions (accept, start, close) go through
 * orderAction(), whose successful response is rendered by the same setupUI(). Child screens are
 * opened with request codes. onActivityResult() then re-fetches the order, renders a returned
 * bean, or copies returned feedback text into the field that later actions send as the task memo.
 * caseStatus, taskStatus, the role flags and detailBean are shared between rendering and the click
 * handlers, so the handlers rely on setupUI() having run.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.CSOBean;
import com.braberel.manager.ui.order.bean.GoodsBean;
import com.braberel.manager.ui.order.bean.ServiceOrderDetailBean;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.BuriedPointUtils;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Reload from the load view and pull-to-refresh are both routed to refresh(), so the two listener
 * interfaces share one fetch path.
 */
public class OrderDetailActivity extends BaseTitleLoadViewActivity implements LoadView.ReloadListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request codes given to child screens and matched in onActivityResult(), so each must stay
     * distinct. ADD_EXCEPTION's result fills the feedback field. SEND_ORDER and COMPLETE_ORDER
     * render the bean the child returns, and the other codes trigger a fresh fetch.
     */
    private static final int ADD_EXCEPTION = 1;
    private static final int ADD_REVISIT_RECORD = 2;
    private static final int SEND_ORDER = 3;
    private static final int ADD_FIX_TAG = 4;
    private static final int COMPLETE_ORDER = 5;
    private static final int ADD_PROGRESS_FEEDBACK = 6;
    private static final int REQUEST_ASSESS_ORDER = 7;
    private static final int REQUEST_QUALITATIVE = 8;
    /**
     * The key "caseId" is read from the launch intent and, as a fallback, from the push-payload
     * JSON in setContent(), so both senders must use this name.
     */
    private static final String EXTRA_CASE_ID = "caseId";
    private static final String EXTRA_IS_MY_ORDER = "isMyOrder";
    private static final String EXTRA_SHOULD_ACCEPT_ORDER_BURY_POINT = "shouldAcceptOrderBuryPoint";

    /**
     * Report-mode entry. Unlike the startForResult helpers it sets "isReport", which makes
     * setupButtons() leave the action buttons hidden, and "reportType", which getTitleString()
     * uses to pick the report title. It starts without a request code, so the caller receives no
     * status back.
     */
    public static void goForReportDetail(Context context, String caseId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        intent.putExtra("isReport", true);
        intent.putExtra("reportType", "1");
        UIHelper.jump(context, intent);
    }
    @BindView(R.id.swipeLiftRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in setContent() rather than bound. Only refresh() failures put it into the error
     * state; failures in orderAction() leave it as it is.
     */
    LoadView loadView;
    /**
     * Created once in setContent(); refresh() and every server action build their calls from it.
     */
    private OrderService apiService;
    @BindView(R.id.request_time)
    TextView requestTimeView;
    @BindView(R.id.service_type)
    TextView serviceTypeView;
    @BindView(R.id.service_time)
    TextView serviceTimeView;
    @BindView(R.id.remark)
    TextView remarkView;

    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;
    @BindView(R.id.pics_layout)
    LinearLayout picsLayout;

    @BindView(R.id.cso_layout)
    View csoLayout;
    @BindView(R.id.cso_progress_status)
    TextView csoProgressStatusView;
    @BindView(R.id.cso_list_layout)
    LinearLayout csoListLayout;
    @BindView(R.id.toggle_cso_list_icon)
    ImageView toggleCsoListIconView;
    @BindView(R.id.owner_info)
    TextView ownerInfoView;
    @BindView(R.id.order_type_image)
    ImageView orderTypeImageView; // icon
    @BindView(R.id.order_number)
    TextView orderNoView;
    @BindView(R.id.order_status)
    TextView orderStatusView;
    @BindView(R.id.room_layout)
    LinearLayout roomLayout;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.pay_style)
    TextView payStyleView;
    @BindView(R.id.pay_money)
    TextView payMoneyView;

    @BindView(R.id.dealer_layout)
    RelativeLayout dealerLayout;
    @BindView(R.id.dealer_name)
    TextView dealerNameView;
    @BindView(R.id.button_send_order)
    TextView sendOrderButton;
    @BindView(R.id.button_self_deal)
    TextView selfDealButton;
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
    @BindView(R.id.button_resend_order)
    TextView resendOrderButton;
    @BindView(R.id.button_revisit)
    TextView revisitButton;

    @BindView(R.id.work_order_flow_layout)
    LinearLayout workOrderFlowLayout;
    @BindView(R.id.order_flow_status)
    TextView orderFlowStatusView;

    @BindView(R.id.latest_flow_info)
    TextView latestFlowInfoView;
    // 工单反馈
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.feedback_hint)
    TextView feedbackHintView;

    // 工单定性
    @BindView(R.id.qualitative_layout)
    RelativeLayout qualitativeLayout;
    @BindView(R.id.qualitative_type)
    TextView qualitativeTypeView;

    // 工单加签
    @BindView(R.id.tag_layout)
    RelativeLayout tagLayout;
    @BindView(R.id.tag_type)
    TextView tagTypeView;

    // 业主评价
    @BindView(R.id.owner_assess_layout)
    LinearLayout ownerAssessLayout;
    @BindView(R.id.quality_stars)
    LinearLayout qualityStarsLayout;
    @BindView(R.id.speed_stars)
    LinearLayout speedStarsLayout;
    @BindView(R.id.owner_assess_text)
    TextView ownerAssessTextView;
    @BindView(R.id.ewallet_discount_money)
    TextView ewalletDiscountView;
    @BindView(R.id.button_assess)
    TextView assessButton;
    @BindView(R.id.room_money_layout)
    LinearLayout roomMoneyLayout;
    @BindView(R.id.money_detail_layout)
    LinearLayout moneyDetailLayout;
    @BindView(R.id.order_money)
    TextView orderMoneyView;
    @BindView(R.id.discount_money)
    TextView discountMoneyView;
    /**
     * 是否是报事报修
     */
    private boolean isReport = false;
    /**
     * 当前用户是否是任务的接收人
     */
    private boolean isAcceptor;
    /**
     * 当前用户是否是任务的处理人
     */
    private boolean isOperator;
    /**
     * 是否需要加签
     */
    private boolean needTagging;
    /**
     * 是否需要定性
     */
    private boolean needQualitative;
    /**
     * 当前工单是否已完成加签
     */
    private boolean tagged;
    /**
     * Order id sent with every request, taken from the intent or from the push payload. When it is
     * empty, refresh() closes the screen instead of sending a request.
     */
    private String caseId;
    /**
     * Selects the "my service order" or the general permission checks for send, close and revisit,
     * and which analytics event name is logged for feedback text.
     */
    private boolean isMyOrder;
    /**
     * Copied from the bean by setupUI(). The codes "1", "2", "3", "4" and "6" decide which
     * sections and buttons appear and which path validateFeedbackContent() and goFeedback() take.
     */
    private String caseStatus;
    /**
     * Within case statuses "6" and "2", this picks the deal-now and deal-later buttons ("1"), the
     * start button ("2") or the complete button ("3"). It is also forwarded to the tagging,
     * qualitative and achievement screens.
     */
    private String taskStatus;
    /**
     * Logged-in user id, compared with the bean's acceptor, operator and reporter ids to set
     * isAcceptor, isOperator and the result of isInuserSelf().
     */
    private String userId;
    /**
     * Cached at render time for dialUserPhone(), which does nothing while the value is empty.
     */
    private String userPhone;
    /**
     * Cached at render time for dialDealerPhone(), which does nothing while the value is empty.
     */
    private String dealerPhone;
    /**
     * Only the five-argument startForResult can set this. When it is true, self-deal, deal-later
     * and deal-now each log an extra accept analytics point.
     */
    private boolean shouldAcceptOrderBuryPoint = false;
    /**
     * 客服信息是否有数据
     */
    private boolean hasCsoData = false;
    /**
     * 客服信息是否展示
     */
    private boolean isCsoListShown = false;
    /**
     * The last order rendered by setupUI(), null until the first successful load. isInuserSelf()
     * and barRightOnclick() check it for null, while the other click handlers read it directly.
     */
    private ServiceOrderDetailBean detailBean;
    /**
     * 当前用户是否有派单权限
     */
    private boolean hasSendOrderPermission;

    /**
     * Full launcher: isMyOrder picks the permission set, and shouldAcceptOrderBuryPoint turns on
     * the accept analytics point. When this screen closes after a render, the caller's result
     * carries RESULT_OK with the latest "caseStatus".
     */
    public static void startForResult(Context context, String caseId, boolean isMyOrder, boolean shouldAcceptOrderBuryPoint, int requestCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        intent.putExtra(EXTRA_IS_MY_ORDER, isMyOrder);
        intent.putExtra(EXTRA_SHOULD_ACCEPT_ORDER_BURY_POINT, shouldAcceptOrderBuryPoint);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * The shorter launchers leave isMyOrder and the analytics flag at false, so the general
     * permission checks apply.
     */
    public static void startForResult(Context context, String caseId, int requestCode) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    public static void startForResult(Fragment fragment, String caseId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        UIHelper.jumpForResult(fragment, intent, requestCode);
    }

    /**
     * Assigns caseId, userId and apiService, which refresh() reads, and reads the mode flags from
     * the intent; a missing boolean extra means false.
     */
    @Override
    protected void setContent() {
        loadView = LoadView.create(this);
        loadView.setReloadListener(this);
        refreshLayout.setOnRefreshListener(this);

        caseId = getIntent().getStringExtra(EXTRA_CASE_ID);
        // When the screen is opened from a push notification, the id is not a plain extra but a
        // field of the JSON string under the push extra key; for example, {"caseId":"A1"} gives
        // "A1". Malformed JSON is only printed, so caseId stays empty and refresh() closes the
        // screen.
        if (TextUtils.isEmpty(caseId)) {
            String json = getIntent().getStringExtra("cn.jpush.android.EXTRA");
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has(EXTRA_CASE_ID)) {
                        caseId = jsonObject.getString(EXTRA_CASE_ID);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        isMyOrder = getIntent().getBooleanExtra(EXTRA_IS_MY_ORDER, false);
        isReport = getIntent().getBooleanExtra("isReport", false);
        shouldAcceptOrderBuryPoint = getIntent().getBooleanExtra(EXTRA_SHOULD_ACCEPT_ORDER_BURY_POINT, false);
        userId = LMManagerSharePref.getUserId();
        apiService = RetrofitManager.createService(OrderService.class);
        // Comes last, after every field refresh() reads has been assigned.
        loadView.onLoad();
    }

    @Override
    protected void refresh() {
        if (TextUtils.isEmpty(caseId)) {
            UIHelper.finish(this);
            return;
        }
        advanceEnqueue(apiService.getOrderDetail(caseId), new SimpleRetrofitCallback<SimpleResp<ServiceOrderDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ServiceOrderDetailBean>> call, SimpleResp<ServiceOrderDetailBean> response) {
                        // setupUI() ignores a null payload, so an empty success leaves the
                        // previous content on screen.
                        setupUI(response.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<ServiceOrderDetailBean>> call, String errorCode, String msg) {
                        // An empty server message falls back to the generic server-error toast.
                        // The load view then switches to its error state, from which reload()
                        // fetches again.
                        if (TextUtils.isEmpty(msg)) {
                            CustomToast.serverError(mContext);
                        } else {
                            CustomToast.makeToast(mContext, msg);
                        }
                        loadView.onError();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ServiceOrderDetailBean>> call) {
                        // Clears both the loading state and the swipe spinner when the request
                        // ends. The null check covers a response that arrives without a bound
                        // refresh layout.
                        loadView.onloadFinish();
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Renders a whole order and recomputes every field derived from it. It runs again on each
     * refresh and action response, so each branch sets visibility both ways rather than only
     * showing, and list containers are cleared before they are refilled. It returns early on a
     * null bean or a destroyed activity, because asynchronous responses can arrive after the
     * screen has gone.
     */
    private void setupUI(ServiceOrderDetailBean bean) {
        if (bean == null || isDestroyed()) {
            return;
        }
        this.detailBean = bean;

        // Called after detailBean is assigned, so anything the title bar queries, such as
        // getBarRightText(), sees the loaded order.
        setTitleBar();

        // userId.equals() on a missing id yields false, so an order without an acceptor or
        // operator gives the user neither role.
        String acceptorId = detailBean.getInceptUser();
        isAcceptor = userId.equals(acceptorId);
        String operatorId = detailBean.getDealUser();
        isOperator = userId.equals(operatorId);
        // The result also gates the resend button further down and the send button in
        // setupButtons().
        if (isMyOrder) {
            hasSendOrderPermission = SpecificPermissionManager.INSTANCE.hasMyServiceOrderSendOrderPermission();
        } else {
            hasSendOrderPermission = SpecificPermissionManager.INSTANCE.hasServiceOrderSendOrderPermission();
        }
        String subCode = detailBean.getSubCode();
        orderNoView.setText(StringUtils.newString(detailBean.getSerialNumber()));
        caseStatus = StringUtils.newString(detailBean.getOrderStatus());
        // The result is replaced on every render, so the caller always gets the status that was
        // last shown.
        Intent data = new Intent();
        data.putExtra("caseStatus", caseStatus);
        setResult(RESULT_OK, data);
        orderStatusView.setText(ServiceOrderHelper.getOrderStatusText(caseStatus));
        orderStatusView.setTextColor(ServiceOrderHelper.getOrderStatusColor(this, caseStatus));
        Glide.with(this)
                .load(detailBean.getSubImg())
                .centerCrop()
                .placeholder(R.drawable.service_order_placeholder)
                .error(R.drawable.service_order_placeholder)
                .into(orderTypeImageView);
        // Any value other than "0", including null, counts as required: !"0".equals(null) is true.
        // completeDeal() refuses to continue while tagging is required and no countersign type
        // exists.
        needTagging = !"0".equals(detailBean.getIsSignType());
        needQualitative = !"0".equals(detailBean.getIsQalitative());
        serviceTypeView.setText(StringUtils.newString(detailBean.getCustomName()));
        requestTimeView.setText(StringUtils.newString(detailBean.getReferTime()));
        serviceTimeView.setText(String.format("服务时间： %s", StringUtils.newString(detailBean.getTimeQuantum())));
        // The server remark uses ";" as a line separator, so "a;b" shows as two lines.
        remarkView.setText(StringUtils.newString(detailBean.getOrderRemark()).replace(";", "\n"));

        List<GoodsBean> goodsBeanList = detailBean.getGoodsList();
        // Text size is set in both branches because the view is reused across renders: 14sp
        // without goods and 12sp when goods rows are shown.
        if (goodsBeanList == null || goodsBeanList.size() == 0) {
            goodsLayout.setVisibility(View.GONE);
            remarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            goodsLayout.setVisibility(View.VISIBLE);
            setupGoodsLayout(goodsBeanList);
            remarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        // Null or empty arrays hide the section, so setupPicsLayout() only runs with at least one
        // URL.
        String[] images = detailBean.getServiceImages();
        if (images == null || images.length == 0) {
            picsLayout.setVisibility(View.GONE);
        } else {
            picsLayout.setVisibility(View.VISIBLE);
            setupPicsLayout(images);
        }
        String address = detailBean.getUserAddress();
        String ownerName = detailBean.getUserName();
        userPhone = detailBean.getUserPhone();
        // The row shows when either the address or the owner name exists, formatted as the
        // address, a space, then the name inside 【】 brackets.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(ownerName)) {
            roomLayout.setVisibility(View.GONE);
        } else {
            roomLayout.setVisibility(View.VISIBLE);
            ownerInfoView.setText(String.format("%s 【%s】", StringUtils.newString(address), StringUtils.newString(ownerName)));
        }

        // Sub codes "100" and "106" show neither the payment row nor the money breakdown.
        if ("100".equals(subCode) || "106".equals(subCode)) {
            payLayout.setVisibility(View.GONE);
            moneyDetailLayout.setVisibility(View.GONE);
        } else {
            payLayout.setVisibility(View.VISIBLE);
            String payStatus = StringUtils.newString(detailBean.getPayStatus());
            String paymentName = PayUtils.getPaymentTypeName(StringUtils.newString(detailBean.getMoneyType()));
            // The line reads "<status>  (<payment name>)" with only the status painted red. The
            // span ends at payStatus.length(), so with a three-character status only its three
            // characters turn red.
            SpannableString paytype = new SpannableString(payStatus + "  (" + paymentName + ")");
            paytype.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), 0, payStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            payStyleView.setText(paytype);
            float actualMoney = StringUtils.toFloat(detailBean.getOrderMoneyTotal());
            // An unpaid order shows the amount due (getOrderMoney) and no breakdown. Any other
            // status shows the amount received (getOrderMoneyReal), plus the breakdown when the
            // total is non-zero.
            if ("未支付".equals(payStatus)) {
                moneyDetailLayout.setVisibility(View.GONE);
                // "%.02f" keeps two decimals, so 12.5 becomes "12.50". In "应付金额  12.50元" the label
                // is four characters plus two spaces, so start is 6 and end is 11, covering
                // exactly "12.50". indexOf finds the number because the label holds no digits, and
                // the -1 guard skips styling if it is ever absent.
                String priceStr = String.format("%.02f", StringUtils.toFloat(detailBean.getOrderMoney()));
                String price = String.format("应付金额  %s元", priceStr);
                SpannableString ss = new SpannableString(price);
                int start = price.indexOf(priceStr);
                int end = start + priceStr.length();
                if (start != -1) {
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 17)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                payMoneyView.setText(ss);
            } else {
                // A parsed total of zero hides the whole breakdown block.
                if (actualMoney == 0) {
                    moneyDetailLayout.setVisibility(View.GONE);
                } else {
                    moneyDetailLayout.setVisibility(View.VISIBLE);
                    // The voucher line appears only for a positive count; for example, a count of
                    // 2 and a discount of "10" shows "抵价金额  10元  (2张)".
                    int discountNum = StringUtils.toInt(detailBean.getDiscountNum());
                    if (discountNum > 0) {
                        String discountMoney = StringUtils.newString(detailBean.getOrderMoneyDiscount());
                        discountMoneyView.setText(String.format("抵价金额  %s元  (%d张)", discountMoney, discountNum));
                        discountMoneyView.setVisibility(View.VISIBLE);
                    } else {
                        discountMoneyView.setVisibility(View.GONE);
                    }
                    // The payment-discount line is shown only when that field is non-empty; it is
                    // formatted with the China locale.
                    String spdbDiscountMoney = StringUtils.newString(detailBean.getSpdbDiscountMoney());
                    if (TextUtils.isEmpty(spdbDiscountMoney)) {
                        ewalletDiscountView.setVisibility(View.GONE);
                    } else {
                        ewalletDiscountView.setVisibility(View.VISIBLE);
                        ewalletDiscountView.setText(String.format(Locale.CHINA, "支付优惠  %s元", spdbDiscountMoney));
                    }

                    // Only non-zero parts are listed, joined by a comma and two spaces. With
                    // labour 30, material 0 and logistics 5, the parts read "人工:30.00,  物流:5.00",
                    // and with a total of 35 the line reads "订单金额  35.00元  (人工:30.00,  物流:5.00)".
                    // The total comes from getOrderMoneyTotal and is not the sum of the parts.
                    // When all three parts are zero, the brackets are dropped.
                    float labor = StringUtils.toFloat(detailBean.getOrderMoneyLabor());
                    float material = StringUtils.toFloat(detailBean.getOrderMoneyMaterial());
                    float logistics = StringUtils.toFloat(detailBean.getOrderMoneyExpenses());
                    StringBuilder sb = new StringBuilder();
                    if (labor != 0) {
                        sb.append(String.format("人工:%.2f", labor));
                    }
                    if (material != 0) {
                        if (sb.length() != 0) {
                            sb.append(",  ");
                        }
                        sb.append(String.format("材料:%.2f", material));
                    }
                    if (logistics != 0) {
                        if (sb.length() != 0) {
                            sb.append(",  ");
                        }
                        sb.append(String.format("物流:%.2f", logistics));
                    }
                    if (sb.length() != 0) {
                        orderMoneyView.setText(String.format("订单金额  %.2f元  (%s)", actualMoney, sb));
                    } else {
                        orderMoneyView.setText(String.format("订单金额  %.2f元", actualMoney));
                    }
                }

                // Uses the same span method as the unpaid branch. "实收金额" is also four characters,
                // so the amount again starts at index 6.
                String priceStr = String.format("%.02f", StringUtils.toFloat(detailBean.getOrderMoneyReal()));
                String price = String.format("实收金额  %s元", priceStr);
                SpannableString ss = new SpannableString(price);
                int start = price.indexOf(priceStr);
                int end = start + priceStr.length();
                if (start != -1) {
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 17)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                payMoneyView.setText(ss);
            }
        }

        // The outer container shows if any of its three rows is visible, so it never appears as an
        // empty block.
        if (roomLayout.getVisibility() == View.VISIBLE || payLayout.getVisibility() == View.VISIBLE || moneyDetailLayout.getVisibility() == View.VISIBLE) {
            roomMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            roomMoneyLayout.setVisibility(View.GONE);
        }

        String dealerName = detailBean.getDealUsername();
        dealerPhone = detailBean.getDealPhone();
        // The resend button's visibility is only updated inside the non-empty branch, when a
        // handler name exists.
        if (TextUtils.isEmpty(dealerName)) {
            dealerLayout.setVisibility(View.GONE);
        } else {
            dealerNameView.setText(dealerName);
            dealerLayout.setVisibility(View.VISIBLE);

            if (isReport) {// 报事报修重发按钮隐藏
                resendOrderButton.setVisibility(View.GONE);
            } else {
                // Resend is offered for case status "6" or "2" when the user has send permission;
                // report mode never offers it.
                boolean isNewCase = "6".equals(caseStatus) || "2".equals(caseStatus);
                if (isNewCase && hasSendOrderPermission) {
                    resendOrderButton.setVisibility(View.VISIBLE);
                } else {
                    resendOrderButton.setVisibility(View.GONE);
                }
            }
        }

        // The customer-service list container is cleared before it is refilled, so repeated
        // renders do not stack rows.
        String isCustomerService = detailBean.getIsCustomerService();
        if ("1".equals(isCustomerService)) {
            csoLayout.setVisibility(View.VISIBLE);
            csoListLayout.removeAllViews();
            List<CSOBean> infoBeanList = detailBean.getCsoList();
            hasCsoData = false;
            if (infoBeanList != null && !infoBeanList.isEmpty()) {
                hasCsoData = true;
            }
            if (hasCsoData) {
                toggleCsoListIconView.setVisibility(View.VISIBLE);
                // The icon follows isCsoListShown, which is never reset here, so the toggle state
                // survives a refresh.
                if ( isCsoListShown) {
                    toggleCsoListIconView.setImageResource(R.drawable.open_task_line_btn);
                } else {
                    toggleCsoListIconView.setImageResource(R.drawable.open_task_line_btn2);
                }

                // The header status comes from the first entry. A null first entry leaves the
                // header text from the previous render.
                CSOBean firstCsoBean = infoBeanList.get(0);
                if (firstCsoBean != null) {
                    String status = firstCsoBean.getStatus();
                    csoProgressStatusView.setText(ServiceOrderHelper.getCsoStatusText(status));
                    csoProgressStatusView.setTextColor(ServiceOrderHelper.getCsoStatusTextColor(this, status));
                }

                setupCslListLayout(infoBeanList);
            } else {
                toggleCsoListIconView.setVisibility(View.GONE);
                csoProgressStatusView.setText("暂无");
            }
        } else {
            csoLayout.setVisibility(View.GONE);
        }

        taskStatus = StringUtils.newString(detailBean.getTaskStatus());
        // Case status "1" hides the flow section. Otherwise it shows the task status and the
        // latest remark, with "&" used as a line break and "无" when the remark is empty.
        if ("1".equals(caseStatus)) {
            workOrderFlowLayout.setVisibility(View.GONE);
        } else {
            workOrderFlowLayout.setVisibility(View.VISIBLE);
            orderFlowStatusView.setText(ServiceOrderHelper.getTaskStatusText(taskStatus));
            orderFlowStatusView.setTextColor(ServiceOrderHelper.getTaskStatusColor(this, taskStatus));
            String remark = detailBean.getRemark();
            if (TextUtils.isEmpty(remark)) {
                remark = "无";
            }
            remark = StringUtils.newString(remark);
            latestFlowInfoView.setText(remark.replace("&", "\n"));
        }

        if (isReport) {// 报事报修不可加工单反馈
            feedbackLayout.setVisibility(View.GONE);
        } else {
            // The text is cleared on every render before the branches below run, so text
            // previously placed in the field, such as a returned feedback, is replaced; only
            // auto-response content can refill it.
            feedbackHintView.setText("");
            String autoResponseContext = detailBean.getAutoResponseContext();
            // Status "1" shows the feedback row to anyone. Statuses "6" and "2" show it only to
            // the operator, and "2" uses the achievement hint without auto-response text. Every
            // other status hides it.
            if ("1".equals(caseStatus)) {
                feedbackLayout.setVisibility(View.VISIBLE);
                feedbackHintView.setHint(R.string.hint_add_exception);
                if (ServiceOrderHelper.isAutoResponseEnabled() && !TextUtils.isEmpty(autoResponseContext)) {
                    feedbackHintView.setText(autoResponseContext);
                }
            } else if ("6".equals(caseStatus)) {
                if (isOperator) {// 处理人工单反馈
                    feedbackLayout.setVisibility(View.VISIBLE);
                    feedbackHintView.setHint(R.string.hint_add_exception);
                    if (ServiceOrderHelper.isAutoResponseEnabled() && !TextUtils.isEmpty(autoResponseContext)) {
                        feedbackHintView.setText(autoResponseContext);
                    }
                } else {
                    feedbackLayout.setVisibility(View.GONE);
                }
            } else if ("2".equals(caseStatus)) {
                if (isOperator) {// 处理人工单反馈
                    feedbackLayout.setVisibility(View.VISIBLE);
                    feedbackHintView.setHint(R.string.hint_add_period_achievement);
                } else {
                    feedbackLayout.setVisibility(View.GONE);
                }
            } else {
                feedbackLayout.setVisibility(View.GONE);
            }
        }

        // The qualitative row is hidden when not required or at status "1". At "6" or "2" it shows
        // the result once done, or shows empty for the operator outside report mode so they can
        // set it. At any other status it shows only when already done.
        String qualitativeSubName = detailBean.getQualitativeSubName();
        boolean isQualitativeCompleted = !TextUtils.isEmpty(qualitativeSubName);
        if (!needQualitative) {
            qualitativeLayout.setVisibility(View.GONE);
        } else if ("1".equals(caseStatus)) {
            qualitativeLayout.setVisibility(View.GONE);
        } else if ("6".equals(caseStatus) || "2".equals(caseStatus)) {
            if (isQualitativeCompleted) {
                qualitativeTypeView.setText(qualitativeSubName);
                qualitativeLayout.setVisibility(View.VISIBLE);
            } else {
                if (isOperator && !isReport) {
                    qualitativeTypeView.setText("");
                    qualitativeLayout.setVisibility(View.VISIBLE);
                } else {
                    qualitativeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (isQualitativeCompleted) {
                qualitativeTypeView.setText(qualitativeSubName);
                qualitativeLayout.setVisibility(View.VISIBLE);
            } else {
                qualitativeLayout.setVisibility(View.GONE);
            }
        }

        // Tagged means the countersign type text is non-empty. The tag row follows the same status
        // rules as the qualitative row, and the empty string keeps setText from receiving null.
        String countersignTypeList = detailBean.getcountersignTypeList();
        if (!TextUtils.isEmpty(countersignTypeList)) {
            tagged = true;
        } else {
            tagged = false;
            countersignTypeList = "";
        }
        if (!needTagging) {
            tagLayout.setVisibility(View.GONE);
        } else if ("1".equals(caseStatus)) {
            tagLayout.setVisibility(View.GONE);
        } else if ("6".equals(caseStatus) || "2".equals(caseStatus)) {
            if (tagged) {
                tagTypeView.setText(countersignTypeList);
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                if (isOperator && !isReport) {
                    tagTypeView.setText("");
                    tagLayout.setVisibility(View.VISIBLE);
                } else {
                    tagLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (tagged) {
                tagTypeView.setText(countersignTypeList);
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }

        String appraiseQuality = detailBean.getAppraiseQuality();
        String appraiseSpeed = detailBean.getAppraiseSpeed();
        // The rating block needs both scores present and non-zero, and then the assess button is
        // hidden. Otherwise the button appears only for a report-mode order whose getIsJTReport is
        // "1", whose reporter is the current user, at case status "3".
        if (hasRated(appraiseQuality) && hasRated(appraiseSpeed)) {
            ownerAssessLayout.setVisibility(View.VISIBLE);
            int qualityLevel = StringUtils.toInt(appraiseQuality);
            int speedLevel = StringUtils.toInt(appraiseSpeed);
            setupStarsLayout(qualityStarsLayout, qualityLevel);
            setupStarsLayout(speedStarsLayout, speedLevel);
            String appraiseContent = detailBean.getAppraiseContent();
            ownerAssessTextView.setText(appraiseContent);
            assessButton.setVisibility(View.GONE);
        } else {
            ownerAssessLayout.setVisibility(View.GONE);
            boolean jtOrder = "1".equals(detailBean.getIsJTReport());
            boolean assessOrder = isReport && jtOrder && isInuserSelf() && "3".equals(caseStatus);
            assessButton.setVisibility(assessOrder ? View.VISIBLE : View.GONE);
        }

        // Runs last because it reads caseStatus, taskStatus, isOperator, isAcceptor and
        // hasSendOrderPermission, all set above.
        setupButtons();
    }

    /**
     * Appends a left-indented divider, then one row per entry; it does not clear the container,
     * because setupUI() does that first. Row 0 gets the big dot, no top divider and the
     * main_tint_blue colour, while later rows get the small dot, a top divider and normal text
     * colour. A null entry keeps the texts from the inflated layout.
     */
    private void setupCslListLayout(List<CSOBean> infoBeanList) {
        View divider = new View(this);
        divider.setBackgroundResource(R.color.visitor_divider_line);
        int height = getResources().getDimensionPixelSize(R.dimen.divider);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_large);
        params.leftMargin = margin;
        divider.setLayoutParams(params);
        csoListLayout.addView(divider);

        for (int i = 0; i < infoBeanList.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.service_order_cso_item_layout, csoListLayout, false);
            View bigGreenDot = itemView.findViewById(R.id.rl_big_green_dot);
            View smallGreyDot = itemView.findViewById(R.id.rl_small_grey_dot);
            View topDivider = itemView.findViewById(R.id.top_divider);
            TextView timeView = itemView.findViewById(R.id.tv_status);
            TextView contentView = itemView.findViewById(R.id.tv_time);
            int color;
            CSOBean bean = infoBeanList.get(i);
            if (bean != null) {
                timeView.setText(ServiceOrderHelper.getCsoStatusText(bean.getStatus()));
                contentView.setText(bean.getTime());
            }

            if (i == 0) {// 显示绿点
                smallGreyDot.setVisibility(View.GONE);
                bigGreenDot.setVisibility(View.VISIBLE);
                topDivider.setVisibility(View.GONE);
                color = ContextCompat.getColor(this, R.color.main_tint_blue);
            } else {
                bigGreenDot.setVisibility(View.GONE);
                smallGreyDot.setVisibility(View.VISIBLE);
                topDivider.setVisibility(View.VISIBLE);
                color = ContextCompat.getColor(this, R.color.text_normal);
            }

            timeView.setTextColor(color);
            contentView.setTextColor(color);
            csoListLayout.addView(itemView);
        }
    }

    /**
     * A score counts only when it is non-empty and converts to a non-zero int, so "" and "0" both
     * mean not rated.
     */
    private boolean hasRated(String value) {
        return !TextUtils.isEmpty(value) && StringUtils.toInt(value) != 0;
    }

    /**
     * 不同工单状态和身份对按钮确定要显示的按钮
     */
    private void setupButtons() {
        // Starts from all action buttons hidden, so a re-render never leaves a stale one; report
        // mode stops here. The resend and assess buttons are not in this set and are handled by
        // setupUI().
        hideAllButtons();
        if (isReport) {
            return;
        }

        boolean hasEndOrderPermission;
        if (isMyOrder) {
            hasEndOrderPermission = SpecificPermissionManager.INSTANCE.hasMyServiceOrderCloseOrderPermission();
        } else {
            hasEndOrderPermission = SpecificPermissionManager.INSTANCE.hasServiceOrderCloseOrderPermission();
        }

        // Status "1" gives self-deal, plus send when permitted. Status "6" gives the operator
        // deal-now and deal-later for task "1", or start for task "2". Status "2" does the same
        // and adds complete for task "3" for the operator or acceptor. Both "6" and "2" show close
        // with close permission, and "3" or "4" may show revisit.
        boolean isNewcase = "1".equals(caseStatus);
        if (isNewcase) {
            selfDealButton.setVisibility(View.VISIBLE);
            sendOrderButton.setVisibility(hasSendOrderPermission ? View.VISIBLE : View.GONE);
        } else if ("6".equals(caseStatus)) {
            if (isOperator) {
                if ("1".equals(taskStatus)) {
                    dealNowButton.setVisibility(View.VISIBLE);
                    dealLaterButton.setVisibility(View.VISIBLE);
                } else if ("2".equals(taskStatus)) {
                    startDealButton.setVisibility(View.VISIBLE);
                }
            }

            closeOrderButton.setVisibility(hasEndOrderPermission ? View.VISIBLE : View.GONE);
        } else if ("2".equals(caseStatus)) {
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

            closeOrderButton.setVisibility(hasEndOrderPermission ? View.VISIBLE : View.GONE);
        } else if ("3".equals(caseStatus) || "4".equals(caseStatus)) {
            // Revisit needs an owner address, revisit permission for the current mode, and a
            // callback flag other than "1".
            boolean hasAddress = !TextUtils.isEmpty(detailBean.getUserAddress());
            boolean hasRevisitPermission = isMyOrder ? SpecificPermissionManager.INSTANCE.hasMyServiceOrderRevisitPermission() : SpecificPermissionManager.INSTANCE.hasServiceOrderRevisitPermission();
            boolean isCallBacked = "1".equals(detailBean.getCallBackFlag());
            boolean isNeedRevisit = hasAddress && hasRevisitPermission && !isCallBacked;
            revisitButton.setVisibility(isNeedRevisit ? View.VISIBLE : View.GONE);
        }
    }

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
     * Always five 12dp stars, of which the first `level` are selected. Level 3 selects stars 0 to
     * 2, a level above 5 selects all five, and 0 or below selects none. The layout is cleared
     * first so re-renders do not append more.
     */
    private void setupStarsLayout(LinearLayout starsLayout, int level) {
        starsLayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.assess_star);
            imageView.setSelected(i < level);
            int size = DisplayUtil.dip2px(this, 12);
            starsLayout.addView(imageView, size, size);
        }
    }

    /**
     * Each thumbnail is a square a quarter of the window width minus 66dp. For a 1080px window
     * where dip2px scales by 3, that is (1080 − 198) / 4 = 220px, with a 36px left margin on all
     * but the first. The URLs are wrapped in ImageBean so the whole list can go to the preview
     * screen with the tapped position.
     */
    private void setupPicsLayout(String[] imags) {
        picsLayout.removeAllViews();
        int margin = DisplayUtil.dip2px(this, 12);
        int windowWidth = DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 66);
        int pic_size = windowWidth / 4;

        final ArrayList<ImageBean> imageBeanList = new ArrayList<>();
        for (String url: imags){
            ImageBean imageBean = new ImageBean();
            imageBean.setName(url);
            imageBeanList.add(imageBean);
        }

        for (ImageBean url : imageBeanList) {
            final String imageUrl = url.getName();
            // The position comes from indexOf on the wrapped list. It is both the preview's start
            // index and the test that leaves the first thumbnail without a margin.
            final int index = imageBeanList.indexOf(url);
            ImageView picView = new ImageView(this);
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 设置图片预览
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(OrderDetailActivity.this.mContext, DisplayActivity.class);
                    intent.putExtra("imgs", imageBeanList);
                    intent.putExtra("position", index);
                    UIHelper.jump(OrderDetailActivity.this.mContext, intent);

                }
            });
            //加载网络图片
            Glide.with(mContext).load(imageUrl).centerCrop()
                    .placeholder(R.drawable.loading_icon)
                    .error(R.drawable.loading_icon)
                    .into(picView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pic_size, pic_size);
            if (index != 0) {
                params.leftMargin = margin;
            }
            picsLayout.addView(picView, params);
        }
    }

    /**
     * Inflates one row per goods entry, showing the name and "price xcount", for example "9.9 x2".
     * The layout is cleared first because setupUI() may run many times.
     */
    private void setupGoodsLayout(List<GoodsBean> goodsBeanList) {
        goodsLayout.removeAllViews();
        for (GoodsBean goodsBean : goodsBeanList) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.order_goods_item, goodsLayout, false);
            TextView goodNameView = itemView.findViewById(R.id.good_name);
            goodNameView.setText(StringUtils.newString(goodsBean.getGoodsName()));
            TextView priceCountView = itemView.findViewById(R.id.price_count);
            priceCountView.setText(String.format("%s x%s", StringUtils.newString(goodsBean.getGoodsPrice()), StringUtils.newString(goodsBean.getGoodsNum())));
            goodsLayout.addView(itemView);
        }
    }

    /**
     * Does nothing without a phone number; the analytics event name differs between report and
     * service-order mode.
     */
    @OnClick(R.id.dial_user_phone)
    public void dialUserPhone() {
        if (TextUtils.isEmpty(userPhone)) {
            return;
        }
        DialogManager.sendCall(this, userPhone, userPhone);
        if (isReport) {
            MobclickAgent.onEvent(this, "PostItManage_CallOwnerPhone");
        } else {
            MobclickAgent.onEvent(this, "ServiceOrder_CallOwnerPhone");
        }
    }

    @OnClick(R.id.dial_dealer_phone)
    public void dialDealerPhone() {
        if (TextUtils.isEmpty(dealerPhone)) {
            return;
        }
        DialogManager.sendCall(this, dealerPhone, dealerPhone);
        if (isReport) {
            MobclickAgent.onEvent(this, "PostItManage_CallDisposePhone");
        } else {
            MobclickAgent.onEvent(this, "ServiceOrder_CallDisposePhone");
        }
    }

    /**
     * Opens the dispatch screen with only the order. Its SEND_ORDER result is rendered from the
     * returned bean without a fetch.
     */
    @OnClick(R.id.button_resend_order)
    public void resendOrder() {
        MobclickAgent.onEvent(mContext, "ServiceOrder_Dispatch");
        Intent intent = new Intent(mContext, SendOrderActivity.class);
        intent.putExtra("data", detailBean);
        UIHelper.jumpForResult(this, intent, SEND_ORDER);
    }

    /**
     * Ignored when the list has no entries. Otherwise it flips the list visibility and the icon
     * together, then the flag, which setupUI() reads to pick the icon on the next render.
     */
    @OnClick(R.id.toggle_cso_list_icon)
    public void toggleCsoList() {
        if (!hasCsoData) {
            return;
        }

        if ( isCsoListShown) {
            csoListLayout.setVisibility(View.GONE);
            toggleCsoListIconView.setImageResource(R.drawable.open_task_line_btn2);
        } else {
            csoListLayout.setVisibility(View.VISIBLE);
            toggleCsoListIconView.setImageResource(R.drawable.open_task_line_btn);
        }

        isCsoListShown = !isCsoListShown;
    }

    /**
     * Case status "1" or "6" opens the feedback editor seeded with the current text, and its
     * ADD_EXCEPTION result is copied back into the field. Other statuses open the achievement
     * screen, whose result triggers a fetch.
     */
    @OnClick(R.id.feedback_layout)
    public void goFeedback() {
        if ("1".equals(caseStatus) || "6".equals(caseStatus)) {
            ServiceOrderAddFeedbackActivity.startForResult(this, feedbackHintView.getText().toString(), caseStatus,
                    ServiceOrderHelper.isDealingFeedbackMandatory(), ADD_EXCEPTION);
        } else {
            boolean needFeedback2Owner = "1".equals(detailBean.getNeedFeedback2Owner());
            AddAchievementActivity.startForResult(this, caseId, taskStatus, detailBean.getSourceType(), needFeedback2Owner, ADD_PROGRESS_FEEDBACK);
        }
    }

    /**
     * Passes the current tag state and countersign data so the tagging screen can show existing
     * values. The ADD_FIX_TAG result triggers a fetch.
     */
    @OnClick(R.id.tag_layout)
    public void tag() {
        Intent intent = new Intent(this, ComplaintTagFixActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("taskStatus", taskStatus);
        intent.putExtra("tagged", tagged);
        intent.putExtra("type", detailBean.getcountersignTypeList());
        intent.putExtra("content", detailBean.getOrderContent());
        intent.putExtra("images", detailBean.getCountersignImages());
        intent.putExtra("signType", detailBean.getIsSignType());
        UIHelper.jumpForResult(this, intent, ADD_FIX_TAG);
    }

    /**
     * Passes the existing qualitative name, description and images for editing. The
     * REQUEST_QUALITATIVE result triggers a fetch.
     */
    @OnClick(R.id.qualitative_layout)
    public void qualitative() {
        ServiceOrderQualitativeActivity.startForResult(this, caseId, taskStatus, detailBean.getQualitativeSubName(),
                detailBean.getQualitativeDescription(), detailBean.getQualitativeImages(), REQUEST_QUALITATIVE);
    }

    /**
     * The flow history opens without a request code, so nothing here changes when it closes.
     */
    @OnClick(R.id.order_flow_layout)
    public void goOrderFlow() {
        Intent intent = new Intent(this, OrderFlowActivity.class);
        intent.putExtra("caseId", caseId);
        intent.putExtra("isReport", isReport);
        UIHelper.jump(this, intent);
    }

    /**
     * The ADD_REVISIT_RECORD result triggers a fetch, which re-evaluates whether revisit is still
     * offered.
     */
    @OnClick(R.id.button_revisit)
    public void revisit() {
        Intent intent = new Intent(this, AddRevisitRecordActivity.class);
        intent.putExtra("taskStatus", detailBean.getTaskStatus());
        intent.putExtra("caseId", caseId);
        UIHelper.jumpForResult(this, intent, ADD_REVISIT_RECORD);
    }

    /**
     * Self-deal is an accept that starts dealing at once.
     */
    @OnClick(R.id.button_self_deal)
    public void dealByMyself() {
        BuriedPointUtils.onEvent("order_detail_owndeal");
        MobclickAgent.onEvent(mContext, "ServiceOrder_SelfHandle");
        acceptOrder(true);
    }

    /**
     * Shared by self-deal (true) and deal-later (false). Validation may stop here and open the
     * feedback editor instead. Non-empty feedback is sent as "taskMemo" and logged. Dealing now
     * also sends the order type as "subHandle" and calls acceptOrder, while dealing later calls
     * acceptOrderAndDealLater.
     */
    private void acceptOrder(boolean startDealNow) {
        String feedback = Utils.getText(feedbackHintView);
        if (!validateFeedbackContent(feedback)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("orderId", caseId);
        if (!TextUtils.isEmpty(feedback)) {
            if (isMyOrder) {
                MobclickAgent.onEvent(this, "MyServiceOrder_Exception");
            } else {
                MobclickAgent.onEvent(this, "ServiceOrder_Exception");
            }
            map.put("taskMemo", feedback);
        }

        buryAcceptOrderPoint();
        if (startDealNow) {
            BuriedPointUtils.onEvent("order_detail_startdeal");
            map.put("subHandle", detailBean.getOrderType());
            orderAction(apiService.acceptOrder(map));
        } else {
            BuriedPointUtils.onEvent("order_detail_laterdeal");
            orderAction(apiService.acceptOrderAndDealLater(map));
        }
    }

    /**
     * Logs only when the launcher asked for it through the five-argument startForResult.
     */
    private void buryAcceptOrderPoint() {
        if (shouldAcceptOrderBuryPoint) {
            BuriedPointUtils.onEvent(mContext, "service_order_detail_accept_click");
        }
    }

    /**
     * Shared path for every server action: it shows a blocking progress dialog and renders the
     * returned order on success. On error it only toasts, leaving the current content and the load
     * view as they are. The dialog is cancelled once the request ends.
     */
    private void orderAction(Call<SimpleResp<ServiceOrderDetailBean>> call) {
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(call, new SimpleRetrofitCallback<SimpleResp<ServiceOrderDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ServiceOrderDetailBean>> call, SimpleResp<ServiceOrderDetailBean> response) {
                        setupUI(response.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<ServiceOrderDetailBean>> call, String errorCode, String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            CustomToast.serverError(mContext);
                        } else {
                            CustomToast.makeToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<ServiceOrderDetailBean>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * Case status "2" never requires feedback. Otherwise, when feedback is mandatory and empty, it
     * toasts, opens the feedback editor marked mandatory under ADD_EXCEPTION, and returns false.
     * The returned text lands in the field, so the user can press the button again.
     */
    private boolean validateFeedbackContent(String content) {
        if ("2".equals(caseStatus)) {
            return true;
        }

        if (ServiceOrderHelper.isDealingFeedbackMandatory() && TextUtils.isEmpty(content)) {
            CustomToast.makeToast(this, "请填写工单反馈");
            ServiceOrderAddFeedbackActivity.startForResult(this, null, caseStatus, true, ADD_EXCEPTION);
            return false;
        }

        return true;
    }

    /**
     * Unlike resendOrder(), this passes the current feedback text as "memo" together with
     * isMyOrder, and launches from mContext.
     */
    @OnClick(R.id.button_send_order)
    public void sendOrder() {
        MobclickAgent.onEvent(mContext, "ServiceOrder_Dispatch");
        Intent intent = new Intent(mContext, SendOrderActivity.class);
        intent.putExtra("data", detailBean);
        intent.putExtra("memo", Utils.getText(feedbackHintView));
        intent.putExtra("isMyOrder", isMyOrder);
        UIHelper.jumpForResult(mContext, intent, SEND_ORDER);
    }

    /**
     * Starts dealing on an order already accepted. It uses the same feedback check and memo
     * handling as acceptOrder() but calls dealOrder and logs no accept point.
     */
    @OnClick(R.id.button_start_deal)
    public void startDeal() {
        String feedback = Utils.getText(feedbackHintView);
        if (!validateFeedbackContent(feedback)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("orderId", caseId);
        if (!TextUtils.isEmpty(feedback)) {
            if (isMyOrder) {
                MobclickAgent.onEvent(this, "MyServiceOrder_Exception");
            } else {
                MobclickAgent.onEvent(this, "ServiceOrder_Exception");
            }
            map.put("taskMemo", feedback);
        }
        orderAction(apiService.dealOrder(map));
    }

    /**
     * Accepts and starts in a single acceptAndDealOrder call, and logs the accept point like
     * acceptOrder().
     */
    @OnClick(R.id.button_deal_now)
    public void acceptAndStartDeal() {
        String feedback = Utils.getText(feedbackHintView);
        if (!validateFeedbackContent(feedback)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("orderId", caseId);
        if (!TextUtils.isEmpty(feedback)) {
            if (isMyOrder) {
                MobclickAgent.onEvent(this, "MyServiceOrder_Exception");
            } else {
                MobclickAgent.onEvent(this, "ServiceOrder_Exception");
            }
            map.put("taskMemo", feedback);
        }
        buryAcceptOrderPoint();

        orderAction(apiService.acceptAndDealOrder(map));
    }

    /**
     * Completing requires a countersign type when tagging is needed. The COMPLETE_ORDER result
     * returns an order bean that is rendered directly.
     */
    @OnClick(R.id.button_complete_deal)
    public void completeDeal() {
        if (needTagging && !tagged) {
            CustomToast.makeToast(this, "请选择加签类型");
        } else {
            OrderCompleteActivity.startForResult(mContext, detailBean, COMPLETE_ORDER);
        }
    }

    /**
     * The dialog starts with an empty reason and passes the reason the user enters to
     * doCloseOrder().
     */
    @OnClick(R.id.button_close_order)
    public void closeOrder() {
        DialogManager.closeOrderDialog(mContext, "", new DialogManager.OrderCloseListener() {
            @Override
            public void onClose(String reason) {
                doCloseOrder(reason);
            }
        });
    }

    /**
     * The close reason travels as "taskMemo", and the response is rendered like any other action.
     */
    private void doCloseOrder(String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", caseId);
        map.put("taskMemo", reason);
        orderAction(apiService.closeOrder(map));
    }

    /**
     * Accepts without starting; the accept point, when enabled, is logged inside acceptOrder().
     */
    @OnClick(R.id.button_deal_later)
    public void dealLater() {
        acceptOrder(false);
    }

    /**
     * REQUEST_ASSESS_ORDER triggers a fetch, after which the rating block can replace the button.
     */
    @OnClick(R.id.button_assess)
    public void assess() {
        OrderAssessActivity.startForResult(this, detailBean.getSubjectId(), caseId, REQUEST_ASSESS_ORDER);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled child screen changes nothing. SEND_ORDER and
     * COMPLETE_ORDER avoid a network round trip by rendering the "orderBean" the child returned;
     * setupUI() ignores it when null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_EXCEPTION) {
                // The returned text goes into the field that acceptOrder(), startDeal() and
                // acceptAndStartDeal() later send as "taskMemo".
                String exception = data.getStringExtra("exception");
                feedbackHintView.setText(exception);
            } else if (requestCode == ADD_REVISIT_RECORD) {
                refresh();
            } else if (requestCode == ADD_FIX_TAG) {
                refresh();
            } else if (requestCode == ADD_PROGRESS_FEEDBACK) {
                refresh();
            } else if (requestCode == SEND_ORDER) {
                setupUI((ServiceOrderDetailBean) data.getParcelableExtra("orderBean"));
            } else if (requestCode == COMPLETE_ORDER) {
                setupUI((ServiceOrderDetailBean) data.getParcelableExtra("orderBean"));
            } else if (requestCode == REQUEST_ASSESS_ORDER) {
                refresh();
            } else if (requestCode == REQUEST_QUALITATIVE) {
                refresh();
            }
        }
    }

    /**
     * "reportType" is set only by goForReportDetail(); any non-empty value gives the report title.
     */
    @Override
    protected String getTitleString() {
        String type = getIntent().getStringExtra("reportType");
        if (!TextUtils.isEmpty(type)) {
            return getString(R.string.report_detail);
        } else {
            return getString(R.string.service_order_detail);
        }
    }

    @Override
    public void reload() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Shows the contact-reporter label in report mode unless the current user is the reporter.
     * Before detailBean loads, isInuserSelf() is false, so the label appears.
     */
    @Override
    public String getBarRightText() {
        if (isReport && !isInuserSelf()) {
            return "联系报事人";
        }

        return "";
    }

    /**
     * Compares the logged-in user with the order's reporter and returns false while no order is
     * loaded.
     */
    private boolean isInuserSelf() {
        boolean result = false;
        if(detailBean != null) {
            String inuser = StringUtils.newString(detailBean.getInuser());
            result = userId.equals(inuser);
        }
        return result;
    }

    /**
     * Dials the reporter when a phone exists. The analytics event is logged even when the number
     * is empty.
     */
    @Override
    protected void barRightOnclick() {
        if(detailBean == null) {
            return;
        }
        String phone = detailBean.getInuserPhone();
        if (!TextUtils.isEmpty(phone)) {
            DialogManager.sendCall(this, phone, phone);
        }
        MobclickAgent.onEvent(this, "PostItManage_CallReporterPhone");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }
}
