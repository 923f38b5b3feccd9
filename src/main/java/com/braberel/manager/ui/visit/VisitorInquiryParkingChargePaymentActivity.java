/*
 * Shows a visitor parking-charge order and lets staff complete it, either by confirming an offline
 * payment or by showing a QR code for a third-party payment. setContent reads the bean from the
 * intent and fills the order number and formatted amount. It then picks the layout by payment type
 * and opens a long connection. The confirm button's request and a matching pushed payment result
 * both lead to the success screen, using the orderNo and totalPrice fields that setContent stores.
 * The connection is released in onDestroy.
 */
package com.braberel.manager.ui.visit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.longconnmanager.LMLongConnManager;
import cn.com.uama.longconnmanager.WSConnection;
import cn.com.uama.longconnmanager.WSMessage;
import cn.com.uama.longconnmanager.WSMessageCode;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayResultBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.ui.visit.bean.ParkingConfirmPaymentBean;
import com.braberel.manager.ui.visit.bean.VisitorInquiryParkingChargePaymentBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 类名： 访客问询 - 停车缴费
 */
public class VisitorInquiryParkingChargePaymentActivity extends BaseTitleLoadViewActivity {

    //长连接 接口回调类型
    private final static int LONG_CONN_PAY_RESULT_BUSINESS_CODE = 3;
    /**
     * Intent extra key under which startForResult stores the serializable payment bean and
     * setContent reads it back.
     */
    private final static String EXTRA_PAYMENT_BEAN = "paymentBean";


    @BindView(R.id.order_number)
    TextView orderNumberView;
    @BindView(R.id.money_amount)
    TextView moneyAmountView;

    /**
     * Payer details and their container, shown only when the payment type is 0.
     */
    @BindView(R.id.payer_name)
    TextView payerNameView;
    @BindView(R.id.payer_visit_purpose)
    TextView payerVisitPurposeView;
    @BindView(R.id.offline_pay_layout)
    View offlinePayLayout;

    /**
     * QR image, hint text and their container, shown only for payment types 1 and 3.
     */
    @BindView(R.id.payment_qrcode)
    ImageView paymentQrcodeView;
    @BindView(R.id.payment_hint)
    TextView paymentHintView;
    @BindView(R.id.third_party_pay_layout)
    View thirdPartyPayLayout;


    private VisitorInquiryParkingChargePaymentBean paymentBean;

    /**
     * The push listener and submit both pass these to the success screen, and orderNo is also
     * matched against the serial number in each pushed result.
     */
    private String orderNo;
    private String totalPrice;

    /**
     * Created on the first confirm click and reused for later clicks.
     */
    private VisitorService apiService;
    private WSConnection wsConnection;

    /**
     * Opens this screen for a result; requestCode is passed through UIHelper.jumpForResult
     * unchanged.
     */
    public static void startForResult(Context context, VisitorInquiryParkingChargePaymentBean bean, int requestCode) {
        Intent intent = new Intent(context, VisitorInquiryParkingChargePaymentActivity.class);
        intent.putExtra(EXTRA_PAYMENT_BEAN, bean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.visitor_inquiry_temporary_parking_charge);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.visitor_inquiry_activity_parking_charge_payment;
    }

    @Override
    protected void setContent() {
        paymentBean = (VisitorInquiryParkingChargePaymentBean) getIntent().getSerializableExtra(EXTRA_PAYMENT_BEAN);
        // Without a bean there is nothing to show, so the screen closes before any view is filled
        // or the connection is opened.
        if (paymentBean == null) {
            UIHelper.finish(this);
            return;
        }

        orderNo = StringUtils.newString(paymentBean.getOrderNo());
        orderNumberView.setText(orderNo);
        totalPrice = paymentBean.getTotalPrice();
        moneyAmountView.setText(LivingPaymentHelper.formatMoney(totalPrice));

        // The order fields must already be set at this point, because the connection's listener
        // reads orderNo and totalPrice.
        setupViewsWithPaymentType();
        setupLongConnection();
    }

    /**
     * Opens a long connection using the environment's URL and the stored token. Messages are kept
     * only when the business type is 2, the message comes from the server and the business code is
     * 3. The body is then parsed as a payment result; pay status "1" opens the success screen, and
     * any other status shows a failure toast.
     */
    private void setupLongConnection() {
        wsConnection = LMLongConnManager.newConnection(ApiEnvManager.INSTANCE.getLongConnUrl(),
                LMManagerSharePref.getToken(), new WSConnection.SimpleWSListener() {
                    @Override
                    public void onMessage(WSConnection connection, WSMessage<String> message) {
                        // 根据CODE判断是否是自己需要接收到消息
                        WSMessageCode messageCode = WSMessageCode.parse(message.getCode());
                        // Codes that cannot be parsed are dropped.
                        if (messageCode == null) return;
                        int businessType = messageCode.getBusinessType();
                        int businessCode = messageCode.getBusinessCode();
                        // 服务器主动返回
                        if (businessType == 2
                                && messageCode.isServer() && businessCode == LONG_CONN_PAY_RESULT_BUSINESS_CODE) {
                            LivingPaymentPayResultBean bean = connection.parseBody(message.getBody(), LivingPaymentPayResultBean.class);
                            // A result is acted on only when its serial number equals this
                            // screen's orderNo; a result carrying any other serial number returns
                            // here.
                            if (bean == null || !StringUtils.newString(bean.getSerialNumber()).equals(orderNo)) {
                                return;
                            }
                            if (StringUtils.newString(bean.getPayStatus()).equals("1")) {// 支付成功
                                VisitorInquiryParkingChargeSuccessActivity.start(mContext, orderNo, totalPrice);
                            } else {
                                CustomToast.makeToast(mContext, R.string.livingpayment_payment_failure_hint);
                            }
                        }
                    }
                });
    }

    /**
     * Type 0 fills the payer fields and shows the offline layout. Types 1 and 3 both draw the
     * bean's QR code and show the third-party layout, differing only in the name put into the
     * hint. Any other type changes no layout's visibility.
     */
    private void setupViewsWithPaymentType() {
        int paymentType = paymentBean.getPaymentType();
        if (paymentType == 0) {
            payerNameView.setText(paymentBean.getPayerName());
            payerVisitPurposeView.setText(paymentBean.getPayerVisitPurpose());
            offlinePayLayout.setVisibility(View.VISIBLE);
        } else {
            String content = paymentBean.getQrCode();
            if (paymentType == 1) {
                setupQrcode(content);
                thirdPartyPayLayout.setVisibility(View.VISIBLE);
                paymentHintView.setText(getString(R.string.visitor_inquiry_parking_charge_payment_hint,
                        "\u652f\u4ed8\u5b9d"));
            } else if (paymentType == 3) {
                setupQrcode(content);
                thirdPartyPayLayout.setVisibility(View.VISIBLE);
                paymentHintView.setText(getString(R.string.visitor_inquiry_parking_charge_payment_hint,
                        "\u5fae\u4fe1"));
            }
        }
    }

    /**
     * Draws the content as a 500 by 500 bitmap; if CodeUtils returns null, the image view is left
     * unchanged.
     */
    private void setupQrcode(String content) {
        int width = 500;
        int height = 500;
        Bitmap qrcode = CodeUtils.createImage(content, width, height, null);
        if (qrcode != null) {
            paymentQrcodeView.setImageBitmap(qrcode);
        }
    }

    /**
     * Sends the order id and payment type to confirmPayment. doAfterTerminate closes the progress
     * dialog after both success and error. Success opens the success screen; an error shows the
     * response message.
     */
    @OnClick(R.id.button_confirm)
    public void submit() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(VisitorService.class);
        }
        ProgressDialogUtils.showProgress(mContext);
        apiService.confirmPayment(paymentBean.getOrderId(), paymentBean.getPaymentType())
                .compose(AdvancedRetrofitHelper.<SimpleResp<ParkingConfirmPaymentBean>>rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                }).subscribe(new Consumer<SimpleResp<ParkingConfirmPaymentBean>>() {
            @Override
            public void accept(SimpleResp<ParkingConfirmPaymentBean> resp) throws Exception {
                VisitorInquiryParkingChargeSuccessActivity.start(mContext, orderNo, totalPrice);
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(BaseResp resp) {
                CustomToast.showError(mContext, resp.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wsConnection is still null here if setContent finished early for a missing bean.
        LMLongConnManager.releaseConnection(wsConnection);
    }
}
