/*
 * Shows the last step of a living-payment order and waits for its result over a websocket long
 * connection. The order data comes from a Parcelable bean passed in the intent. setContent fills
 * in the order number, amounts, address and label, and picks a layout by pay type: type 0 shows a
 * payer card for offline payment, while any other type shows QR codes and a share button and also
 * fetches share styling. That styling later restyles the share card and redraws the second QR
 * code. A pay-result push whose serial number matches orderNo opens the success screen or shows a
 * failure toast. When the success screen returns RESULT_OK, this screen passes RESULT_OK back and
 * finishes.
 */
package com.braberel.manager.ui.livingpayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayInfoBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayResultBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPaySuccessResponseBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayerBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayingBean;
import com.braberel.manager.ui.livingpayment.bean.ShareImageBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.braberel.manager.ui.livingpayment.widget.PaymentShareDialog;
import com.braberel.manager.uitls.BitmapUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.PayUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.utils.CommonExtendKt;
import com.belvabex.common.utils.EncodingHandler;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 生活缴费确认支付
 */
public class LivingPaymentConfirmPaymentActivity extends BaseTitleLoadViewActivity {
    /**
     * Intent extra keys written by start and startForResult and read back in setContent and in the
     * websocket listener.
     */
    private static final String EXTRA_INFO_BEAN = "info_bean";
    private static final String EXTRA_FROM_ORDER_DETAIL = "from_order_detail";
    private static final String EXTRA_IS_TEMP_PAYMENT = "isTempPayment";
    /**
     * A pay-result push is a message with business type 2 that comes from the server and carries
     * this business code.
     */
    private static final int LONG_CONN_PAY_RESULT_BUSINESS_CODE = 3;
    /**
     * onActivityResult reacts only to this request code, and only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_SUCCESS = 1;

    @BindView(R.id.steps_view)
    TextView stepsView;
    @BindView(R.id.order_number)
    TextView orderNumberView;
    @BindView(R.id.money_amount)
    TextView moneyAmountView;
    @BindView(R.id.payer_title)
    View payerTitleView;
    @BindView(R.id.payer_name)
    TextView payerNameView;
    @BindView(R.id.payer_identity)
    TextView payerIdentityView;
    @BindView(R.id.payment_contact)
    TextView paymentContactView;
    @BindView(R.id.payer_layout)
    View payerLayout;
    @BindView(R.id.offline_pay_layout)
    View offlinePayLayout;
    @BindView(R.id.payment_qrcode)
    ImageView paymentQrcodeView;
    @BindView(R.id.payment_hint)
    TextView paymentHintView;
    @BindView(R.id.third_party_pay_layout)
    View thirdPartyPayLayout;
    @BindView(R.id.button_share)
    CommonBottomButton shareButton;
    @BindView(R.id.shareOutView)
    LinearLayout shareOutView;
    @BindView(R.id.helpContent)
    TextView helpContent;
    @BindView(R.id.payment_lcsh_qrcode)
    ImageView paymentLcshQrcode;
    @BindView(R.id.tv_house_address)
    TextView houseAddressTv;
    @BindView(R.id.tv_business_label)
    TextView businessLabelTv;
    @BindView(R.id.payMoney)
    TextView payMoney;

    /**
     * Set in setContent, shown on screen, and compared with the serial number of each pay-result
     * push so that pushes for other orders are ignored.
     */
    private String orderNo;
    private String msgShareShortUrl;
    private String totalPrice;
    /**
     * True only when the paying bean's pay type is 999; it is passed to the share dialog.
     */
    private boolean isPayQRCode;

    /**
     * Created lazily by submit or by getShareImageInfo, whichever runs first, and then reused.
     */
    private LivingPaymentService apiService;

    /**
     * Opened at the end of setContent and released in onDestroy.
     */
    private WSConnection wsConnection;

    /**
     * Starts as true and stays true unless getShareImageInfo succeeds; there it becomes true only
     * when wxShareStatus equals 1, and a missing status counts as 0.
     */
    private boolean showWechatShare = true;
    private boolean isTempPayment;

    /**
     * Read from the intent in setContent, which closes the screen when the bean or its paying bean
     * is null, so the later methods read getPayingBean without a check.
     */
    LivingPaymentPayInfoBean infoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.livingpayment_activity_confirm_payment;
    }

    /**
     * EXTRA_FROM_ORDER_DETAIL is not set here, so the websocket listener reads it as false.
     */
    public static void start(Context context, LivingPaymentPayInfoBean infoBean, boolean isTempPayment) {
        Intent intent = new Intent(context, LivingPaymentConfirmPaymentActivity.class);
        intent.putExtra(EXTRA_INFO_BEAN, infoBean);
        intent.putExtra(EXTRA_INFO_BEAN, infoBean);
        intent.putExtra(EXTRA_IS_TEMP_PAYMENT, isTempPayment);
        UIHelper.jump(context, intent);
    }

    /**
     * Opens the screen for a result, so the caller receives RESULT_OK once the success screen has
     * reported success.
     */
    public static void startForResult(Context context, LivingPaymentPayInfoBean infoBean,
                                      boolean fromOrderDetail, boolean isTempPayment, int requestCode) {
        Intent intent = new Intent(context, LivingPaymentConfirmPaymentActivity.class);
        intent.putExtra(EXTRA_INFO_BEAN, infoBean);
        intent.putExtra(EXTRA_FROM_ORDER_DETAIL, fromOrderDetail);
        intent.putExtra(EXTRA_IS_TEMP_PAYMENT, isTempPayment);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.livingpayment_title);
    }

    @Override
    protected void setContent() {
        isTempPayment = getIntent().getBooleanExtra(EXTRA_IS_TEMP_PAYMENT, false);

        // Without the bean there is nothing to show, so the screen closes before any view is
        // filled in.
        infoBean = getIntent().getParcelableExtra(EXTRA_INFO_BEAN);
        if (infoBean == null) {
            UIHelper.finish(this);
            return;
        }

        stepsView.setText(LivingPaymentHelper.getStepsText(mContext, 3));

        orderNo = StringUtils.newString(infoBean.getOrderNo());
        orderNumberView.setText(orderNo);
        totalPrice = infoBean.getTotalPrice();
        msgShareShortUrl = infoBean.getShortUrl();


        moneyAmountView.setText(LivingPaymentHelper.formatMoney(totalPrice));
        payMoney.setText(LivingPaymentHelper.formatMoney(totalPrice));
        // Address and label are overwritten only when non-empty; otherwise the text from the
        // layout stays.
        if (!TextUtils.isEmpty(infoBean.getHouseAddress())) {
            houseAddressTv.setText(infoBean.getHouseAddress());
        }

        if (!TextUtils.isEmpty(infoBean.getBusinessLabel())) {
            businessLabelTv.setText(infoBean.getBusinessLabel());
        }

        // The button's listener must return a value, here null; a tap snapshots the share card and
        // opens the share dialog.
        shareButton.setButtonClickListener(() -> {
            share();
            return null;
        });

        LivingPaymentPayingBean payingBean = infoBean.getPayingBean();
        // A bean without paying details also closes the screen, because setupViewsWithPayMethod
        // and submit both read it.
        if (payingBean == null) {
            UIHelper.finish(this);
            return;
        }
        // Share styling is fetched only for non-zero pay types, the same types for which
        // setupViewsWithPayMethod shows the share button.
        if (payingBean.getPayType() != 0) {
            getShareImageInfo();
        }
        // pay type 999: payment by receiving QR code
        isPayQRCode = payingBean.getPayType() == 999;

        // orderNo and totalPrice are assigned above, before the connection opens, because the
        // listener compares against orderNo and forwards totalPrice.
        setupViewsWithPayMethod();
        setupLongConnection();
    }

    private void setupLongConnection() {
        // The connection is opened on the environment's long-connection URL and authenticated with
        // the stored token.
        wsConnection = LMLongConnManager.newConnection(ApiEnvManager.INSTANCE.getLongConnUrl(), LMManagerSharePref.getToken(), new WSConnection.SimpleWSListener() {
            @Override
            public void onMessage(WSConnection connection, WSMessage<String> wsMessage) {
                // Example: a parsed code with business type 2, sent by the server, with business
                // code 3 is handled as a pay result; every other message, including one whose code
                // fails to parse, is ignored.
                WSMessageCode wsMessageCode = WSMessageCode.parse(wsMessage.getCode());
                if (wsMessageCode != null) {
                    int businessType = wsMessageCode.getBusinessType();
                    int businessCode = wsMessageCode.getBusinessCode();
                    if (businessType == 2 && wsMessageCode.isServer() && businessCode == LONG_CONN_PAY_RESULT_BUSINESS_CODE) {
                        LivingPaymentPayResultBean resultBean = connection.parseBody(wsMessage.getBody(), LivingPaymentPayResultBean.class);
                        if (resultBean != null && StringUtils.newString(resultBean.getSerialNumber()).equals(orderNo)) {
                            // Status "1" opens the success screen with REQUEST_CODE_SUCCESS; any
                            // other status shows the failure toast and leaves this screen open.
                            if (StringUtils.newString(resultBean.getPayStatus()).equals("1")) {
                                // Read when the message arrives; it is false when the screen was
                                // launched through start.
                                boolean fromOrderDetail = getIntent().getBooleanExtra(EXTRA_FROM_ORDER_DETAIL, false);
                                LivingPaymentPaymentSuccessActivity.startForResult(mContext, orderNo, totalPrice, fromOrderDetail, isTempPayment, REQUEST_CODE_SUCCESS);
                            } else {
                                CustomToast.makeToast(mContext, R.string.livingpayment_payment_failure_hint);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据支付方式控制界面显示
     */
    private void setupViewsWithPayMethod() {
        int payType = infoBean.getPayingBean().getPayType();

        // Type 0 is offline payment: the payer card appears only for a payer bean with a non-empty
        // payer id, and the share button is hidden.
        if (payType == 0) {
            LivingPaymentPayerBean payerBean = infoBean.getPayerBean();
            if (payerBean != null && !TextUtils.isEmpty(payerBean.getPayerId())) {
                payerNameView.setText(StringUtils.newString(payerBean.getPayerName()));
                payerIdentityView.setText(StringUtils.newString(payerBean.getPayerIdentity()));
                // The contact label is shown only when the payer is marked as a contact.
                if (payerBean.isContact()) {
                    paymentContactView.setVisibility(View.VISIBLE);
                } else {
                    paymentContactView.setVisibility(View.GONE);
                }
                payerTitleView.setVisibility(View.VISIBLE);
                payerLayout.setVisibility(View.VISIBLE);
            } else {
                payerTitleView.setVisibility(View.GONE);
                payerLayout.setVisibility(View.GONE);
            }
            offlinePayLayout.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        } else {
            // Every non-zero type shows the share button; if the QR content is empty the method
            // returns here, so the QR layout and hints stay unset.
            shareButton.setVisibility(View.VISIBLE);

            String qrcodeContent = infoBean.getQrcode();
            if (qrcodeContent == null || qrcodeContent.isEmpty()) {
                return;
            }
            // Both QR images are drawn from the same content at 310 px, the first with a bundled
            // logo and the second plain; getShareImageInfo may later replace the second.
            setupQrcode(qrcodeContent);
            setupQrcode2(qrcodeContent);
            thirdPartyPayLayout.setVisibility(View.VISIBLE);

            String hint;
            // The hint is chosen by the PayUtils kind checks, in order; a type that matches none
            // of them leaves both hint views unchanged.
            if (PayUtils.isAlipayKind(payType)) {
                hint = getString(R.string.livingpayment_payment_hint, "支付宝");
                paymentHintView.setText(hint);
                helpContent.setText(hint);
            } else if (PayUtils.isWechatPayKind(payType)) {
                hint = getString(R.string.livingpayment_payment_hint, "微信");
                paymentHintView.setText(hint);
                helpContent.setText(hint);
            } else if (PayUtils.isQRCodePayKind(payType)) {
                paymentHintView.setText(R.string.livingpayment_receive_payment_qrcode_hint);
                helpContent.setText(R.string.livingpayment_receive_payment_qrcode_hint);
            }
        }
    }

    private void setupQrcode(String qrcodeContent) {
        // The logo drawable is converted to a bitmap and drawn into a 310x310 code; if the result
        // is null, the view keeps its current image.
        Bitmap qrcodeBitmap = CodeUtils.createImage(qrcodeContent, 310, 310,
                com.braberel.manager.uitls.BitmapUtils.drawableToBitmap(mContext, R.drawable.icon_qrcode_logo));
        if (qrcodeBitmap != null) {
            paymentQrcodeView.setImageBitmap(qrcodeBitmap);
        }
    }

    private void setupQrcode2(String qrcodeContent) {
        // Draws a 310 px code with no margin and no logo.
        Bitmap qrcodeBitmap = EncodingHandler.createQRCodeNoMargin(qrcodeContent, 310);
        if (qrcodeBitmap != null) {
            paymentLcshQrcode.setImageBitmap(qrcodeBitmap);
        }
    }

    @OnClick(R.id.button_contact_payer)
    public void contactPayer() {
        // Nothing happens when there is no payer bean; otherwise the payer's phone number is
        // handed to DialogManager.sendCall.
        LivingPaymentPayerBean payerBean = infoBean.getPayerBean();
        if (payerBean != null) {
            DialogManager.sendCall(this, payerBean.getPayerPhone());
        }
    }

    @OnClick(R.id.button_confirm)
    public void submit() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(LivingPaymentService.class);
        }
        // The progress dialog is cancelled in doOnTerminate. A response with null data is filtered
        // out, but the stream still completes, so the dialog closes in that case too.
        ProgressDialogUtils.showProgress(mContext);
        // Payment parameters are built from the paying bean; on error, the server's message is
        // shown as a toast.
        apiService.pay(LivingPaymentHelper.getPayParams(infoBean.getPayingBean()))
                .compose(AdvancedRetrofitHelper.<SimpleResp<LivingPaymentPaySuccessResponseBean>>rxObservableTransformer(this))
                .filter(resp -> resp.getData() != null)
                .map(SimpleResp::getData)
                .doOnTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(bean -> {
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the success screen returning RESULT_OK closes this screen, and RESULT_OK is passed
        // on to the caller of startForResult.
        if (requestCode == REQUEST_CODE_SUCCESS && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            UIHelper.finish(this);
        }
    }

    private void share() {
        // The drawing cache is copied before it is destroyed, because the shared bitmap must
        // outlive the cache; when the cache is null, nothing is shared.
        shareOutView.setDrawingCacheEnabled(true);
        if (shareOutView.getDrawingCache() != null) {
            Bitmap shareBitmap = Bitmap.createBitmap(shareOutView.getDrawingCache());
            shareOutView.destroyDrawingCache();
            shareOutView.setDrawingCacheEnabled(false);

            LivingPaymentPayerBean payerBean = infoBean.getPayerBean();
            // The message is formatted with the payer's address and the short URL; without a payer
            // bean, the address and the phone number become empty strings.
            String msgShare = getString(R.string.livingpayment_msg_share, payerBean != null ? payerBean.getPayUserAddress() : "",
                    msgShareShortUrl);
            realShare(msgShare, shareBitmap, payerBean != null ? StringUtils.newString(payerBean.getPayerPhone()) : "");
        }
    }

    private void realShare(String message, Bitmap shareBitmap, String payerPhone) {
        // The dialog receives the snapshot, the message, the payer's phone, and both flags as they
        // stand when the share starts.
        PaymentShareDialog shareDialog = PaymentShareDialog.Companion.getInstance(shareBitmap, message,
                payerPhone, isPayQRCode, showWechatShare);
        shareDialog.show(getSupportFragmentManager(), "PaymentShareDialog");
    }

    private void getShareImageInfo() {
        if (apiService == null) {
            apiService = RetrofitManager.createService(LivingPaymentService.class);
        }
        apiService.getShareImageInfo()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    if (resp != null && resp.getData() != null) {
                        // Example: a wxShareStatus of 1 keeps the share option on, while 0, null
                        // or any other value turns it off.
                        showWechatShare = 1 == CommonExtendKt.safe(resp.getData().getWxShareStatus(), 0);
                        // A background image URL, when present, is loaded as a bitmap and set as
                        // the background of shareOutView, so later share snapshots include it.
                        if (!TextUtils.isEmpty(resp.getData().getBackImg())) {
                            Glide.with(mContext).load(resp.getData().getBackImg()).asBitmap().error(R.drawable.share_lcsh_qrcode_bg).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                    shareOutView.setBackground(drawable);
                                }
                            });
                        }
                        String text = infoBean.getQrcode();
                        // A logo QR code is built only when both the logo URL and the QR content
                        // are non-empty; it replaces the plain code set by setupQrcode2.
                        if (!TextUtils.isEmpty(resp.getData().getLogoImg()) && !TextUtils.isEmpty(text)) {
                            Glide.with(mContext).load(resp.getData().getLogoImg()).asBitmap().error(R.drawable.icon_qrcode_lcsh_logo).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Bitmap qrcodeBitmap = CodeUtils.createImage(infoBean.getQrcode(), 310, 310,
                                            bitmap);
                                    if (qrcodeBitmap != null) {
                                        paymentLcshQrcode.setImageBitmap(qrcodeBitmap);
                                    }
                                }
                            });
                        }
                    }
                }, new ErrorConsumer() {
                    // Errors are ignored, so the defaults stay: the share option remains on, and
                    // the plain QR code and the layout background remain.
                    @Override
                    public void onError(BaseResp resp) {
                    }
                }).isDisposed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection opened at the end of setContent.
        LMLongConnManager.releaseConnection(wsConnection);
    }
}
