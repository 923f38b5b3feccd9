/*
 * Shows the order-confirmation step of a living payment and starts paying it. The screen lists
 * either a regular bill or a temporary bill, shows the amount due, takes an optional invoice title
 * and offers the allowed payment methods. setContent reads the launch extras, and the presence of
 * a temp bean switches every later branch to temp mode. Pressing Next creates a server order once,
 * then goPay routes by the chosen method: method 0 goes straight on, 999 fetches a QR code through
 * LivingPayHelper, and any other value calls the pay API. Each successful path ends in goPayment,
 * which builds a LivingPaymentPayInfoBean and opens LivingPaymentConfirmPaymentActivity.
 */
package com.braberel.manager.ui.livingpayment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentConfirmOrderBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentConfirmOrderBillDetailBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentConfirmOrderBillItemBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayInfoBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayingBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderConfirmBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderPostBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.ui.livingpayment.widget.TempBillListUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.PayUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingPaymentConfirmOrderActivity extends BaseTitleLoadViewActivity {
    /**
     * Extra keys shared by both start methods and setContent; PAY_ORDER_JSON carries the request
     * JSON in both modes, but it is parsed into a different type in each mode.
     */
    private static final String EXTRA_ORDER_BEAN = "order_bean";
    private static final String EXTRA_PAYER_BEAN = "payer_bean";
    private static final String EXTRA_TEMP_BEAN = "temp_bean";
    private static final String PAY_ORDER_JSON = "pay_order_json";

    @BindView(R.id.steps_view)
    TextView stepsView;
    @BindView(R.id.bill_details)
    LinearLayout billDetailsLayout;
    @BindView(R.id.temp_bill_details)
    LinearLayout tempBillDetailsLayout;
    @BindView(R.id.to_pay_amount)
    TextView toPayAmountView;
    @BindView(R.id.invoice_switch)
    Switch invoiceSwitch;
    @BindView(R.id.invoice_title_edit)
    EditText invoiceTitleEdit;
    @BindView(R.id.invoice_title_layout)
    LinearLayout invoiceTitleLayout;
    @BindView(R.id.payment_methods_layout)
    LinearLayout paymentMethodsLayout;
    @BindView(R.id.button_next)
    CommonBottomButton bottomButton;

    // params begin
    private LivingPaymentConfirmOrderBean orderBean;
    private LivingPaymentPayerBean payerBean;
    private TempOrderConfirmBean tempBean;
    /**
     * Set in setContent from whether a temp bean arrived, and never changed after that; it picks
     * the bean, the request body and the view path used everywhere else.
     */
    private boolean isTempPayment;
    /**
     * Only one of payParams and tempOrderPostBean is filled, depending on isTempPayment, and
     * createPayOrderNumber sends only that one.
     */
    private Map<String, Object> payParams;
    private TempOrderPostBean tempOrderPostBean;
    // params end

    private String orderId;
    /**
     * orderId and orderNo stay null until createPayOrderNumber succeeds. Once orderId is set,
     * nextStep reuses it, so pressing Next again after a failed payment does not create a second
     * order.
     */
    private String orderNo;// 订单编号

    /**
     * -1 means no method is selected, and nextStep ignores the button in that state.
     * setupPayMethods preselects the first option, so -1 remains only when no option was built.
     */
    private int currentCheckedPaymentMethod = -1;
    /**
     * Kept so that choosing another option can clear the selected state of the previous one.
     */
    private View currentCheckedPayMethodView;
    /**
     * Created lazily by whichever of createPayOrderNumber and payForThirdParty runs first, then
     * shared by both.
     */
    private LivingPaymentService apiService;

    /**
     * Entry point for a regular bill; it passes an order bean and a payer bean but no temp bean,
     * so the screen runs in regular mode.
     */
    public static void start(Context context, String payOrderJson, LivingPaymentConfirmOrderBean orderBean, LivingPaymentPayerBean payerBean){
        Intent intent = new Intent(context, LivingPaymentConfirmOrderActivity.class);
        intent.putExtra(PAY_ORDER_JSON, payOrderJson);
        intent.putExtra(EXTRA_ORDER_BEAN, orderBean);
        intent.putExtra(EXTRA_PAYER_BEAN, payerBean);
        UIHelper.jump(context, intent);
    }

    /**
     * Entry point for a temporary bill; no payer bean is passed, so payerBean stays null in temp
     * mode and the QR path takes the house id from tempBean instead.
     */
    public static void start(Context context, TempOrderConfirmBean tempOrderConfirmBean, String postJson){
        Intent intent = new Intent(context, LivingPaymentConfirmOrderActivity.class);
        intent.putExtra(EXTRA_TEMP_BEAN, tempOrderConfirmBean);
        intent.putExtra(PAY_ORDER_JSON, postJson);
        UIHelper.jump(context, intent);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.livingpayment_title);
    }

    @Override
    protected void setContent() {
        orderBean = getIntent().getParcelableExtra(EXTRA_ORDER_BEAN);
        payerBean = getIntent().getParcelableExtra(EXTRA_PAYER_BEAN);
        tempBean = (TempOrderConfirmBean) getIntent().getSerializableExtra(EXTRA_TEMP_BEAN);
        // A non-null temp bean is the only thing that selects temp mode.
        isTempPayment = tempBean != null;
        String json = getIntent().getStringExtra(PAY_ORDER_JSON);
        if (isTempPayment) {
            tempOrderPostBean = new Gson().fromJson(json, TempOrderPostBean.class);
        } else {
            // With Gson's Object mapping, JSON numbers in this map become Double values and nested
            // objects become maps; the map is sent as-is to createOrderNumber.
            payParams = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        }
        setupViews();
        stepsView.setText(LivingPaymentHelper.getStepsText(mContext, 2));

        // Unchecking clears the title text as well as hiding it, so goPay then reads an empty
        // invoice title rather than a hidden old one.
        invoiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                invoiceTitleLayout.setVisibility(View.VISIBLE);
            } else {
                invoiceTitleEdit.setText(null);
                invoiceTitleLayout.setVisibility(View.GONE);
                closeKeyboard();
            }
        });
        bottomButton.setButtonClickListener(() -> {
            nextStep();
            return null;
        });
    }

    /**
     * In regular mode a null orderBean returns before setupPayMethods runs. No method is then
     * selected, and Next does nothing.
     */
    private void setupViews() {
        if (isTempPayment) {
            toPayAmountView.setText(LivingPaymentHelper.formatMoney(tempBean.getTotalPrice()));
            setupTempBillDetails();
        } else {
            if (orderBean == null) {
                return;
            }
            setupBillDetails();
            toPayAmountView.setText(LivingPaymentHelper.formatMoney(orderBean.getTotalPrice()));
        }
        setupPayMethods();
    }

    private void setupBillDetails() {
        if (orderBean == null) {
            return;
        }
        tempBillDetailsLayout.setVisibility(View.GONE);
        billDetailsLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from piling up if this method runs more than once.
        billDetailsLayout.removeAllViews();

        List<LivingPaymentConfirmOrderBillItemBean> billItems = orderBean.getPayItem();
        if (billItems == null) {
            return;
        }
        for (int i = 0; i < billItems.size(); i++) {
            LivingPaymentConfirmOrderBillItemBean itemBean = billItems.get(i);
            // Inflating with the parent but without attaching gives the row LayoutParams made by a
            // LinearLayout, which makes the cast of the detail rows' params below valid.
            LinearLayout billItemLayout = (LinearLayout) LayoutInflater.from(LivingPaymentConfirmOrderActivity.this).inflate(R.layout.livingpayment_confirmorder_bill_item, billDetailsLayout, false);
            TextView nameView = billItemLayout.findViewById(R.id.bill_name);
            nameView.setText(StringUtils.newString(itemBean.getItem()));
            TextView addressView = billItemLayout.findViewById(R.id.bill_address);
            addressView.setText(StringUtils.newString(itemBean.getItemAddress()));
            List<LivingPaymentConfirmOrderBillDetailBean> billDetails = itemBean.getBillDetailList();
            if (billDetails != null) {
                for (int j = 0; j < billDetails.size(); j++) {
                    LivingPaymentConfirmOrderBillDetailBean billDetailBean = billDetails.get(j);
                    View timeAndMoneyItem = LayoutInflater.from(LivingPaymentConfirmOrderActivity.this).inflate(R.layout.livingpayment_confirmorder_time_item, billItemLayout, false);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeAndMoneyItem.getLayoutParams();
                    // The first period row gets the large top margin to separate it from the name
                    // and address; later rows are spaced with the small margin.
                    if (j == 0) {
                        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_large);
                    } else {
                        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_small);
                    }
                    TextView timeView = timeAndMoneyItem.findViewById(R.id.bill_time);
                    timeView.setText(StringUtils.newString(billDetailBean.getBillPeriod()));
                    TextView moneyView = timeAndMoneyItem.findViewById(R.id.bill_money);
                    moneyView.setText(LivingPaymentHelper.formatMoney(billDetailBean.getTotalPrice()));
                    // The params are passed back explicitly so the margin set above is applied
                    // when the row is added.
                    billItemLayout.addView(timeAndMoneyItem, layoutParams);
                }
            }
            billDetailsLayout.addView(billItemLayout);
        }
    }

    private void setupTempBillDetails() {
        if (tempBean == null) {
            return;
        }
        tempBillDetailsLayout.setVisibility(View.VISIBLE);
        billDetailsLayout.setVisibility(View.GONE);
        tempBillDetailsLayout.removeAllViews();
        // TempBillListUtils builds every row of the temp bill; this method only switches the two
        // bill layouts and clears the old rows.
        TempBillListUtils.fillView(tempBillDetailsLayout, tempBean);
    }

    private void setupPayMethods() {
        List<String> payMethods;
        if (isTempPayment) {
            if (tempBean == null) {
                return;
            }
            payMethods = tempBean.getPayType();
        } else {
            if (orderBean == null) {
                return;
            }
            payMethods = orderBean.getPayType();
        }
        if (payMethods == null) {
            paymentMethodsLayout.setVisibility(View.GONE);
            return;
        }
        // payment types 14 and 23 are not offered on this page
        payMethods.remove(String.valueOf(14));
        payMethods.remove(String.valueOf(23));
        // The removals edit the list held by the bean itself and match by string value. For
        // example, ["14","23"] leaves an empty list, so the section is hidden and the selection
        // stays at -1.
        if (payMethods.isEmpty()) {
            paymentMethodsLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < payMethods.size(); i++) {
            // Each id is parsed once and captured by the click listener below, so a click records
            // the same id that chose this option's icon, name and hint.
            int methodId = StringUtils.toInt(payMethods.get(i), -1);
            View optionView = LayoutInflater.from(LivingPaymentConfirmOrderActivity.this).inflate(R.layout.living_payment_layout_payment_method_option, paymentMethodsLayout, false);
            ImageView iconView = optionView.findViewById(R.id.icon_view);
            iconView.setImageResource(PayUtils.getPaymentIconResId(methodId));
            String title = PayUtils.getPaymentTypeName(methodId);
            TextView titleView = optionView.findViewById(R.id.title_view);
            titleView.setText(title);
            String hint = PayUtils.getPaymentHint(methodId);
            TextView hintView = optionView.findViewById(R.id.hint_view);
            if (hint.isEmpty()) {
                hintView.setVisibility(View.GONE);
            } else {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hint);
            }
            View dividerView = optionView.findViewById(R.id.divider);
            // Only the last option hides its divider. For three methods, options 0 and 1 show a
            // divider and option 2 does not.
            if (i < payMethods.size() - 1) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            optionView.setOnClickListener(v -> {
                // Clicking the option that is already selected changes nothing; otherwise the old
                // view is deselected before the new one is recorded.
                if (currentCheckedPayMethodView == optionView) {
                    return;
                }
                if (currentCheckedPayMethodView != null) {
                    currentCheckedPayMethodView.setSelected(false);
                }
                optionView.setSelected(true);
                currentCheckedPayMethodView = optionView;
                currentCheckedPaymentMethod = methodId;
            });
            // The first option starts selected, so Next works without a click.
            if (i == 0) {
                optionView.setSelected(true);
                currentCheckedPayMethodView = optionView;
                currentCheckedPaymentMethod = methodId;
            }
            paymentMethodsLayout.addView(optionView);
        }
    }

    private void nextStep() {
        if (currentCheckedPaymentMethod == -1) {
            return;
        }
        // Creates the order only on the first attempt; after that the cached orderId goes straight
        // to payment.
        if (TextUtils.isEmpty(orderId)) {
            createPayOrderNumber();
        } else {
            goPay(orderId);
        }
    }

    private void createPayOrderNumber() {
        // The dialog stays open into goPay on success and is closed on both failure branches here.
        // Later it is closed either directly or through doOnTerminate.
        ProgressDialogUtils.showProgress(mContext);
        if (apiService == null) {
            apiService = RetrofitManager.createService(LivingPaymentService.class);
        }
        (isTempPayment ? apiService.createTempOrderNumber(tempOrderPostBean) : apiService.createOrderNumber(payParams))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(LivingPaymentConfirmOrderActivity.this))
                .subscribe(resp -> {
                    // A response without data means no order was made; its message is shown, and
                    // orderId stays empty so the next press tries again.
                    if (resp.getData() != null) {
                        orderId = resp.getData().getOrderId();
                        orderNo = resp.getData().getOrderNo();
                        goPay(orderId);
                    } else {
                        CustomToast.makeToast(mContext, resp.getMsg());
                        ProgressDialogUtils.cancelProgress();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.makeNetErrorToast(mContext, resp.getMsg());
                        ProgressDialogUtils.cancelProgress();
                    }
                }).isDisposed();
    }

    /**
     * The title is read at pay time and trimmed, so a title made only of spaces is sent as an
     * empty string.
     */
    private void goPay(String orderId) {
        String invoiceTitle = invoiceTitleEdit.getText().toString().trim();
        LivingPaymentPayingBean payingBean = new LivingPaymentPayingBean(invoiceTitle, orderId, currentCheckedPaymentMethod);
        // Method 0 needs no server call or QR code here, so goPayment gets null for both the QR
        // code and the short URL.
        if (currentCheckedPaymentMethod == 0) {
            ProgressDialogUtils.cancelProgress();
            goPayment(payingBean, null, null);
        } else {
            payForThirdParty(payingBean);
        }
    }

    private void payForThirdParty(LivingPaymentPayingBean payingBean) {
        int payType = payingBean.getPayType();
        // Pay type 999 does not call the pay API; it fetches a QR code through LivingPayHelper and
        // joins it with the order id and a house id.
        if (payType == 999) {
            ProgressDialogUtils.cancelProgress();
            if (isTempPayment) {
                LivingPayHelper.tempPayQRCode(mContext, payingBean.getOrderId(), qrcode -> {
                    // In temp mode the house id comes from tempBean, because payerBean is null in
                    // this mode.
                    goPayment(payingBean, LivingPaymentHelper.payQrcodeConcat((String) qrcode, payingBean.getOrderId(), tempBean.getPayUserHouseId()), "");
                });
            } else {
                LivingPayHelper.payQRCode(mContext, payingBean.getOrderId(), qrcode -> {
                    goPayment(payingBean, LivingPaymentHelper.payQrcodeConcat((String) qrcode, payingBean.getOrderId(), payerBean.getHouseId()), "");
                });
            }
        } else {
            if (apiService == null) {
                apiService = RetrofitManager.createService(LivingPaymentService.class);
            }
            apiService.pay(LivingPaymentHelper.getPayParams(payingBean))
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(LivingPaymentConfirmOrderActivity.this))
                    .filter(it -> {
                        // When a response has no data, its message is shown and the item is
                        // dropped, so goPayment is not reached.
                        if (it.getData() == null) {
                            CustomToast.makeToast(mContext, it.getMsg());
                        }
                        // Even when the item is dropped, doOnTerminate still closes the progress
                        // dialog when the stream completes or fails.
                        return it.getData() != null;
                    })
                    .map(SimpleResp::getData)
                    .doOnTerminate(ProgressDialogUtils::cancelProgress)
                    .subscribe(it -> goPayment(payingBean, PayUtils.decrypt(StringUtils.newString(it.getQrCode())), it.getShortUrl()),
                            new ErrorConsumer() {
                                @Override
                                public void onError(BaseResp resp) {
                                    // Network or server errors only show a toast; orderId stays
                                    // set, so the next press retries payment on the same order.
                                    CustomToast.showError(mContext, resp.getMsg());
                                }
                            }).isDisposed();
        }
    }

    /**
     * Builds the hand-off bean for the payment screen from whichever bean matches the mode, plus
     * the QR code and short URL the caller supplies.
     */
    private void goPayment(LivingPaymentPayingBean payingBean, String qrcode, String shortUrl) {
        LivingPaymentPayInfoBean bean = new LivingPaymentPayInfoBean();
        if (isTempPayment) {
            bean.setOrderNo(orderNo);
            bean.setTotalPrice(tempBean.getTotalPrice());
            bean.setBusinessLabel(tempBean.getBusinessLabel());
            bean.setHouseAddress(tempBean.getHouseAddress());
        } else {
            bean.setOrderNo(orderNo);
            bean.setTotalPrice(orderBean.getTotalPrice());
            bean.setBusinessLabel(orderBean.getBusinessLabel());
            bean.setHouseAddress(orderBean.getHouseAddress());
            // In regular mode the payer's address is replaced by the first bill item's address,
            // but only if that address is non-empty. This changes the payerBean that is passed on
            // below.
            if (payerBean != null) {
                List<LivingPaymentConfirmOrderBillItemBean> payItems = orderBean.getPayItem();
                if (payItems != null && payItems.size() > 0) {
                    String address = payItems.get(0).getItemAddress();
                    if (!TextUtils.isEmpty(address)) {
                        payerBean.setPayUserAddress(address);
                    }
                }
            }
        }
        bean.setQrcode(qrcode);
        bean.setShortUrl(shortUrl);
        bean.setPayerBean(payerBean);
        bean.setPayingBean(payingBean);
        // The mode flag is passed along so the next screen knows which of the two order flows it
        // is in.
        LivingPaymentConfirmPaymentActivity.start(mContext, bean, isTempPayment);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every view id that the ViewBinding class looks up.
        return R.layout.livingpayment_activity_confirm_order;
    }
}
