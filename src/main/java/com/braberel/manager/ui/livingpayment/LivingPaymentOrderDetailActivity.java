/*
 * Shows one living-payment order and lets the user who created an unpaid order cancel it or pay
 * for it. The order is either a regular order or a temporary order, chosen by a boolean intent
 * extra. setContent reads the extras, wires the two bottom buttons and starts a fetch. The fetch
 * callback stores the result in bean or tempBean and fills the views through setDetail or
 * setTempDetail. Paying runs pay, then payForThirdParty for any non-zero type, then goPayment,
 * which opens the confirm screen for a result; onActivityResult then reloads. isTempOrder decides
 * on every path which of bean or tempBean is read, so the matching one must have loaded first.
 */
package com.braberel.manager.ui.livingpayment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.livingpayment.adapter.LivingPaymentFirstAdapter;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOrderDetailBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayInfoBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPaySuccessResponseBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayingBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBillSelectBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderDetailBean;
import com.braberel.manager.ui.livingpayment.listener.PaymentSecAdapterListener;
import com.braberel.manager.ui.livingpayment.listener.RequestResult;
import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.ui.livingpayment.widget.TempBillListUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.PayUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTwoButton;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Implements PaymentSecAdapterListener so the regular-order adapter can report clicks back here;
 * only selectSubclassOnItemClick does any work.
 */
public class LivingPaymentOrderDetailActivity extends BaseTitleLoadViewActivity implements PaymentSecAdapterListener {

    /**
     * Intent extra keys read back in setContent; start writes all three under these keys.
     */
    public final static String EXTRA_ORDER_ID = "itemId";
    public final static String EXTRA_ROOM_ID = "roomId";
    /**
     * Despite the name, this key holds a boolean; when it is absent, getBooleanExtra returns false
     * and the regular-order path is used.
     */
    public final static String EXTRA_TEMP_ORDER_ID = "tempOrder";
    /**
     * Request code for the confirm-payment screen; any result under this code reloads the order,
     * whatever the resultCode is.
     */
    private final static int REQUEST_CODE_CONFIRM_PAYMENT = 1;

    @BindView(R.id.act_livingpayment_mno)
    TextView phoneNum;
    @BindView(R.id.act_livingpayment_order_status)
    TextView status;
    @BindView(R.id.act_livingpayment_order_recycler)
    RecyclerView recycler;
    @BindView(R.id.payInfoLayout)
    LinearLayout payInfoLayout;
    @BindView(R.id.act_livingpayment_order_shouldpay)
    TextView shouldpay;
    @BindView(R.id.act_livingpayment_order_truepay)
    TextView truepay;
    @BindView(R.id.act_livingpayment_order_payway)
    TextView payway;
    @BindView(R.id.bottomView)
    LinearLayout bottomView;
    @BindView(R.id.bottomButton)
    CommonTwoButton bottomButton;
    @BindView(R.id.downloadPdf)
    TextView downloadPdf;
    @BindView(R.id.act_livingpayment_order_ser)
    TextView serNo;
    @BindView(R.id.act_livingpayment_order_timeTv)
    TextView timeTv;
    @BindView(R.id.act_livingpayment_order_address)
    TextView address;
    @BindView(R.id.act_livingpayment_order_ownerLv)
    RelativeLayout ownerLayout;
    @BindView(R.id.act_livingpayment_order_name)
    TextView name;
    @BindView(R.id.act_livingpayment_order_owner)
    TextView owner;
    @BindView(R.id.act_livingpayment_order_invoiceTv)
    TextView invoiceTv;
    @BindView(R.id.act_livingpayment_order_shouldpayLayout)
    LinearLayout shouldpayLayout;
    @BindView(R.id.act_livingpayment_order_paywayLayout)
    LinearLayout paywayLayout;
    @BindView(R.id.act_livingpayment_order_Layout)
    LinearLayout orderLayout;
    @BindView(R.id.act_livingpayment_order_src)
    NestedScrollView itemLivingpaymentOrderSrc;
    @BindView(R.id.callOrderOwner)
    TextView callOrderOwner;
    @BindView(R.id.payFooterOther)
    LinearLayout payFooterOther;
    @BindView(R.id.temp_order_list)
    LinearLayout tempOrderContainer;
    private LivingPaymentService apiService;
    private String id;
    private String roomId;
    /**
     * Last loaded regular order. It stays null until the first fetch succeeds, and the click
     * handlers check for that before using it.
     */
    private LivingPaymentOrderDetailBean bean;
    /**
     * Last loaded temporary order, with the same null-until-loaded rule as bean.
     */
    private TempOrderDetailBean tempBean;
    /**
     * Detail rows of the temporary order, handed to TempBillListUtils, which builds views inside
     * tempOrderContainer.
     */
    private List<TempOrderDetailBean.DetailsBean> tempList;
    /**
     * Bill rows of the regular order, passed to the RecyclerView adapter in setDetail.
     */
    private List<LivingPaymentSecBillSelectBean> list;
    private LivingPaymentFirstAdapter adapter;
    /**
     * Set once from the intent in setContent; every method that branches between the two order
     * kinds reads it afterwards.
     */
    private boolean isTempOrder = false;

    /**
     * Builds the launch intent with the order id, room id and temp flag, and hands it to
     * UIHelper.jump. roomId is used later only when building the QR-code string for payType 999.
     */
    public static void start(Context context, String id, String roomId, boolean tempOrder) {
        Intent intent = new Intent(context, LivingPaymentOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, id);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_TEMP_ORDER_ID, tempOrder);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void setContent() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the recycler does not scroll on its own inside the
        // page.
        recycler.setNestedScrollingEnabled(false);
        // The adapter starts empty and is filled in setDetail; this activity is passed to it as
        // the listener.
        adapter = new LivingPaymentFirstAdapter(false, null, this);
        recycler.setAdapter(adapter);

        // Left button cancels the order through LivingPayHelper. On success the matching detail is
        // fetched again, so the status and buttons show the new state. The lambda returns null
        // because the listener type expects a return value.
        bottomButton.setLeftButtonClickListener(() -> {
            if (isTempOrder) {
                LivingPayHelper.cancelTempOrder(mContext, id, result -> getTempOrderDetail());
            } else {
                LivingPayHelper.cancelOrder(mContext, id, result -> getLivingOrderDetail());
            }
            return null;
        });

        // Right button opens a payment-method picker built from the types allowed by the loaded
        // order. Nothing happens if the order has not loaded yet or if no type is left after
        // filtering.
        bottomButton.setRightButtonClickListener(() -> {
            List<Integer> payType = null;
            if (isTempOrder) {
                if (tempBean != null) {
                    payType = tempBean.getPayType();
                }
            } else {
                if (bean != null) {
                    payType = bean.getPayType();
                }
            }

            if (payType != null) {
                // payment types 14 and 23 are not offered here
                payType.remove((Integer) 14);
                // remove is given Integer objects, so it removes by value and not by index. With a
                // plain int, 14 would be read as a list position.
                payType.remove((Integer) 23);
            } else {
                return null;
            }

            // For example, allowed types [14, 23] leave an empty list, and the button then does
            // nothing.
            if (payType.isEmpty()) {
                return null;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.livingpayment_select_payment_method_title);
            // Labels come from PayUtils in the same order as payType, so the clicked index `which`
            // maps straight back to its type.
            String[] names = new String[payType.size()];
            for (int i = 0; i < payType.size(); i++) {
                names[i] = PayUtils.getPaymentTypeName(payType.get(i));
            }

            // Copied into an effectively final local so the click lambda can capture it.
            List<Integer> finalPayType = payType;
            builder.setItems(names, (dialog, which) -> {
                pay(finalPayType.get(which));
            });
            builder.show();
            return null;
        });

        // The service must be created before either fetch below runs, because both fetches read
        // apiService.
        apiService = RetrofitManager.createService(LivingPaymentService.class);
        id = getIntent().getStringExtra(EXTRA_ORDER_ID);
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        // The flag picks the endpoint and the container. Temporary rows go into tempOrderContainer
        // and regular rows into the RecyclerView; the other container is hidden.
        isTempOrder = getIntent().getBooleanExtra(EXTRA_TEMP_ORDER_ID, false);
        if (isTempOrder) {
            getTempOrderDetail();
            tempOrderContainer.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            getLivingOrderDetail();
            tempOrderContainer.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the regular order by id behind a progress dialog. onEnd closes the dialog that
     * showProgress opened.
     */
    private void getLivingOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(apiService.getOrderDetail(map), new SimpleRetrofitCallback<SimpleResp<LivingPaymentOrderDetailBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<LivingPaymentOrderDetailBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<LivingPaymentOrderDetailBean>> call, SimpleResp<LivingPaymentOrderDetailBean> response) {
                try {
                    // A response without data shows its message as a toast and leaves the previous
                    // bean and list as they were. An exception while filling the views is only
                    // printed, so a partly filled screen can remain.
                    if (response.getData() != null) {
                        list = response.getData().getDetails();
                        bean = response.getData();
                        setDetail();
                    } else {
                        CustomToast.makeToast(mContext, response.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<LivingPaymentOrderDetailBean>> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }
        });
    }

    /**
     * Same flow as getLivingOrderDetail, but it calls the temp-order endpoint and stores into
     * tempBean and tempList.
     */
    private void getTempOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ProgressDialogUtils.showProgress(mContext);
        advanceEnqueue(apiService.getTempOrderDetail(map), new SimpleRetrofitCallback<SimpleResp<TempOrderDetailBean>>() {
            @Override
            public void onEnd(Call<SimpleResp<TempOrderDetailBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<TempOrderDetailBean>> call, SimpleResp<TempOrderDetailBean> response) {
                try {
                    if (response.getData() != null) {
                        tempList = response.getData().getDetails();
                        tempBean = response.getData();
                        setTempDetail();
                    } else {
                        CustomToast.makeToast(mContext, response.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call<SimpleResp<TempOrderDetailBean>> call, String errorCode, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }
        });
    }

    /**
     * First sets the views that the status cases change back to a default: totals and pay method
     * shown, buttons and footer hidden, grey badge. The switch then adjusts them. Because of this
     * reset, a reload after cancelling or paying does not keep the old buttons.
     */
    private void setDetail() {
        adapter.setOrderStatus(this.bean.getOrderStatus());
        adapter.setNewData(list);
        phoneNum.setText(StringUtils.phoneNumberD13nWithPermission(this.bean.getPayUserPhone()));
        shouldpayLayout.setVisibility(View.VISIBLE);
        paywayLayout.setVisibility(View.VISIBLE);
        bottomButton.setVisibility(View.GONE);
        payFooterOther.setVisibility(View.GONE);

        status.setBackgroundResource(R.drawable.common_bg_oval_white_with_light_grey);
        status.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));

        // Set again on each fill. The listener reads bean when the footer is clicked and dials
        // that order's mobile number.
        payFooterOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.sendCall(mContext, bean.getMobileNum());
            }
        });

        // The status is switched on as a string. "0" and "1" both count as unpaid, "2" to "5" each
        // get their own label, and any other value gets the unknown label.
        switch (StringUtils.newString(bean.getOrderStatus())) {
            case "0":
            case "1":
                status.setText("待支付");
                shouldpayLayout.setVisibility(View.GONE);
                paywayLayout.setVisibility(View.GONE);
                // An unpaid order hides the totals and pay method, shows the action buttons, and
                // swaps the grey badge for a blue one.
                bottomButton.setVisibility(View.VISIBLE);

                status.setBackgroundResource(R.drawable.common_shape_blue_r100_bg);
                status.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));

                String orderUserId = bean.getInuser();
                String orderUserName = bean.getInuserName();
                int orderUserType = bean.getInuserType();
                // Only the user who created the order gets cancel and pay; anyone else sees a
                // footer to call that user. The name shows as-is when the creator's type is 103;
                // any other type adds a prefix. For example, type 103 shows the name alone, and
                // type 102 shows the prefixed name.
                if (orderUserId.equals(LMManagerSharePref.getUserId())) {
                    bottomButton.setVisibility(View.VISIBLE);
                    payFooterOther.setVisibility(View.GONE);
                } else {
                    bottomButton.setVisibility(View.GONE);
                    payFooterOther.setVisibility(View.VISIBLE);
                    boolean isManager = orderUserType == 103;
                    callOrderOwner.setText(isManager ? orderUserName : String.format("物业管家%s", orderUserName));
                }
                break;
            case "2":
                status.setText("待销账");
                break;
            case "3":
                status.setText("已销账");
                break;
            case "4":
                status.setText("销账失败");
                break;
            case "5":
                status.setText("已关闭");
                // A closed order also hides the pay info block.
                payInfoLayout.setVisibility(View.GONE);
                break;
            default:
                status.setText("未知状态");
                break;
        }

        serNo.setText(String.format("订单编号：%s", this.bean.getSerialNumber()));
        timeTv.setText(String.format("下单时间：%s", this.bean.getReferTime()));
        address.setText(this.bean.getPayUserAddress());
        // The payer row appears only when there is a payer name. The owner tag inside it follows
        // isPayment, as judged by LivingPaymentHelper.isPaymentContact.
        if (TextUtils.isEmpty(this.bean.getPayUserName())) {
            ownerLayout.setVisibility(View.GONE);
        } else {
            ownerLayout.setVisibility(View.VISIBLE);
            name.setText(this.bean.getPayUserName());
            if (LivingPaymentHelper.isPaymentContact(this.bean.getIsPayment())) {
                owner.setVisibility(View.VISIBLE);
            } else {
                owner.setVisibility(View.GONE);
            }
        }
        // Amounts appear as the server sent them, with only a currency sign in front and no number
        // formatting.
        shouldpay.setText("¥ " + this.bean.getOrderMoney());
        truepay.setText("¥ " + this.bean.getOrderMoneyReal());
        if (!TextUtils.isEmpty(this.bean.getInvoiceTitle())) {
            invoiceTv.setText(this.bean.getInvoiceTitle());
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            orderLayout.setVisibility(View.GONE);
        }

        // The method name comes from the order's moneyType through the same PayUtils lookup the
        // picker dialog uses.
        payway.setText(PayUtils.getPaymentTypeName(bean.getMoneyType()));

        // The scroll to the top is posted 100 ms later instead of running now, so it comes after
        // the views just changed have had time to lay out.
        itemLivingpaymentOrderSrc.postDelayed(() -> itemLivingpaymentOrderSrc.scrollTo(0, 0), 100);
        itemLivingpaymentOrderSrc.setFocusable(true);
    }

    /**
     * Mirrors setDetail for temporary orders. Differences: an int status, the rows are built into
     * a LinearLayout, and there is an optional PDF download bar.
     */
    private void setTempDetail() {
        TempBillListUtils.fillTempOrderListView(tempOrderContainer, tempList);
        phoneNum.setText(StringUtils.phoneNumberD13nWithPermission(this.tempBean.getPayUserPhone()));
        shouldpayLayout.setVisibility(View.VISIBLE);
        paywayLayout.setVisibility(View.VISIBLE);
        bottomButton.setVisibility(View.GONE);
        payFooterOther.setVisibility(View.GONE);

        status.setBackgroundResource(R.drawable.common_bg_oval_white_with_light_grey);
        status.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));

        payFooterOther.setOnClickListener(view -> DialogManager.sendCall(mContext, tempBean.getMobileNum()));

        // Here the status is an int. Only 0, 1, 2 and 5 have labels, so 3 or 4 get the unknown
        // label.
        switch (tempBean.getOrderStatus()) {
            case 0:
            case 1:
                status.setText("待支付");
                shouldpayLayout.setVisibility(View.GONE);
                paywayLayout.setVisibility(View.GONE);
                bottomButton.setVisibility(View.VISIBLE);

                status.setBackgroundResource(R.drawable.common_shape_blue_r100_bg);
                status.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));

                String orderUserId = tempBean.getInuser();
                String orderUserName = tempBean.getInuserName();
                int orderUserType = tempBean.getInuserType();
                // Same creator check as for regular orders: the creator gets the action buttons,
                // and others get the call footer with the name prefixed unless the type is 103.
                if (orderUserId.equals(LMManagerSharePref.getUserId())) {
                    bottomButton.setVisibility(View.VISIBLE);
                    payFooterOther.setVisibility(View.GONE);
                } else {
                    bottomButton.setVisibility(View.GONE);
                    payFooterOther.setVisibility(View.VISIBLE);
                    boolean isManager = orderUserType == 103;
                    callOrderOwner.setText(isManager ? orderUserName : String.format("物业管家%s", orderUserName));
                }
                break;
            case 2:
                status.setText("已完成");
                break;
            case 5:
                status.setText("已关闭");
                payInfoLayout.setVisibility(View.GONE);
                break;
            default:
                status.setText("未知状态");
                break;
        }

        serNo.setText(String.format("订单编号：%s", tempBean.getSerialNumber()));
        timeTv.setText(String.format("下单时间：%s", tempBean.getReferTime()));
        address.setText(tempBean.getPayUserAddress());
        if (TextUtils.isEmpty(tempBean.getPayUserName())) {
            ownerLayout.setVisibility(View.GONE);
        } else {
            ownerLayout.setVisibility(View.VISIBLE);
            name.setText(tempBean.getPayUserName());
            owner.setVisibility(View.GONE);
            // isPayment is an int on this bean, so it is turned into a string to fit the helper
            // that also takes the regular bean's string value.
            if (LivingPaymentHelper.isPaymentContact(String.valueOf(tempBean.getIsPayment()))) {
                owner.setVisibility(View.VISIBLE);
            } else {
                owner.setVisibility(View.GONE);
            }
        }
        // Amounts are formatted with String.format, which gives the same "¥ " prefix that
        // setDetail builds by concatenation.
        shouldpay.setText(String.format("¥ %s", tempBean.getOrderMoney()));
        truepay.setText(String.format("¥ %s", tempBean.getOrderMoneyReal()));
        if (!TextUtils.isEmpty(tempBean.getInvoiceTitle())) {
            invoiceTv.setText(tempBean.getInvoiceTitle());
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            orderLayout.setVisibility(View.GONE);
        }

        payway.setText(PayUtils.getPaymentTypeName(tempBean.getMoneyType()));

        // Scrolls to the top right away and smoothly, unlike the delayed jump in setDetail.
        itemLivingpaymentOrderSrc.smoothScrollTo(0, 0);
        itemLivingpaymentOrderSrc.setFocusable(true);

        // This check runs after the status switch. So when a PDF link exists, the download bar is
        // shown and the action buttons are hidden even for an unpaid order.
        String pdfUrl = tempBean.getBillPDFUrl();
        if (!TextUtils.isEmpty(pdfUrl)) {
            bottomView.setVisibility(View.VISIBLE);
            bottomButton.setVisibility(View.GONE);

            downloadPdf.setOnClickListener(view -> InvoiceActivity.Companion.start(mContext, pdfUrl));
        }
    }

    /**
     * Required by the listener interface but does nothing here.
     */
    @Override
    public void selectCxChanged(int groupPosition, int position, boolean isChecked) {
    }

    /**
     * Opens the bill detail for the clicked ids. payStatus is "0" only when the order status is
     * "1"; any other status, "0" included, sends "1". This reads bean, which is set whenever the
     * regular adapter has data to click.
     */
    @Override
    public void selectSubclassOnItemClick(List<String> ids) {
        Intent intent = new Intent();
        intent.putExtra("ids", (Serializable) ids);
        intent.putExtra("payStatus", "1".equals(bean.getOrderStatus()) ? "0" : "1");
        intent.setClass(this, LivingPaymentDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Tapping the phone number or the call button dials the payer's phone on whichever order kind
     * is loaded. Before loading, nothing happens.
     */
    @OnClick({R.id.act_livingpayment_mno, R.id.callBtn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.act_livingpayment_mno || viewId == R.id.callBtn) {
            if (isTempOrder) {
                if (tempBean != null)
                    DialogManager.sendCall(this, tempBean.getPayUserPhone());
            } else {
                if (bean != null)
                    DialogManager.sendCall(this, bean.getPayUserPhone());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_livingpayment_order_detail;
    }

    @Override
    protected String getTitleString() {
        return "订单详情";
    }

    /**
     * Temporary orders send an empty invoice value, and regular ones send the order's invoice
     * title. Type 0 goes straight to the confirm screen with no QR code and no short URL; every
     * other type goes through payForThirdParty first. bean is safe to read here, because the
     * picker is only built after a loaded order supplied the types.
     */
    private void pay(int payType) {
        String invoiceType = isTempOrder ? "" : bean.getInvoiceTitle();
        LivingPaymentPayingBean payingBean = new LivingPaymentPayingBean(invoiceType, id, payType);
        if (payType == 0) {
            goPayment(payingBean, null, null);
        } else {
            payForThirdParty(payingBean);
        }
    }

    /**
     * 三方支付
     */
    private void payForThirdParty(LivingPaymentPayingBean payingBean) {
        // Type 999 asks LivingPayHelper for a QR code from the temp or regular endpoint. It then
        // adds the order id and roomId through payQrcodeConcat and passes an empty short URL.
        if (payingBean.getPayType() == 999) {
            if (isTempOrder) {
                LivingPayHelper.tempPayQRCode(mContext, payingBean.getOrderId(), new RequestResult() {
                    @Override
                    public void onSuccess(Object result) {
                        // RequestResult delivers an Object, so it is cast to the String code here.
                        String qrCode = (String) result;
                        qrCode = LivingPaymentHelper.payQrcodeConcat(qrCode, payingBean.getOrderId(), roomId);
                        goPayment(payingBean, qrCode, "");
                    }
                });
            } else {
                LivingPayHelper.payQRCode(mContext, payingBean.getOrderId(), new RequestResult() {
                    @Override
                    public void onSuccess(Object result) {
                        String qrCode = (String) result;
                        qrCode = LivingPaymentHelper.payQrcodeConcat(qrCode, payingBean.getOrderId(), roomId);
                        goPayment(payingBean, qrCode, "");
                    }
                });
            }
        } else {
            // Any other type calls the pay endpoint. A response without data is filtered out, so
            // neither goPayment nor the error toast runs for it, while doOnTerminate still closes
            // the progress dialog. Errors reach ErrorConsumer, which shows the message from the
            // response.
            ProgressDialogUtils.showProgress(mContext);
            apiService
                    .pay(LivingPaymentHelper.getPayParams(payingBean))
                    .compose(AdvancedRetrofitHelper.<SimpleResp<LivingPaymentPaySuccessResponseBean>>rxObservableTransformer(this))
                    .filter(new Predicate<SimpleResp<LivingPaymentPaySuccessResponseBean>>() {
                        @Override
                        public boolean test(SimpleResp<LivingPaymentPaySuccessResponseBean> paySuccessResponseBeanSimpleResp) throws Exception {
                            return paySuccessResponseBeanSimpleResp.getData() != null;
                        }
                    })
                    .map(new Function<SimpleResp<LivingPaymentPaySuccessResponseBean>, LivingPaymentPaySuccessResponseBean>() {
                        @Override
                        public LivingPaymentPaySuccessResponseBean apply(SimpleResp<LivingPaymentPaySuccessResponseBean> paySuccessResponseBeanSimpleResp) throws Exception {
                            return paySuccessResponseBeanSimpleResp.getData();
                        }
                    })
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            ProgressDialogUtils.cancelProgress();
                        }
                    })
                    .subscribe(new Consumer<LivingPaymentPaySuccessResponseBean>() {
                        @Override
                        public void accept(LivingPaymentPaySuccessResponseBean paySuccessResponseBean) throws Exception {
                            // The QR code from the server goes through PayUtils.decrypt before
                            // use; the short URL is passed on unchanged.
                            String data = StringUtils.newString(paySuccessResponseBean.getQrCode());
                            data = PayUtils.decrypt(data);
                            goPayment(payingBean, data, paySuccessResponseBean.getShortUrl());
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(BaseResp resp) {
                            CustomToast.showError(mContext, resp.getMsg());
                        }
                    });
        }
    }

    /**
     * Packs the paying request, QR code, short URL, order number, total, labels and payer details
     * into one bean, then opens the confirm screen for a result. It reads tempBean or bean
     * according to the flag. For temporary orders, int fields are turned into strings with + "" so
     * they fit the same helpers as regular orders.
     */
    private void goPayment(LivingPaymentPayingBean payingBean, String qrCode, String shortUrl) {
        LivingPaymentPayInfoBean payInfoBean = new LivingPaymentPayInfoBean();
        payInfoBean.setQrcode(qrCode);
        payInfoBean.setShortUrl(shortUrl);

        LivingPaymentPayerBean payer = new LivingPaymentPayerBean();

        if (isTempOrder) {
            payInfoBean.setOrderNo(tempBean.getSerialNumber());
            payInfoBean.setTotalPrice(tempBean.getOrderMoney());
            payInfoBean.setBusinessLabel(tempBean.getBusinessLabel());
            payInfoBean.setHouseAddress(tempBean.getHouseAddress());

            payer.setPayerId(tempBean.getPayUserId());
            payer.setPayerName(tempBean.getPayUserName());
            payer.setPayerPhone(tempBean.getPayUserPhone());
            payer.setContact(LivingPaymentHelper.isPaymentContact(tempBean.getIsPayment() + ""));
            payer.setPayerIdentity(LivingPaymentHelper.getPayerIdentity(tempBean.getUserType() + ""));
            payer.setPayUserAddress(tempBean.getPayUserAddress());
        } else {
            payInfoBean.setOrderNo(bean.getSerialNumber());
            payInfoBean.setTotalPrice(bean.getOrderMoney());
            payInfoBean.setBusinessLabel(bean.getBusinessLabel());
            payInfoBean.setHouseAddress(bean.getHouseAddress());

            payer.setPayerId(bean.getPayUserId());
            payer.setPayerName(bean.getPayUserName());
            payer.setPayerPhone(bean.getPayUserPhone());
            payer.setContact(LivingPaymentHelper.isPaymentContact(bean.getIsPayment()));
            payer.setPayerIdentity(LivingPaymentHelper.getPayerIdentity(bean.getUserType()));
            payer.setPayUserAddress(bean.getPayUserAddress());
        }

        payInfoBean.setPayerBean(payer);
        payInfoBean.setPayingBean(payingBean);

        // The request code sends the confirm screen's return to onActivityResult, which reloads
        // the order.
        LivingPaymentConfirmPaymentActivity.startForResult(mContext, payInfoBean, true, isTempOrder, REQUEST_CODE_CONFIRM_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the confirm screen, paid or not, reloads the order so its status and
        // buttons are current.
        if (requestCode == REQUEST_CODE_CONFIRM_PAYMENT) {
            if (isTempOrder) {
                getTempOrderDetail();
            } else {
                getLivingOrderDetail();
            }
        }
    }
}
