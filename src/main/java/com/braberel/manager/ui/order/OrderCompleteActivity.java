/*
 * Runs the screen where staff complete a service order and return the updated order to the screen
 * that opened it. startForResult passes the order as a parcelable, and onCreate reads it, binds
 * the views, wires the fee watchers, photo slots and pay tabs, and picks which payment layouts to
 * show. Labor and material text is cached by the watchers and summed into allMoney, and setTabPay
 * records the chosen pay mode in currentTab. onCommit checks the amounts against either allMoney
 * or the order money, then builds the request map, and doFinishOrder uploads any photos before
 * submitFormData posts the map. selectedPhotos and canUpload are kept in step by onActivityResult
 * and the watermark pipeline, and the watermark files are deleted in onDestroy.
 */
package com.braberel.manager.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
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
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.UserInfoManager;
import com.braberel.manager.ui.order.api.OrderService;
import com.braberel.manager.ui.order.bean.ServiceOrderDetailBean;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SelectImageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import me.iwf.photopicker.PhotoPagerActivity;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * The view fields marked ViewInject are read only after onCreate has called ViewUtils.inject, so
 * that call has to stay ahead of any view access.
 */
@ContentView(R.layout.layout_order_complete)
public class OrderCompleteActivity extends BaseActivity {
    /**
     * Intent key under which startForResult stores the order and onCreate reads it back.
     */
    private static final String EXTRA_DATA = "data";
    /**
     * Request code for the image chooser. onActivityResult treats it as "append new photos",
     * unlike REQUEST_CODE_TWO, which replaces the whole list.
     */
    public static final int REQUEST_CODE = 1;
    @ViewInject(R.id.layout_comlete_btn)
    TextView layout_comlete_btn;
    @ViewInject(R.id.order_homerepair_img1)
    ImageView img1;
    @ViewInject(R.id.order_homerepair_img2)
    ImageView img2;
    @ViewInject(R.id.order_homerepair_img3)
    ImageView img3;
    @ViewInject(R.id.order_homerepair_img4)
    ImageView img4;
    /**
     * The four photo slots in display order. Slot i shows selectedPhotos.get(i) when that index
     * exists, so the order of the adds in onCreate fixes the mapping.
     */
    List<ImageView> imgs = new ArrayList<>();//4张图片
    /**
     * Local file paths in upload order. For emergency reports these are watermarked copies inside
     * the watermark directory, which onDestroy deletes.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();//照片路径集合
    @ViewInject(R.id.complet_memo_edit)
    EditText complet_memo_edit;
    /**
     * Remaining free slots, passed to the chooser as its maximum. It is lowered by each batch
     * added and clamped at 0, and the preview result resets it to 4 minus the kept count.
     */
    public int canUpload = 4;//初始化可以上传的图片的数量
    public static final int REQUEST_CODE_TWO = 2;
    /**
     * Read from the intent in onCreate and dereferenced right away, so callers must always supply
     * it.
     */
    ServiceOrderDetailBean orderDetailBean; //订单信息

    @ViewInject(R.id.pay_count)
    TextView pay_count;
    @ViewInject(R.id.payment_edit)
    EditText payment_edit;
    @ViewInject(R.id.payment_ticket_edit)
    EditText payment_ticket_edit;
    @ViewInject(R.id.payment_money_edit)
    EditText payment_money_edit;
    @ViewInject(R.id.pay_cash)
    TextView pay_cash;
    @ViewInject(R.id.pay_ticket)
    TextView pay_ticket;
    @ViewInject(R.id.pay_mix)
    TextView pay_mix;
    @ViewInject(R.id.pay_type)
    TextView pay_type;//支付类型
    @ViewInject(R.id.pay_input_layout)
    LinearLayout pay_input_layout; // 需要输入收款的布局
    @ViewInject(R.id.should_pay_layout)
    LinearLayout should_pay_layout; // 不需要输入收款布局, 直接显示支付金额
    @ViewInject(R.id.service_pay_layout)
    RelativeLayout service_pay_layout; //居家维修、园区维修和小区报修使用的支付布局
    /**
     * Pay mode, where 0 is cash, 1 is coupon and 2 is mixed. Only setTabPay writes it, and
     * onCommit switches on it.
     */
    private int currentTab;
    /**
     * Both flags are set when the matching order field equals "1". Either one makes at least one
     * photo mandatory on commit, and isEmergencyReport also routes new photos through
     * watermarking.
     */
    private boolean isLeaderReport = false;
    private boolean isEmergencyReport = false;

    private OrderService apiService;

    /**
     * The caller receives RESULT_OK with an "orderBean" extra only after submitFormData succeeds.
     */
    public static void startForResult(Context context, ServiceOrderDetailBean orderDetailBean, int requestCode) {
        Intent intent = new Intent(context, OrderCompleteActivity.class);
        intent.putExtra(EXTRA_DATA, orderDetailBean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        mContext = this;
        Toolbar toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.setTitle("完成处理");

        // There is no null check, so a missing extra fails on the next line.
        orderDetailBean = getIntent().getParcelableExtra(EXTRA_DATA);
        isLeaderReport = "1".equals(orderDetailBean.getIsJTReport());
        isEmergencyReport = "1".equals(orderDetailBean.getIsExistEmergencyReport());

        // Adding in this order makes slot index 0..3 match img1..img4, which both the click
        // listeners and updateImages rely on.
        imgs.add(img1);
        imgs.add(img2);
        imgs.add(img3);
        imgs.add(img4);

        pay_cash.setOnClickListener(this);
        pay_ticket.setOnClickListener(this);
        pay_mix.setOnClickListener(this);
        layout_comlete_btn.setOnClickListener(this);
        // Prefills payment_edit with the order money (or "0") and decides which payment blocks are
        // visible before the pay tab is set below.
        setPayLayout();
        // Cleans the labor fee as the user types. It keeps at most two decimals, turns a lone "."
        // into "0.", drops digits after a leading zero unless a dot follows, and caps the integer
        // part at five digits. Each setText inside this callback fires the watcher again
        // synchronously, so later checks see the corrected text on the nested pass.
        edit_service_rengong.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // posA is the cursor end after the edit, which is the position just after the
                // character that was typed.
                int posA = edit_service_rengong.getSelectionEnd();
                if (s.toString().contains(".")) {
                    // With "12.345" the dot is at index 2 and 6-1-2=3 decimals exceed 2, so the
                    // text is cut to index 5, giving "12.34", and the cursor goes to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edit_service_rengong.setText(s);
                        edit_service_rengong.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only an exact "." matches. It becomes
                // "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_service_rengong.setText(s);
                    edit_service_rengong.setSelection(2);
                }

                // A leading zero survives only before a dot. For example "07" is cut back to "0"
                // with the cursor at 1.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_service_rengong.setText(s.subSequence(0, 1));
                        edit_service_rengong.setSelection(1);
                    }
                }
                // Text that starts or ends with a dot skips the integer cap on this pass, so
                // "123456." is left alone until a digit follows the dot. afterTextChanged still
                // runs.
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        return;
                    }
                    if (s.toString().endsWith(".")) {
                        return;
                    }
                    temp = s.toString();
                    String[] parts = s.toString().split("\\.");
                    // The branch removes the digit just typed. Typing "3" at index 2 of "12456.5"
                    // gives "123456.5" with posA 3, then "12"+"456" rebuilds "12456.5" with the
                    // cursor back at 2. posA 1 and posA 6 drop the first and sixth digit for the
                    // same reason.
                    if (parts[0].length() > 5) { //整数部分超过5位
                        if (posA == 1) {
                            temp = parts[0].substring(1, 6);
                        }
                        if (posA == 6) {
                            temp = parts[0].substring(0, 5);
                        }
                        if ((posA > 0) && (posA < 6)) {
                            temp = parts[0].toString().substring(0,
                                    posA - 1)
                                    + parts[0].toString().substring(posA, 6);
                        }
                        // One character was removed, so the cursor steps back by one unless it
                        // already sits at 0.
                        int cursor = posA == 0 ? posA : posA - 1;
                        edit_service_rengong.setText(temp + "." + parts[1]);
                        edit_service_rengong.setSelection(cursor);
                    }
                }
                // Same five-digit cap for text without a dot. For example, typing "9" at the end
                // of "12345" gives posA 6, and the text is cut back to "12345".
                if (!s.toString().contains(".")) {
                    if (s.length() > 5) {
                        if (posA == 1) {
                            temp = s.toString().substring(1, 6);
                        }
                        if (posA == 6) {
                            temp = s.toString().substring(0, 5);
                        }
                        if ((posA > 1) && (posA < 6)) {
                            temp = s.toString().substring(0, posA - 1)
                                    + s.toString().substring(posA, 6);
                        }
                        int cursor = posA == 0 ? posA : posA - 1;
                        edit_service_rengong.setText(temp);
                        edit_service_rengong.setSelection(cursor);
                    }
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caches the final text for setAllMoney. This runs after every nested setText as
                // well, so the cached text always holds the corrected value.
                rengong_s = edit_service_rengong.getText().toString().trim();
                setAllMoney();
            }
        });
        // Applies the same cleaning rules to the material fee. The one difference is that the
        // leading-zero collapse returns at once and leaves the remaining checks to the nested
        // pass.
        edit_service_cailiao.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String temp = s.toString();
                int posA = edit_service_cailiao.getSelectionEnd();
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edit_service_cailiao.setText(s);
                        edit_service_cailiao.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edit_service_cailiao.setText(s);
                    edit_service_cailiao.setSelection(2);
                }

                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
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
                    temp = s.toString();
                    String[] parts = s.toString().split("\\.");
                    if (parts[0].length() > 5) { //整数部分超过5位
                        if (posA == 1) {
                            temp = parts[0].substring(1, 6);
                        }
                        if (posA == 6) {
                            temp = parts[0].substring(0, 5);
                        }
                        if ((posA > 0) && (posA < 6)) {
                            temp = parts[0].toString().substring(0,
                                    posA - 1)
                                    + parts[0].toString().substring(posA, 6);
                        }
                        int cursor = posA == 0 ? posA : posA - 1;
                        edit_service_cailiao.setText(temp + "." + parts[1]);
                        edit_service_cailiao.setSelection(cursor);
                    }
                }
                if (!s.toString().contains(".")) {
                    if (s.length() > 5) {
                        if (posA == 1) {
                            temp = s.toString().substring(1, 6);
                        }
                        if (posA == 6) {
                            temp = s.toString().substring(0, 5);
                        }
                        if ((posA > 1) && (posA < 6)) {
                            temp = s.toString().substring(0, posA - 1)
                                    + s.toString().substring(posA, 6);
                        }
                        int cursor = posA == 0 ? posA : posA - 1;
                        edit_service_cailiao.setText(temp);
                        edit_service_cailiao.setSelection(cursor);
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

        // Starts on the cash tab, so currentTab is 0 even if the user never touches the tabs.
        setTabPay(0);
        // Applies the shared price-input helper to the cash field and the coupon value field. The
        // fee fields rely on the watchers above instead.
        AndroidUtils.setPricePointMax(this.payment_edit);
        AndroidUtils.setPricePointMax(this.payment_money_edit);
        for (int i = 0; i < imgs.size(); i++) {
            final int position = i;
            imgs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photos fill the slots from index 0, so any position below the list size
                    // shows a photo. With two photos, tapping the third slot opens the chooser.
                    if (selectedPhotos.size() > position) {
                        // 默认显示位置 为position, 默认显示图片集合为selectedPhotos, 可以删除
                        Intent intent = new Intent(OrderCompleteActivity.this.mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", position);
                        intent.putExtra("photos", selectedPhotos);
                        intent.putExtra("show_delete", true);
                        // The pager's result comes back under REQUEST_CODE_TWO, and
                        // onActivityResult then replaces the whole list with what the pager kept.
                        startActivityForResult(intent, REQUEST_CODE_TWO);
                    } else {
                        // canUpload limits how many images the chooser may return, so the total
                        // stays within the four slots.
                        SelectImageUtils.goToChooseImageInActivity(OrderCompleteActivity.this, canUpload, false, REQUEST_CODE);
                    }
                }
            });
        }
        EditTextUtils.limit(complet_memo_edit, 300, "内容最多输入300字");

        // Prefills the memo with the order's auto-response text only when that feature is on and
        // the text is non-empty. The user can still edit it.
        String autoResponseContext = orderDetailBean.getAutoResponseContext();
        if (ServiceOrderHelper.isAutoResponseEnabled() && !TextUtils.isEmpty(autoResponseContext)) {
            complet_memo_edit.setText(autoResponseContext);
        }

        // Created last in onCreate and used only by submitFormData, which can only run after a
        // commit click.
        apiService = RetrofitManager.createService(OrderService.class);
    }

    /**
     * The parsed fees and their sum. rengong_s and cailiao_s stay null until the first edit of
     * their field, and setAllMoney treats null as zero.
     */
    private BigDecimal rengong = new BigDecimal(0);
    private BigDecimal cailiao = new BigDecimal(0);
    private BigDecimal allMoney = new BigDecimal(0);
    private String rengong_s;
    private String cailiao_s;

    /**
     * Resets both fees to zero, parses each non-empty cached text and shows the sum. BigDecimal
     * keeps the scale, so "12.50" plus "3" displays as "15.50". allMoney is also what the
     * home/park branch of onCommit compares payments against.
     */
    private void setAllMoney() {
        rengong = new BigDecimal(0);
        cailiao = new BigDecimal(0);
        if (!TextUtils.isEmpty(rengong_s)) {
            if (rengong_s.equals("0.") || "0.0".equals(rengong_s) || "0.00".equals(rengong_s)) {
                rengong = new BigDecimal(0);
            }
            rengong = new BigDecimal(rengong_s);
        }
        if (!TextUtils.isEmpty(cailiao_s)) {
            if (cailiao_s.equals("0.") || "0.0".equals(cailiao_s) || "0.00".equals(cailiao_s)) {
                cailiao = new BigDecimal(0);
            }
            cailiao = new BigDecimal(cailiao_s);
        }

        allMoney = rengong.add(cailiao);
        tx_service_allPayMoney.setText(allMoney + "");
    }

    @ViewInject(R.id.edit_service_rengong)
    EditText edit_service_rengong;
    @ViewInject(R.id.edit_service_cailiao)
    EditText edit_service_cailiao;
    @ViewInject(R.id.pay_cash_layout)
    RelativeLayout pay_cash_layout;
    @ViewInject(R.id.pay_ticket_layout)
    LinearLayout pay_ticket_layout;
    @ViewInject(R.id.tx_service_allPayMoney)
    TextView tx_service_allPayMoney;

    /**
     * True for four fixed sub-codes. Orders with these codes get no payment inputs and skip the
     * confirm dialog in onCommit.
     */
    private boolean isSpecial() {
        String subCode = orderDetailBean.getSubCode();
        return "100".equals(subCode) || "106".equals(subCode) || "829".equals(subCode) || "861".equals(subCode);
    }


    // 设置应收支付布局
    // 若已支付, 则隐藏支付布局, 若未支付, 则根据订单金额=0或空来选择显示
    private void setPayLayout() {
        // Non-empty order money that does not read as zero is shown as the receivable and
        // prefilled as the cash amount. Otherwise the cash field starts at "0".
        String orderMoney = orderDetailBean.getOrderMoney();
       if(!TextUtils.isEmpty(orderMoney) && Utils.getFloat(orderMoney) != 0f){
           pay_count.setText(orderMoney);
           payment_edit.setText(orderMoney);
       } else {
           payment_edit.setText("0");
       }

        // For unpaid orders the later checks override the earlier ones. A special sub-code hides
        // both payment blocks, and home/park repair hides the receivable block and shows the fee
        // layout. Paid orders hide all three blocks.
        if (!hasPaid()) {
            if (TextUtils.isEmpty(orderMoney) || "0".equals(orderMoney) || "0.0".equals(orderMoney) || "0.00".equals(orderMoney)) {
                should_pay_layout.setVisibility(View.GONE);// 隐藏应收布局
            }
           pay_input_layout.setVisibility(View.VISIBLE);// 显示支付输入布局

            //特殊子码不需要输入收款
            if(isSpecial()){
                should_pay_layout.setVisibility(View.GONE);
                pay_input_layout.setVisibility(View.GONE);
            }
            if(isHomeFixOrParkFix()){
                should_pay_layout.setVisibility(View.GONE);// 隐藏应收布局
                service_pay_layout.setVisibility(View.VISIBLE);
            }   else {
                service_pay_layout.setVisibility(View.GONE);
            }

        } else {
            should_pay_layout.setVisibility(View.GONE);// 隐藏应收布局
            pay_input_layout.setVisibility(View.GONE);// 隐藏支付输入布局
            service_pay_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires sub-code "101" together with one of three exact custom form names. Any other name
     * falls back to the plain order-money layout.
     */
    private boolean isHomeFixOrParkFix() {
        String customFormName = orderDetailBean.getCustomName();
        return "101".equals(orderDetailBean.getSubCode())&&("居家维修".equals(customFormName)||"园区维修".equals(customFormName)||"小区报修".equals(customFormName));
    }

    /**
     * Exact match on the pay status text, so any other status value counts as unpaid.
     */
    private boolean hasPaid() {
        return "已支付".equals(orderDetailBean.getPayStatus());
    }

    /**
     * Collects the entered amounts, checks them against what is owed, builds the request map and
     * then asks to confirm or submits. Each failed check shows a toast and returns before anything
     * is sent.
     */
    private void onCommit() {


        String payment_text = Utils.getNumberText(payment_edit);
        String pay_ticket_num = Utils.getNumberText(payment_ticket_edit);
        String pay_ticket_money = Utils.getNumberText(payment_money_edit);
        String orderMoney = orderDetailBean.getOrderMoney();


        // Re-parses both fee fields so the fees sent match the current text. When a field is
        // empty, the value left by the last setAllMoney stays.
        if (!TextUtils.isEmpty(Utils.getText(edit_service_cailiao))) {
            cailiao = new BigDecimal(edit_service_cailiao.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(Utils.getText(edit_service_rengong))) {
            rengong = new BigDecimal(edit_service_rengong.getText().toString().trim());
        }


        // orderId is always sent. For paid orders the map ends up with only orderId, taskMemo and,
        // when photos exist, imageUrls.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("orderId", orderDetailBean.getId());


        if (!hasPaid()) {
            // Literal string checks, so "0", "0.0" and "0.00" mean no money is owed while a value
            // like "0.000" counts as an amount owed.
            boolean hasOrderMoney = !TextUtils.isEmpty(orderMoney) && !"0".equals(orderMoney) && !"0.0".equals(orderMoney) && !"0.00".equals(orderMoney);
            // Home/park repairs send laborFee and materialFee. They are checked against allMoney,
            // the typed labor plus material total, rather than the order money.
            if (isHomeFixOrParkFix()) {

                paramMap.put("laborFee", String.valueOf(rengong));
                paramMap.put("materialFee", String.valueOf(cailiao));

                switch (currentTab) {
                    case 0:
                        // compareTo ignores scale, so cash "15.5" passes against a total of
                        // "15.50" while equals would not.
                        BigDecimal one = new BigDecimal(payment_text);
                        if (allMoney.compareTo(one) != 0) {
                            CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                            return;
                        } else {
                            if (TextUtils.isEmpty(payment_text) || ".".equals(payment_text) || "0.".equals(payment_text)) {
                                paramMap.put("cash", "0");
                            } else {
                                paramMap.put("cash", payment_text);
                            }
                        }
                        break;
                    case 1:
                        // Coupon-only mode rejects a positive coupon value when the count is empty
                        // or "0", rejects a count with no value, and requires the value to equal
                        // allMoney.
                        BigDecimal two = new BigDecimal(pay_ticket_money);
                        if ((pay_ticket_num.equals("0") || TextUtils.isEmpty(pay_ticket_num)) && two.compareTo(new BigDecimal(0)) == 1) {
                            CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                            return;
                        } else {
                            // The empty branch means "ok". The toast fires only when a coupon
                            // count was entered and the value field is empty.
                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) || !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {

                            } else {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");

                                return;
                            }
                            if (allMoney.compareTo(two) != 0) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            }
                            if (TextUtils.isEmpty(pay_ticket_num)) {
                                paramMap.put("couponNum", "0");
                            } else {
                                paramMap.put("couponNum", pay_ticket_num);
                            }
                            if (TextUtils.isEmpty(pay_ticket_money) || ".".equals(pay_ticket_money) || "0.".equals(pay_ticket_money)) {
                                paramMap.put("couponValue", "0");
                            } else {
                                paramMap.put("couponValue", pay_ticket_money);
                            }
                        }
                        break;
                    case 2:
                        // Mixed mode needs cash plus coupon value to equal allMoney. For example,
                        // 10 cash plus 5.5 in coupons passes against 15.5.
                        BigDecimal three = new BigDecimal(payment_text);
                        BigDecimal four = new BigDecimal(pay_ticket_money);
                        BigDecimal five = three.add(four);
                        if ((pay_ticket_num.equals("0") || TextUtils.isEmpty(pay_ticket_num)) && four.compareTo(new BigDecimal(0)) == 1) {
                            CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                            return;
                        } else {
                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) || !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {

                            } else {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                                return;
                            }

                            if (allMoney.compareTo(five) != 0) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            }

                            if (TextUtils.isEmpty(payment_text) || ".".equals(payment_text) || "0.".equals(payment_text)) {
                                paramMap.put("cash", "0");
                            } else {
                                paramMap.put("cash", payment_text);
                            }

                            if (TextUtils.isEmpty(pay_ticket_num)) {
                                paramMap.put("couponNum", "0");
                            } else {
                                paramMap.put("couponNum", pay_ticket_num);
                            }
                            if (TextUtils.isEmpty(pay_ticket_money) || ".".equals(pay_ticket_money) || "0.".equals(pay_ticket_money)) {
                                paramMap.put("couponValue", "0");
                            } else {
                                paramMap.put("couponValue", pay_ticket_money);
                            }
                        }
                        break;
                }


            } else {
                // For other orders the receivable is the order money, or 0 when none is owed. The
                // checks below run only when hasOrderMoney is true, and otherwise whatever was
                // entered is sent.
                BigDecimal account = hasOrderMoney ? new BigDecimal(orderMoney) : new BigDecimal(0);
                switch (currentTab) {
                    case 0: // 现金支付计算现金

                        if (hasOrderMoney) {
                            if (TextUtils.isEmpty(payment_text)) {

                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            } else {
                                // A bare "." or "0." is normalized to "0" before parsing, so it
                                // compares as zero.
                                if (".".equals(payment_text) || "0.".equals(payment_text)) {
                                    payment_text = "0";
                                }
                            }
                            BigDecimal payment = new BigDecimal(payment_text);

                            if (account.compareTo(payment) != 0) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(payment_text) || ".".equals(payment_text) || "0.".equals(payment_text)) {
                            paramMap.put("cash", "0");
                        } else {
                            paramMap.put("cash", payment_text);
                        }
                        break;
                    case 1:
                        if (hasOrderMoney) {
                            // The coupon checks run in order: a value without a count fails, a
                            // count without a value fails, and both empty counts as a mismatch.
                            // Only then is the value compared with the receivable.
                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");

                                return;
                            }
                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) || !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {

                            } else {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");
                                return;
                            }
                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");

                                return;

                            }

                            if (".".equals(pay_ticket_money) || "0.".equals(pay_ticket_money)) {
                                pay_ticket_money = "0";
                            }

                            BigDecimal payment = new BigDecimal(pay_ticket_money);

                            // For example, with order money "20" a coupon value of "20.00" passes,
                            // because compareTo ignores scale.
                            if (payment.compareTo(account) != 0) {
                                CustomToast.makeToast(mContext, "输入总金额与应收金额不一致，请重新填写");
                                return;
                            }
                        }

                        if (TextUtils.isEmpty(pay_ticket_num)) {
                            paramMap.put("couponNum", "0");
                        } else {
                            paramMap.put("couponNum", pay_ticket_num);
                        }
                        if (TextUtils.isEmpty(pay_ticket_money) || ".".equals(pay_ticket_money) || "0.".equals(pay_ticket_money)) {
                            paramMap.put("couponValue", "0");
                        } else {
                            paramMap.put("couponValue", pay_ticket_money);
                        }

                        break;
                    case 2:
                        // In mixed mode all three fields empty is a mismatch, and the coupon count
                        // and value must agree as in coupon mode. After that, cash plus coupon
                        // value must equal the receivable, so 12 plus 8 passes against 20.
                        if (hasOrderMoney) {
                            if (TextUtils.isEmpty(Utils.getText(payment_edit)) && TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && TextUtils.isEmpty(Utils.getText(payment_money_edit))) {

                                CustomToast.makeToast(mContext, "实收金额与应收金额不一致，请重新填写");
                                return;
                            }


                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) && !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");

                                return;
                            }

                            if (TextUtils.isEmpty(Utils.getText(payment_ticket_edit)) || !TextUtils.isEmpty(Utils.getText(payment_money_edit))) {

                            } else {
                                CustomToast.makeToast(mContext, "票券信息有误，请重新填写");

                                return;
                            }


                            BigDecimal cash = new BigDecimal(payment_text);
                            BigDecimal ticket = new BigDecimal(pay_ticket_money);
                            BigDecimal sum = cash.add(ticket);

                            if (account.compareTo(sum) != 0) {
                                CustomToast.makeToast(mContext, "输入总金额与应收金额不一致，请重新填写");
                                return;
                            }
                        }

                        // Empty, ".", or "0." amounts are always sent as "0", and an empty coupon
                        // count as "0".
                        if (TextUtils.isEmpty(payment_text) || ".".equals(payment_text) || "0.".equals(payment_text)) {
                            paramMap.put("cash", "0");
                        } else {
                            paramMap.put("cash", payment_text);
                        }
                        if (TextUtils.isEmpty(pay_ticket_num)) {
                            paramMap.put("couponNum", "0");
                        } else {
                            paramMap.put("couponNum", pay_ticket_num);
                        }
                        if (TextUtils.isEmpty(pay_ticket_money) || ".".equals(pay_ticket_money) || "0.".equals(pay_ticket_money)) {
                            paramMap.put("couponValue", "0");
                        } else {
                            paramMap.put("couponValue", pay_ticket_money);
                        }
                        break;
                }

            }
        }


        // The memo is required only when the helper says feedback is mandatory. Otherwise an empty
        // memo is replaced by the default completion text from resources.
        String memo = Utils.getText(complet_memo_edit);
        if (ServiceOrderHelper.isDealingFeedbackMandatory() && TextUtils.isEmpty(memo)) {
            CustomToast.makeToast(this, R.string.order_feedback_is_required_tip);
            return;
        }
        paramMap.put("taskMemo", TextUtils.isEmpty(memo) ?
                getString(R.string.hint_complete_service_order) : memo);

        // Leader and emergency reports cannot be completed without at least one photo, whatever
        // the pay state.
        if ((isLeaderReport || isEmergencyReport) && selectedPhotos.isEmpty()) {
            CustomToast.makeToast(mContext, R.string.plz_upload_dealing_photos);
            return;
        }

        // Unpaid orders without a special sub-code must confirm the amounts in a dialog, and
        // confirming passes the same map to doFinishOrder. Cancel sends nothing.
        if (!isSpecial() && !hasPaid()) {
            new AlertDialog.Builder(this).setMessage(R.string.order_complete_check_money_confirm_message)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> doFinishOrder(paramMap))
                    .setNegativeButton(R.string.cancel, null).show();
        } else {
            doFinishOrder(paramMap);
        }
    }

    /**
     * Shows progress, then either posts right away or first compresses and uploads the photos and
     * adds the returned imageUrls string to the map. An upload error closes the progress here, and
     * a successful path leaves it to submitFormData's onEnd.
     */
    private void doFinishOrder(final Map<String, String> params) {
        ProgressDialogUtils.showProgress(mContext);
        if (selectedPhotos.size() == 0) {
            submitFormData(params);
        } else {
            LMImageUploader.compressAndUpload(this, selectedPhotos, "order", new UploadListener() {
                @Override
                public void onSuccess(String imageUrls) {
                    params.put("imageUrls", imageUrls);
                    submitFormData(params);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    ProgressDialogUtils.cancelProgress();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        CustomToast.makeToast(mContext, errorMessage);
                    } else {
                        CustomToast.makeToast(mContext, "提交失败");
                    }
                }
            });
        }

    }

    /**
     * Posts the map to finishOrder. On success the returned order goes back under "orderBean" with
     * RESULT_OK and the screen closes. On error a toast shows the server message or a generic
     * failure text. onEnd closes the progress dialog that doFinishOrder opened.
     */
    private void submitFormData(Map<String, String> params) {
        advanceEnqueue(apiService.finishOrder(params), new SimpleRetrofitCallback<SimpleResp<ServiceOrderDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ServiceOrderDetailBean>> call, SimpleResp<ServiceOrderDetailBean> resp) {
                Intent data = new Intent();
                data.putExtra("orderBean", resp.getData());
                setResult(RESULT_OK, data);
                UIHelper.finish(OrderCompleteActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<ServiceOrderDetailBean>> call, String errorCode, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    CustomToast.makeToast(mContext, errorMessage);
                } else {
                    CustomToast.makeToast(mContext, "提交失败");
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ServiceOrderDetailBean>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Highlights the chosen tab and dims the other two. Tabs 0 and 2 show the cash block, and tabs
     * 1 and 2 show the coupon block, so mixed mode shows both. Any other index changes no views
     * but is still stored.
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

    /**
     * Routes the tab and commit clicks, then always forwards the click to the base class.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.pay_cash:
                setTabPay(0);
                break;
            case R.id.pay_ticket:
                setTabPay(1);
                break;
            case R.id.pay_mix:
                setTabPay(2);
                break;

            case R.id.layout_comlete_btn:
                onCommit();
                break;
        }
        super.onClick(v);
    }

    /**
     * Only RESULT_OK is handled. Chooser results are appended to the list, or watermarked first
     * when the order is an emergency report, and the pager result replaces the list. For example,
     * if the user deletes one of three photos in the pager, two come back and canUpload becomes 2.
     */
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
                        // 相机 或 相册
                        if (isEmergencyReport) {
                            waterMarkSelectedPhotos(photos);
                        } else {
                            selectedPhotos.addAll(photos);
                            canUpload = canUpload - photos.size();
                            if (canUpload < 0) {
                                canUpload = 0;
                            }
                            updateImages();
                        }
                    }
                    break;
                case REQUEST_CODE_TWO:
                    // The list is cleared and canUpload reset before the returned list is read, so
                    // the kept photos rebuild the list from scratch.
                    selectedPhotos.clear();
                    canUpload = 4;
                    List<String> previewSelectedPhotos = null;
                    if (data != null) {
                        previewSelectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    if (previewSelectedPhotos != null) {
                        selectedPhotos.addAll(previewSelectedPhotos);
                        canUpload = canUpload - previewSelectedPhotos.size();
                        updateImages();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Watermarks each path on the IO scheduler and drops the empty strings that addWaterMark
     * returns on failure. The rest are collected into one list on the main thread, then appended
     * to the slots. The subscription is held in compositeDisposable.
     */
    private void waterMarkSelectedPhotos(List<String> photos) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        ProgressDialogUtils.showProgress(mContext);
        compositeDisposable.add(Observable.fromIterable(photos)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        return addWaterMark(s);
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        return !s.isEmpty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> photos) {
                        ProgressDialogUtils.cancelProgress();
                        selectedPhotos.addAll(photos);
                        canUpload = canUpload - photos.size();
                        if (canUpload < 0) {
                            canUpload = 0;
                        }
                        updateImages();
                    }
                })
        );
    }

    /**
     * Builds three text lines: "@" plus the user name, the community name, and the current time as
     * "yyyy-MM-dd HH:mm". It draws them bottom-right on a copy of the image and saves the result
     * as a JPEG in the watermark directory, returning its path. On a load or write failure it
     * returns "". The Glide get() call blocks, so this must run off the main thread.
     */
    private String addWaterMark(String filePath) {
        String builder = String.format("@%s\n%s\n%s",
                UserInfoManager.INSTANCE.getUserName(),
                LoginInfoManager.getCurrentCommunityName(),
                DateUtils.getNowTime("yyyy-MM-dd HH:mm")
        );
        try {
            // 按原图尺寸加载
            Bitmap bitmap = Glide.with(this).load(filePath).asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            Bitmap watermarkBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // The text is scaled to look as large on the image as it would on screen. A 3000x4000
            // photo on a 1080x1920 screen gives ratios 2.78 and 2.08, so scaleRatio is 1/2.78 and
            // the text size and padding are multiplied by about 2.78.
            float widthRatio = bitmapWidth / (float) screenWidth;
            float heightRatio = bitmapHeight / (float) screenHeight;
            float scaleRatio = widthRatio > heightRatio ? 1 / widthRatio : 1 / heightRatio;

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            float textSize = getResources().getDimension(R.dimen.text_small);
            textPaint.setTextSize(textSize / scaleRatio);
            float padding = getResources().getDimension(R.dimen.margin_normal) / scaleRatio;
            Canvas canvas = new Canvas(watermarkBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // ALIGN_OPPOSITE right-aligns the lines for left-to-right text within the image width
            // minus padding on both sides.
            StaticLayout staticLayout = new StaticLayout(
                    builder, textPaint, (int) (bitmapWidth - padding * 2),
                    Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false
            );
            // The text block's height runs from the top of its first line to the bottom of its
            // last line. The translation then places that block one padding above the bottom edge.
            int textHeight = staticLayout.getLineBottom(staticLayout.getLineCount() - 1) - staticLayout.getLineTop(0);
            canvas.save();
            canvas.translate(padding, bitmap.getHeight() - padding - textHeight);
            staticLayout.draw(canvas);
            canvas.restore();
            // The directory sits under the app's internal files and is created on demand.
            // onDestroy deletes it, so these paths stay valid only while this screen is alive.
            File downloadDir = getWaterMarkPhotoDir();
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // createTempFile adds its own unique part after the millisecond prefix, so two photos
            // saved in the same millisecond still get distinct files.
            File waterMarkPhoto = File.createTempFile("ORDER_COMPLETE_WATERMARK_" + System.currentTimeMillis(),
                    ".jpg", downloadDir);
            FileOutputStream fos = new FileOutputStream(waterMarkPhoto);
            watermarkBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
            fos.close();
            return waterMarkPhoto.getAbsolutePath();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The first N slots show the N selected photos, and the rest show placeholders: camare_icon1
     * in slot 0 and camare_icon2 in the others.
     */
    private void updateImages() {
        for (int i = 0; i < imgs.size(); i++) {
            if (i < selectedPhotos.size()) {
                setImageInlayout(imgs.get(i), selectedPhotos.get(i), R.drawable.camare_icon1);
            } else {
                switch (i) {
                    case 0:
                        imgs.get(i).setImageResource(R.drawable.camare_icon1);
                        break;
                    case 1:
                        imgs.get(i).setImageResource(R.drawable.camare_icon2);
                        break;
                    case 2:
                        imgs.get(i).setImageResource(R.drawable.camare_icon2);
                        break;
                    case 3:
                        imgs.get(i).setImageResource(R.drawable.camare_icon2);
                        break;
                }
            }
        }
    }

    /**
     * Loads a 10% thumbnail first, then the center-cropped full image. photoIcon is shown while
     * loading and when loading fails.
     */
    void setImageInlayout(ImageView image, String photoUrl, int photoIcon) {
        Glide.with(mContext)
                .load(photoUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(photoIcon)
                .error(photoIcon)
                .into(image);
    }

    /**
     * Back closes the screen through UIHelper without setting a result. The method returns false
     * for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        return false;
    }


    /**
     * Removes every watermarked copy when the screen goes away, including ones that were never
     * submitted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtil.deleteDirectoryTree(getWaterMarkPhotoDir());
    }

    private File getWaterMarkPhotoDir() {
        return new File(getFilesDir(), "watermark");
    }
}
