/*
 * Completes a business order: it reads the order detail passed in by startForResult, chooses which
 * payment inputs to show from the pay status and order category, collects up to four photos and a
 * memo, checks the entered amounts against the amount due, and posts the finish request. The flow
 * is onCreate (setPayLayout, then setTabPay(0)), then tab taps through onClick, which set
 * currentTab, then the commit button. The commit button runs onCommit, then doFinishOrder, which
 * uploads images if any, then submitFormData, which sets RESULT_OK with the returned bean and
 * finishes. Shared state links these steps: currentTab and the fee totals feed onCommit, and the
 * photo list and urls filled in onActivityResult feed the upload.
 */
package com.braberel.manager.ui.businessorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.businessorder.api.BusinessOrderService;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderDetailBean;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;

import uama.hangzhou.image.album.Matisse;

@ContentView(R.layout.layout_order_complete)
public class BusinessOrderCompleteActivity extends BaseActivity {

    /**
     * Request code for the image chooser; its result appends photos to selectedPhotos.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Request code for the PhotoPagerActivity preview; its result replaces selectedPhotos with the
     * list the preview returns.
     */
    public static final int REQUEST_CODE_TWO = 2;
    /**
     * Key of the updated detail bean in the result intent; getResultDetailBean reads it back for
     * the caller.
     */
    private static final String RESULT_EXTRA_DETAIL_BEAN = "detail_bean";
    /**
     * Key of the incoming detail bean; onCreate reads it, and setPayLayout dereferences it at
     * once, so the extra must be present.
     */
    private static final String EXTRA_DATA = "data";

    /**
     * The caller picks the request code; on a successful finish it gets RESULT_OK and can read the
     * new bean with getResultDetailBean.
     */
    public static void startForResult(Context context, BusinessOrderDetailBean detailBean, int requestCode) {
        Intent intent = new Intent(context, BusinessOrderCompleteActivity.class);
        intent.putExtra(EXTRA_DATA, detailBean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Shows the order money, set only when that money is non-empty and non-zero.
     */
    @ViewInject(R.id.pay_count)
    TextView pay_count;
    @ViewInject(R.id.pay_cash)
    TextView pay_cash;
    @ViewInject(R.id.pay_ticket)
    TextView pay_ticket;
    @ViewInject(R.id.pay_mix)
    TextView pay_mix;
    /**
     * Coupon inputs; setTabPay shows them for the coupon and mixed tabs.
     */
    @ViewInject(R.id.pay_ticket_layout)
    LinearLayout pay_ticket_layout;
    /**
     * Cash input row; setTabPay shows it for the cash and mixed tabs.
     */
    @ViewInject(R.id.pay_cash_layout)
    RelativeLayout pay_cash_layout;

    /**
     * The four photo slots are added to imgs in this order, so slot i always displays
     * selectedPhotos.get(i).
     */
    @ViewInject(R.id.order_homerepair_img1)
    ImageView img1;
    @ViewInject(R.id.order_homerepair_img2)
    ImageView img2;
    @ViewInject(R.id.order_homerepair_img3)
    ImageView img3;
    @ViewInject(R.id.order_homerepair_img4)
    ImageView img4;

    @ViewInject(R.id.complet_memo_edit)
    EditText complet_memo_edit;

    @ViewInject(R.id.layout_comlete_btn)
    TextView layout_comlete_btn;
    /**
     * Cash received; prefilled by setPayLayout with the order money, or "0" when there is none.
     */
    @ViewInject(R.id.payment_edit)
    EditText payment_edit;
    /**
     * Coupon count; an empty value is sent as "0".
     */
    @ViewInject(R.id.payment_ticket_edit)
    EditText payment_ticket_edit;
    /**
     * Total coupon value, compared with the amount due in the coupon and mixed tabs.
     */
    @ViewInject(R.id.payment_money_edit)
    EditText payment_money_edit;
    /**
     * Payment input block, hidden for paid orders and special sub-codes.
     */
    @ViewInject(R.id.pay_input_layout)
    LinearLayout pay_input_layout;
    @ViewInject(R.id.should_pay_layout)
    LinearLayout should_pay_layout;

    /**
     * Labor and material block, shown only for unpaid home or park repair orders.
     */
    @ViewInject(R.id.service_pay_layout)
    RelativeLayout service_pay_layout;// 服务部分布局

    @ViewInject(R.id.pay_type)
    TextView pay_type;// 支付方式

    @ViewInject(R.id.tx_service_allPayMoney)
    TextView tx_service_allPayMoney;// 服务-应付总额

    @ViewInject(R.id.edit_service_rengong)
    EditText edit_service_rengong;// 服务-人工

    @ViewInject(R.id.edit_service_cailiao)
    EditText edit_service_cailiao;// 服务-材料

    /**
     * Raw trimmed text captured in each watcher's afterTextChanged and parsed by setAllMoney.
     */
    private String rengong_s;// 人工费用字符串
    private String cailiao_s;// 材料费用字符串

    BusinessOrderDetailBean orderDetailBean;

    private BusinessOrderService apiService;

    List<ImageView> imgs = new ArrayList<>();
    /**
     * Local paths of the chosen photos, in slot order; the preview screen receives this list and
     * returns its replacement.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();

    // 用来存放地址 压缩图片
    private String[] urls;
    // 当前选中的是哪种支付方式
    private int currentTab;

    /**
     * Slots still free, passed to the chooser as its limit; it starts at 4, drops by each batch
     * chosen (3 chosen leaves 1), is clamped at 0, and resets after a preview result.
     */
    public int canUpload = 4;

    private BigDecimal rengong = new BigDecimal(0);
    private BigDecimal cailiao = new BigDecimal(0);
    /**
     * Labor plus material, recomputed on each fee edit; onCommit compares payments for home and
     * park repair orders against it.
     */
    private BigDecimal allMoney = new BigDecimal(0);// 应付总额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // mContext is used by the listeners, toasts and Glide below, so it is set before any of
        // them can run.
        mContext = this;

        Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.setTitle("完成处理");

        // Must be read before setPayLayout, which branches on the bean's money, status and codes.
        orderDetailBean = getIntent().getParcelableExtra(EXTRA_DATA);

        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
        imgs.add(img4);
        // All four clicks are routed to this activity's onClick, which maps view ids to tabs or to
        // onCommit.
        pay_cash.setOnClickListener(this);
        pay_ticket.setOnClickListener(this);
        pay_mix.setOnClickListener(this);
        layout_comlete_btn.setOnClickListener(this);
        setPayLayout();

        // Keeps the labor fee a valid amount while typing: at most two decimals, "0." in place of
        // a lone dot, no leading zero before a digit, and at most five integer digits. Each
        // setText here fires this watcher again with the corrected text, so the rules settle over
        // nested calls.
        edit_service_rengong.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Read before any setText, because setText moves the cursor; the digit-limit
                // branches use it to find the digit just typed.
                int selectionEnd = edit_service_rengong.getSelectionEnd();

                // 处理输入的数字格式
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edit_service_rengong.setText(s);
                    edit_service_rengong.setSelection(s.length());
                }

                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_service_rengong.setText(s);
                    edit_service_rengong.setSelection(2);
                }

                // "05" collapses to "0", while "0.5" is kept because its second character is the
                // dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_service_rengong.setText(s.subSequence(0, 1));
                        edit_service_rengong.setSelection(1);
                    }
                }

                if (s.toString().contains(".")) {
                    // An edge dot is left alone; for "12." split gives a single element, so
                    // splitStr[1] below would not exist.
                    if (s.toString().startsWith(".")) {
                        return;
                    }
                    if (s.toString().endsWith(".")) {
                        return;
                    }

                    String[] splitStr = s.toString().split("\\.");
                    // Too many integer digits: the digit at the cursor is removed. With "12345.6"
                    // and a "9" typed at position 3, the part "129345" becomes "12" + "345", and
                    // the cursor goes to 2.
                    if (splitStr[0].length() > 5) {

                        if (selectionEnd == 1) {
                            s = splitStr[0].substring(1, 6);
                        }
                        if (selectionEnd >= 6) {
                            s = splitStr[0].substring(0, 5);
                        }

                        if (selectionEnd > 0 && selectionEnd < 6) {
                            s = splitStr[0].toString().substring(0, selectionEnd - 1)
                                    + splitStr[0].toString().substring(selectionEnd, 6);
                        }
                        int i;
                        if (selectionEnd != 0) {
                            i = selectionEnd - 1;
                        } else {
                            i = selectionEnd;
                        }

                        edit_service_rengong.setText(s + "." + splitStr[1]);
                        edit_service_rengong.setSelection(Math.min(i, s.length() + 1 + splitStr[1].length()));
                    }
                }

                // The same trimming without a decimal part: typing a sixth digit at the end of
                // "12345" gives selectionEnd 6, so the text stays "12345" and the cursor goes to
                // 5.
                if (!s.toString().contains(".")) {
                    // 整数部分最多为 5 位
                    if (s.length() > 5) {

                        if (selectionEnd == 1) {
                            s = s.toString().substring(1, 6);
                        }
                        if (selectionEnd == 6) {
                            s = s.toString().substring(0, 5);
                        }

                        if (selectionEnd > 1 && selectionEnd < 6) {
                            s = s.toString().substring(0, selectionEnd - 1)
                                    + s.toString().substring(selectionEnd, 6);
                        }
                        int i;
                        if (selectionEnd != 0) {
                            i = selectionEnd - 1;
                        } else {
                            i = selectionEnd;
                        }
                        edit_service_rengong.setText(s);
                        edit_service_rengong.setSelection(i);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, nested ones included, so the total always follows the
                // latest text.
                rengong_s = edit_service_rengong.getText().toString().trim();
                setAllMoney();
            }
        });
        // Applies the same rules to the material fee. After dropping a leading zero it returns at
        // once and leaves the nested setText call to apply the remaining rules.
        edit_service_cailiao.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int selectionEnd = edit_service_cailiao.getSelectionEnd();

                // 处理输入的数字格式
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    edit_service_cailiao.setText(s);
                    edit_service_cailiao.setSelection(s.length());
                }

                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_service_cailiao.setText(s);
                    edit_service_cailiao.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_service_cailiao.setText(s.subSequence(0, 1));
                        edit_service_cailiao.setSelection(1);
                        return;
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        return;
                    }
                    if (s.toString().endsWith(".")) {
                        return;
                    }

                    String[] splitStr = s.toString().split("\\.");
                    if (splitStr[0].length() > 5) {

                        if (selectionEnd == 1) {
                            s = splitStr[0].substring(1, 6);
                        }
                        if (selectionEnd == 6) {
                            s = splitStr[0].substring(0, 5);
                        }

                        if (selectionEnd > 0 && selectionEnd < 6) {
                            s = splitStr[0].toString().substring(0, selectionEnd - 1)
                                    + splitStr[0].toString().substring(selectionEnd, 6);
                        }
                        int i;
                        if (selectionEnd != 0) {
                            i = selectionEnd - 1;
                        } else {
                            i = selectionEnd;
                        }

                        edit_service_cailiao.setText(s + "." + splitStr[1]);
                        edit_service_cailiao.setSelection(i);
                    }
                }

                if (!s.toString().contains(".")) {
                    // 整数部分最多为 5 位
                    if (s.length() > 5) {

                        if (selectionEnd == 1) {
                            s = s.toString().substring(1, 6);
                        }
                        if (selectionEnd == 6) {
                            s = s.toString().substring(0, 5);
                        }

                        if (selectionEnd > 1 && selectionEnd < 6) {
                            s = s.toString().substring(0, selectionEnd - 1)
                                    + s.toString().substring(selectionEnd, 6);
                        }
                        int i;
                        if (selectionEnd != 0) {
                            i = selectionEnd - 1;
                        } else {
                            i = selectionEnd;
                        }
                        edit_service_cailiao.setText(s);
                        edit_service_cailiao.setSelection(i);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                cailiao_s = edit_service_cailiao.getText().toString().trim();
                setAllMoney();
            }
        });
        // Cash is the starting tab, which also sets currentTab to 0 before any commit.
        setTabPay(0);

        AndroidUtils.setPricePointMax(payment_edit);
        AndroidUtils.setPricePointMax(payment_money_edit);

        // position is copied into a final local so each listener keeps its own slot index.
        for (int i = 0; i < imgs.size(); i++) {
            final int position = i;
            imgs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A slot that holds a photo opens the preview at that index with deleting
                    // enabled. An empty slot opens the chooser, limited to canUpload images.
                    if (selectedPhotos.size() > position) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", selectedPhotos);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, REQUEST_CODE_TWO);
                    } else {
                        SelectImageUtils.goToChooseImageInActivity(BusinessOrderCompleteActivity.this, canUpload, false, REQUEST_CODE);
                    }
                }
            });
        }
        EditTextUtils.limit(complet_memo_edit, 300, "内容最多输入300字");
        // Created last; it is only used by submitFormData, after a commit.
        apiService = RetrofitManager.createService(BusinessOrderService.class);
    }

    /**
     * 处理服务费用
     */
    private void setAllMoney() {
        // Both fees are reset first, so a cleared field counts as 0. A non-empty string is parsed
        // by BigDecimal, which reads "0." as 0. For example, labor "12.5" plus material "3.25"
        // shows 15.75.
        rengong = new BigDecimal(0);
        cailiao = new BigDecimal(0);
        if (!TextUtils.isEmpty(rengong_s)) {
            if (rengong_s.equals("0.")) {
                rengong = new BigDecimal(0);
            } else if ("0.0".equals(rengong_s)) {
                rengong = new BigDecimal(0);
            } else if ("0.00".equals(rengong_s)) {
                rengong = new BigDecimal(0);
            }
            rengong = new BigDecimal(rengong_s);
        }

        if (!TextUtils.isEmpty(cailiao_s)) {
            if (cailiao_s.equals("0.")) {
                cailiao = new BigDecimal(0);
            } else if ("0.0".equals(cailiao_s)) {
                cailiao = new BigDecimal(0);
            } else if ("0.00".equals(cailiao_s)) {
                cailiao = new BigDecimal(0);
            }
            cailiao = new BigDecimal(cailiao_s);
        }
        allMoney = rengong.add(cailiao);
        tx_service_allPayMoney.setText(allMoney + "");
    }

    /**
     * These four sub-codes hide the payment inputs, and onCommit submits them without the confirm
     * dialog.
     */
    private boolean isSpecial() {
        String subCode = orderDetailBean.getSubCode();
        return "100".equals(subCode) || "106".equals(subCode) || "829".equals(subCode) || "861".equals(subCode);
    }

    /**
     * Later checks override earlier ones: a special sub-code hides both payment blocks, and a home
     * or park repair order swaps the amount due for the labor and material block. A paid order
     * hides all three blocks.
     */
    private void setPayLayout() {
        String orderMoney = orderDetailBean.getOrderMoney();

        // An empty order money, or one that Utils.getFloat reads as 0, leaves pay_count untouched
        // and prefills cash with "0".
        if (TextUtils.isEmpty(orderMoney) || Utils.getFloat(orderMoney) == 0) {
            payment_edit.setText("0");
        } else {
            pay_count.setText(orderMoney);
            payment_edit.setText(orderMoney);
        }

        if (!hasPaid()) {

            if (TextUtils.isEmpty(orderMoney) || "0".equals(orderMoney) || "0.0".equals(orderMoney) || "0.00".equals(orderMoney)) {
                should_pay_layout.setVisibility(View.GONE);
            }

            pay_input_layout.setVisibility(View.VISIBLE);

            if (isSpecial()) {
                should_pay_layout.setVisibility(View.GONE);
                pay_input_layout.setVisibility(View.GONE);
            }

            if (isHomeFixOrParkFix()) {
                should_pay_layout.setVisibility(View.GONE);
                service_pay_layout.setVisibility(View.VISIBLE);
            } else {
                service_pay_layout.setVisibility(View.GONE);
            }
        } else {
            should_pay_layout.setVisibility(View.GONE);
            pay_input_layout.setVisibility(View.GONE);
            service_pay_layout.setVisibility(View.GONE);
        }
    }

    private boolean isHomeFixOrParkFix() {
        String customName = orderDetailBean.getCustomName();
        // True only for sub-code "101" with one of the three listed custom names.
        return "101".equals(orderDetailBean.getSubCode()) && ("居家维修".equals(customName) || "园区维修".equals(customName) || "小区报修".equals(customName));
    }

    private boolean hasPaid() {
        // Paid status is decided by an exact match on the status string; any other value counts as
        // unpaid.
        return "已支付".equals(orderDetailBean.getPayStatus());
    }

    /**
     * An empty amount or a lone "." counts as 0.
     */
    private static BigDecimal toDecimal(String text) {
        // Any other text must be a valid BigDecimal literal, or the constructor throws
        // NumberFormatException.
        return TextUtils.isEmpty(text) || ".".equals(text) ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /**
     * 校验支付填写是否符合要求
     */
    private void onCommit() {

        String cash = Utils.getNumberText(payment_edit);
        String couponNum = Utils.getNumberText(payment_ticket_edit);
        String couponValue = Utils.getNumberText(payment_money_edit);
        String orderMoney = orderDetailBean.getOrderMoney();

        // The fee fields are parsed again at commit time for the laborFee and materialFee
        // parameters; allMoney still holds the total from the last setAllMoney run.
        if (!TextUtils.isEmpty(Utils.getText(edit_service_cailiao))) {
            cailiao = new BigDecimal(edit_service_cailiao.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(Utils.getText(edit_service_rengong))) {
            rengong = new BigDecimal(edit_service_rengong.getText().toString().trim());
        }

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderDetailBean.getId());
        if (!hasPaid()) {
            boolean haveMoney = false;
            // The order has money to collect unless it is empty or one of the three listed zero
            // spellings.
            if (!TextUtils.isEmpty(orderMoney) && !"0".equals(orderMoney) && !"0.0".equals(orderMoney) && !"0.00".equals(orderMoney)) {
                haveMoney = true;
            }
            // Home and park repair orders compare the payment with allMoney, the labor plus
            // material total, rather than the order money.
            if (isHomeFixOrParkFix()) {// 居家维修和园区维修的情况
                // 支付类型 0:现金 1:团购券 2:混合

                params.put("laborFee", String.valueOf(rengong));// 人工费
                params.put("materialFee", String.valueOf(cailiao));// 材料费
                switch (currentTab) {
                    case 0:
                        // 现金
                        BigDecimal curNum_0 = toDecimal(cash);
                        // compareTo ignores scale, so cash "15.750" matches an allMoney of 15.75,
                        // while "15.7" is rejected.
                        if (allMoney.compareTo(curNum_0) != 0) {
                            CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                            return;
                        }
                        // A bare dot or "0." is sent as "0".
                        if (!TextUtils.isEmpty(cash) && !".".equals(cash) && !"0.".equals(cash)) {
                            params.put("cash", cash);
                        } else {
                            params.put("cash", "0");
                        }
                        break;
                    case 1:
                        // 团购券
                        BigDecimal curNum_1 = toDecimal(couponValue);

                        // compareTo(...) == 1 means a positive value. A coupon value with no count
                        // or a zero count is rejected, as is a count with no value.
                        if ((couponNum.equals("0") || TextUtils.isEmpty(couponNum))
                                && curNum_1.compareTo(new BigDecimal(0)) == 1) {
                            CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                            return;
                        } else if (!TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                            CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                            return;
                        }

                        if (allMoney.compareTo(curNum_1) != 0) {
                            CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                            return;
                        }
                        if (TextUtils.isEmpty(couponNum)) {
                            params.put("couponNum", "0");
                        } else {
                            params.put("couponNum", couponNum);
                        }

                        if (TextUtils.isEmpty(couponValue) || ".".equals(couponValue) || "0.".equals(couponValue)) {
                            params.put("couponValue", "0");
                        } else {
                            params.put("couponValue", couponValue);
                        }
                        break;
                    case 2:
                        // 混合（现金+团购券）
                        BigDecimal curNum_2 = toDecimal(cash);
                        BigDecimal curNum_3 = toDecimal(couponValue);
                        // Mixed payment must add up: cash 10 plus coupons 5.75 equals an allMoney
                        // of 15.75.
                        BigDecimal curNum_4 = curNum_2.add(curNum_3);

                        if ((couponNum.equals("0") || TextUtils.isEmpty(couponNum))
                                && curNum_3.compareTo(new BigDecimal(0)) == 1) {
                            CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                            return;
                        } else if (!TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                            CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                            return;
                        }

                        if (allMoney.compareTo(curNum_4) != 0) {
                            CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                            return;
                        }
                        if (!TextUtils.isEmpty(cash) && !".".equals(cash) && !"0.".equals(cash)) {
                            params.put("cash", cash);
                        } else {
                            params.put("cash", "0");
                        }

                        if (TextUtils.isEmpty(couponNum)) {
                            params.put("couponNum", "0");
                        } else {
                            params.put("couponNum", couponNum);
                        }

                        if (TextUtils.isEmpty(couponValue) || ".".equals(couponValue) || "0.".equals(couponValue)) {
                            params.put("couponValue", "0");
                        } else {
                            params.put("couponValue", couponValue);
                        }

                        break;
                }
            } else {// 其他类型
                // 应收金额只在有金额时参与比较
                BigDecimal curNum = haveMoney ? new BigDecimal(orderMoney) : BigDecimal.ZERO;
                switch (currentTab) {
                    case 0:
                        // 现金
                        if (haveMoney) {
                            // Empty cash is rejected while money is due; a dot or "0." is read as
                            // 0, so it passes only if the amount due compares equal to 0. Cash
                            // "50.00" passes for order money "50".
                            if (TextUtils.isEmpty(cash)) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            } else if (".".equals(cash) || "0.".equals(cash)) {
                                cash = "0";
                            }
                            BigDecimal curNum_0 = new BigDecimal(cash);
                            if (curNum_0.compareTo(curNum) != 0) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(cash) && !".".equals(cash) && !"0.".equals(cash)) {
                            params.put("cash", cash);
                        } else {
                            params.put("cash", "0");
                        }
                        break;
                    case 1:
                        // 团购券
                        if (haveMoney) {
                            // The three checks reject a count without a value, both fields empty,
                            // and a value without a count, so only a filled pair reaches the
                            // comparison below.
                            if (!TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                                return;
                            } else if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            } else if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                                return;
                            }
                            if (".".equals(couponValue) || "0.".equals(couponValue)) {
                                couponValue = "0";
                            }

                            BigDecimal curNum_0 = new BigDecimal(couponValue);
                            if (curNum_0.compareTo(curNum) != 0) {
                                CustomToast.makeToast(mContext, "输入总金额与应收金额不一致，请重新填写");
                                return;
                            }
                        }

                        if (TextUtils.isEmpty(couponNum)) {
                            params.put("couponNum", "0");
                        } else {
                            params.put("couponNum", couponNum);
                        }

                        if (TextUtils.isEmpty(couponValue) || ".".equals(couponValue) || "0.".equals(couponValue)) {
                            params.put("couponValue", "0");
                        } else {
                            params.put("couponValue", couponValue);
                        }
                        break;
                    case 2:
                        // 混合（现金+团购券）
                        if (haveMoney) {
                            // Rejects all three fields empty and a half-filled coupon pair; blank
                            // cash or coupon value then counts as 0 in the sum.
                            if (TextUtils.isEmpty(Utils.getText(payment_edit))
                                    && TextUtils.isEmpty(Utils.getText(payment_ticket_edit))
                                    && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            } else if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit))
                                    && !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                                return;
                            } else if (!TextUtils.isEmpty(Utils.getText(payment_ticket_edit))
                                    && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                                return;
                            }
                            BigDecimal curNum_0 = toDecimal(cash);
                            BigDecimal curNum_1 = toDecimal(couponValue);
                            BigDecimal curNum_2 = curNum_0.add(curNum_1);
                            if (curNum_2.compareTo(curNum) != 0) {
                                CustomToast.makeToast(mContext, "输入总金额与应收金额不一致，请重新填写");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(cash) && !".".equals(cash) && !"0.".equals(cash)) {
                            params.put("cash", cash);
                        } else {
                            params.put("cash", "0");
                        }

                        if (TextUtils.isEmpty(couponNum)) {
                            params.put("couponNum", "0");
                        } else {
                            params.put("couponNum", couponNum);
                        }

                        if (TextUtils.isEmpty(couponValue) || ".".equals(couponValue) || "0.".equals(couponValue)) {
                            params.put("couponValue", "0");
                        } else {
                            params.put("couponValue", couponValue);
                        }

                        break;
                }
            }

        }

        String remark = Utils.getText(complet_memo_edit);

        // An empty memo is replaced with the default string resource.
        params.put("taskMemo", TextUtils.isEmpty(remark) ? getString(R.string.hint_complete_service_order) : remark);

        List<String> imgFiles = new ArrayList<>();
        // urls is null until the first onActivityResult, so there are no images before that. Its
        // empty slots are null and skipped, and each remaining path goes through
        // FileUtil.compress.
        if (null != urls && urls.length > 0) {
            for (String filePath : urls) {
                if (!TextUtils.isEmpty(filePath)) {
                    imgFiles.add(FileUtil.compress(mContext, filePath));
                }
            }
        }

        // Special sub-codes and paid orders submit at once. Other orders first ask the user to
        // confirm the amounts, and cancelling sends nothing and keeps the screen open.
        if (isSpecial() || hasPaid()) {
            doFinishOrder(params, imgFiles);
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.order_complete_check_money_confirm_message)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> doFinishOrder(params, imgFiles))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }


    /**
     * The progress dialog opens first and is closed either by the upload error handler or by
     * submitFormData's doAfterTerminate. Images are uploaded before the form, so their URLs can be
     * sent with it.
     */
    private void doFinishOrder(Map<String, String> params, List<String> imgFiles) {
        ProgressDialogUtils.showProgress(mContext);

        if (imgFiles == null || imgFiles.size() == 0) {
            submitFormData(params);
            return;
        }

        LMImageUploader.upload(imgFiles, "order", new UploadListener() {
            @Override
            public void onSuccess(String imgUrls) {
                // The uploader reports all image URLs as one string, which is sent unchanged as
                // imageUrls.
                params.put("imageUrls", imgUrls);
                submitFormData(params);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressDialogUtils.cancelProgress();
                if (!TextUtils.isEmpty(errorMsg)) {
                    CustomToast.makeToast(mContext, errorMsg);
                } else {
                    CustomToast.makeToast(mContext, "提交失败");
                }
            }
        });
    }

    /**
     * The response is unwrapped to its data bean. doAfterTerminate closes the progress dialog on
     * both success and error, and success returns the bean to the caller and finishes. On error,
     * the server message and a fallback text go to makeNetErrorToast.
     */
    private void submitFormData(Map<String, String> map) {
        apiService.finishOrder(map)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .map(new Function<SimpleResp<BusinessOrderDetailBean>, BusinessOrderDetailBean>() {
                    @Override
                    public BusinessOrderDetailBean apply(SimpleResp<BusinessOrderDetailBean> businessOrderDetailBeanSimpleResp) throws Exception {
                        return businessOrderDetailBeanSimpleResp.getData();
                    }
                })
                .doAfterTerminate(() -> ProgressDialogUtils.cancelProgress())
                .subscribe(new Consumer<BusinessOrderDetailBean>() {
                    @Override
                    public void accept(BusinessOrderDetailBean businessOrderDetailBean) throws Exception {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_EXTRA_DETAIL_BEAN, businessOrderDetailBean);
                        setResult(RESULT_OK, intent);
                        UIHelper.finish(BusinessOrderCompleteActivity.this);
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void onError(BaseResp baseResp) {
                        CustomToast.makeNetErrorToast(mContext, baseResp.getMsg(), "提交失败");
                    }
                });
    }

    public static BusinessOrderDetailBean getResultDetailBean(Intent data) {
        // A null intent, as on a cancelled result, yields null instead of throwing.
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(RESULT_EXTRA_DETAIL_BEAN);
    }

    /**
     * 设置Tab支付模式
     */
    private void setTabPay(int index) {

        switch (index) {
            case 0:
                pay_cash.setBackgroundResource(R.drawable.state_item_bg_pressed);
                pay_ticket.setBackgroundResource(R.drawable.deal_btn2);
                pay_mix.setBackgroundResource(R.drawable.deal_btn2);
                pay_cash.setTextColor(Color.WHITE);
                pay_ticket.setTextColor(Color.parseColor("#254255"));
                pay_mix.setTextColor(Color.parseColor("#254255"));
                pay_ticket_layout.setVisibility(View.GONE);
                pay_cash_layout.setVisibility(View.VISIBLE);
                break;
            case 1:
                pay_cash.setBackgroundResource(R.drawable.deal_btn1);
                pay_ticket.setBackgroundResource(R.drawable.state_item_bg_pressed);
                pay_mix.setBackgroundResource(R.drawable.deal_btn2);
                pay_cash.setTextColor(Color.parseColor("#254255"));
                pay_ticket.setTextColor(Color.WHITE);
                pay_mix.setTextColor(Color.parseColor("#254255"));
                pay_ticket_layout.setVisibility(View.VISIBLE);
                pay_cash_layout.setVisibility(View.GONE);
                break;
            case 2:
                pay_cash.setBackgroundResource(R.drawable.deal_btn1);
                pay_ticket.setBackgroundResource(R.drawable.deal_btn2);
                pay_mix.setBackgroundResource(R.drawable.state_item_bg_pressed);
                pay_cash.setTextColor(Color.parseColor("#254255"));
                pay_ticket.setTextColor(Color.parseColor("#254255"));
                pay_mix.setTextColor(Color.WHITE);
                pay_ticket_layout.setVisibility(View.VISIBLE);
                pay_cash_layout.setVisibility(View.VISIBLE);
                break;
        }
        currentTab = index;
    }

    void setImageInlayout(ImageView imageView, String path, int id) {
        // The same drawable serves as placeholder and error image, and a 10% thumbnail is shown
        // while the full image loads.
        Glide.with(mContext).load(path).centerCrop().thumbnail(0.1f).placeholder(id).error(id).into(imageView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_cash:
                setTabPay(0);
                break;
            case R.id.pay_mix:
                setTabPay(2);
                break;
            case R.id.pay_ticket:
                setTabPay(1);
                break;
            case R.id.layout_comlete_btn:
                onCommit();
                break;
        }
        // The base class's onClick still runs after every id, handled or not.
        super.onClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    List<String> photos = null;
                    if (data != null) {
                        photos = Matisse.obtainPathResult(data);
                    }
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                        // Clamped because a chooser batch can be larger than the slots left.
                        canUpload -= photos.size();
                        if (canUpload < 0) {
                            canUpload = 0;
                        }
                    }
                    break;
                case REQUEST_CODE_TWO:
                    List<String> newPhotos = null;
                    if (data != null) {
                        // The preview returns the full list that remains after any deletions, so
                        // the list is cleared and canUpload recomputed from 4.
                        newPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    selectedPhotos.clear();
                    canUpload = 4;
                    if (newPhotos != null) {
                        selectedPhotos.addAll(newPhotos);
                        canUpload -= newPhotos.size();
                    }
                    break;
            }

        }

        // 遍历显示图片
        urls = new String[4];
        for (int i = 0; i < imgs.size(); i++) {
            if (i < selectedPhotos.size()) {
                setImageInlayout(imgs.get(i), selectedPhotos.get(i), R.drawable.camare_icon1);
                urls[i] = FileUtil.compress(mContext, selectedPhotos.get(i));
            } else {
                // An empty first slot gets one camera icon, and empty later slots get the other.
                if (i == 0) {
                    imgs.get(i).setImageResource(R.drawable.camare_icon1);
                } else if ((i == 1) || (i == 2) || (i == 3)) {
                    imgs.get(i).setImageResource(R.drawable.camare_icon2);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through UIHelper without setting a result, so the caller gets the default
        // cancelled result. Every key returns false and is not passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
            return false;
        }
        return false;
    }
}
