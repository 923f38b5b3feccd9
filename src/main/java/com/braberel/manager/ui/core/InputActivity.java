/*
 * Provides a manual-entry screen with two ViewPager pages: a nine-box code entry that dispatches
 * on its first character to visitor, express pickup, sign-in, deposit, facility, parking,
 * activity, item-out and item-borrowing screens, and an express check-in form. setAction builds
 * both pages, wires the tab indicator and registers a broadcast receiver that onDestroy
 * unregisters. The express form runs comit_exp, then checkFirm, then checkExpExist. It then either
 * opens TelListActivity or goes through SelectAddressActivity, whose reply onActivityResult turns
 * into an ExpAddActivity launch. That launch uses the expNo, expFirm, expFirmCode and otherPhone
 * fields kept across the round trip. The toolbar scan button returns which page was showing, and
 * callers read it with isQRCodeFromResultData.
 */
package com.braberel.manager.ui.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.braberel.manager.R;
import com.braberel.manager.adapter.ViewAdapter;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.NetExpressEntity;
import com.braberel.manager.retrofit.V36RetrofitManager;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.express.ExpAddActivity;
import com.braberel.manager.ui.express.ExpUngetListActivity;
import com.braberel.manager.ui.express.ExpressChooseExpressCompanyActivity;
import com.braberel.manager.ui.express.ExpressDetailsActivity;
import com.braberel.manager.ui.express.utils.ExpHelper;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingLendActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingReturnActivity;
import com.braberel.manager.ui.itemborrowing.ItemBorrowingReturnedDetailActivity;
import com.braberel.manager.ui.itemborrowing.api.ItemBorrowingService;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemBean;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingItemLendObjectBean;
import com.braberel.manager.ui.itemborrowing.bean.ItemBorrowingObjectBean;
import com.braberel.manager.ui.itemout.ItemOutDetailForScanActivity;
import com.braberel.manager.ui.leaderacccount.ActiveService;
import com.braberel.manager.ui.leaderacccount.LeaderActiveSignActivity;
import com.braberel.manager.ui.leaderacccount.bean.ActivePartActiveBean;
import com.braberel.manager.ui.parameter.ParameterDetailActivity;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean_Table;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.ui.save.DepositDetailActivity;
import com.braberel.manager.ui.sharedparking.SharedParkingDetailActivity;
import com.braberel.manager.ui.sign.ActivieSignInActivity;
import com.braberel.manager.ui.visit.VisitorInquiryDetailActivity;
import com.braberel.manager.ui.visit.VisitorInquiryQrcodeActivity;
import com.braberel.manager.ui.visit.api.VisitorService;
import com.braberel.manager.ui.visit.bean.VisitorInquiryQrcodeBean;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.ModelPermissionUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.view.pickerDialog.PickerDialog;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The layout comes from the ContentView annotation, and the ViewInject fields are filled by
 * ViewUtils.inject in setAction, so they stay null until onCreate has run.
 */
@ContentView(R.layout.layout_input)
public class InputActivity extends BaseActivity {

    /**
     * Boolean extra used in both directions: setAction reads it to pick the opening page, and the
     * toolbar scan button writes it into the result; a missing value counts as true, meaning the
     * code page.
     */
    private static final String EXTRA_IS_QRCODE = "is_qrcode";
    /**
     * Request code for ExpressChooseExpressCompanyActivity, started from getExpFirm; its reply is
     * read back through that activity's static result helpers.
     */
    private static final int REQUEST_CODE_CHOOSE_EXPRESS_COMPANY = 11;

    /**
     * Reply for this code carries the firm name under "result" and its code under
     * "PARAMS_FIRM_CODE"; onActivityResult accepts it on any result code as long as data is not
     * null.
     */
    public static final int REQUEST_FIRM_CHOOSE = 10;

    /**
     * 创建 InputActivity 并以 requestCode 的形式跳转。
     * <p>
     * 即支持指定子元素 viewpager 初始位置 Id 的意义。
     *
     * @param context     主体
     * @param isQrcode    是否跳转到扫描二维码的类别
     * @param requestCode 请求码
     */
    public static void startForResult(Context context, boolean isQrcode, int requestCode) {
        Intent intent = new Intent(context, InputActivity.class);
        // For example, startForResult(ctx, false, code) opens on the express page, with the
        // indicator moved to half the screen width.
        intent.putExtra(EXTRA_IS_QRCODE, isQrcode);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Page 0 is the code entry and page 1 the express form; onClick, onPageSelected,
     * onPageScrolled and the scan-button result all rely on this order.
     */
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.exrpess_code)
    private TextView exrpess_code;
    @ViewInject(R.id.qr_code)
    private TextView qr_code;
    @ViewInject(R.id.indicater)
    private View indicater;
    /**
     * Request code for SelectAddressActivity; only a RESULT_OK reply continues the express
     * check-in in onActivityResult.
     */
    private static final int RESULT_FOR_BUILD = 1;
    /**
     * True while the pager is dragging or settling; onPageScrolled only moves the indicator away
     * from page 1 while it is set.
     */
    private boolean fading;

    /**
     * Hidden real input whose text is mirrored one character per box into the nine digit views;
     * verify reads the boxes back rather than this field.
     */
    private EditText realQrcodeInput;
    /**
     * The first box holds the type character that verify switches on; the second is checked only
     * for the eight-character form starting with "88".
     */
    private TextView qrcodeDigitView0;
    private TextView qrcodeDigitView1;
    /**
     * Holds the nine boxes in order, edit0 to edit8, filled in setAction; updateQrcodeInput and
     * verify index into it by position.
     */
    private List<TextView> qrcodeDigitViewList = null;

    private EditText exp_input;
    private TextView firm_sel;
    private EditText et_telInput;
    private EditText expOtherPhoneInput;
    /**
     * Firm name and code are set from the chooser reply and cleared whenever the number text
     * changes, so a firm never outlives the number it was chosen for.
     */
    private String expFirm;
    private String expFirmCode;
    /**
     * Express number with spaces removed, stored by the firm button and comit_exp and read again
     * when address selection returns.
     */
    private String expNo;
    /**
     * Optional second phone, stored in comit_exp after validation so the RESULT_FOR_BUILD branch
     * and TelListActivity receive the checked value.
     */
    private String otherPhone;
    private PickerDialog<NetExpressEntity.DataBean> firmChooseDialog;
    /**
     * The three API services are created on first use and then reused.
     */
    private ItemBorrowingService itemBorrowingApiService;
    private ActiveService hotActivityApiService;
    private VisitorService visitorApiService;

    /**
     * Obtained on the first offline facility lookup and kept for later ones.
     */
    private FacilityDeviceOfflineHelper facilityDeviceOfflineHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because setAction injects the views and registers the
        // receiver that onDestroy unregisters.
        setAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIHelper.finish(this);
        }
        // False is returned for every key, back included, so the event is reported as not handled
        // here.
        return false;
    }

    @Override
    public void finish() {
        // 关闭时统一收起键盘
        closeKeyboard();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Address chosen: the check-in bean is built from the fields saved before
            // SelectAddressActivity was launched, plus the address stored in preferences.
            case RESULT_FOR_BUILD: {
                if (resultCode != RESULT_OK) return;
                /* 选择地址返回 */

                UserExpressBean bean = new UserExpressBean();
                bean.setExpNo(expNo);
                bean.setExpFirm(expFirm);
                bean.setOtherPhone(otherPhone);

                // An empty firm code is left unset on the bean rather than written as an empty
                // string.
                if (!TextUtils.isEmpty(expFirmCode)) {
                    bean.setExpFirmCode(expFirmCode);
                }

                String userAddress = LMManagerSharePref.getAddress(mContext);

                bean.setUserAddress(userAddress);
                Intent intent = new Intent(mContext, ExpAddActivity.class);
                intent.putExtra("checkin_data", bean);
                UIHelper.jump(mContext, intent);
                break;
            }
            case REQUEST_FIRM_CHOOSE: {
                // There is no resultCode check here: any non-null reply overwrites both firm
                // fields and the shown name.
                if (data != null) {
                    String corpName = data.getStringExtra("result");
                    expFirmCode = data.getStringExtra("PARAMS_FIRM_CODE");
                    expFirm = corpName;
                    firm_sel.setText(expFirm);
                }
                break;
            }
            case REQUEST_CODE_CHOOSE_EXPRESS_COMPANY: {
                if (RESULT_OK == resultCode) {
                    expFirmCode = ExpressChooseExpressCompanyActivity.getExpressCompanyCodeFromResultData(data);
                    expFirm = ExpressChooseExpressCompanyActivity.getExpressCompanyNameFromResultData(data);
                    firm_sel.setText(expFirm);
                }
            }
            break;
            default:
                break;
        }
        // Every request code, handled above or not, still reaches the base implementation.
        super.onActivityResult(requestCode, resultCode, data);
    }

    ExpCheckInSuccess success;
    IntentFilter intentFilter;

    /**
     * Resets the express form, clearing the number, firm label, phone and other phone, when a
     * broadcast with the action registered in setAction arrives; clearing the number also clears
     * the firm fields through its text watcher.
     */
    public class ExpCheckInSuccess extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (exp_input != null) {
                exp_input.setText("");
            }
            if (firm_sel != null) {
                firm_sel.setText("");
            }
            String telText = Utils.getText(et_telInput);
            if (!TextUtils.isEmpty(telText)) {
                et_telInput.setText("");
            }
            if (expOtherPhoneInput != null) {
                expOtherPhoneInput.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in setAction before the base teardown.
        unregisterReceiver(success);
        super.onDestroy();
    }

    private void setAction() {
        ViewUtils.inject(this);
        mContext = this;
        // Pages are added in order, code entry first and express form second, matching the
        // positions used throughout.
        List<View> viewList = new ArrayList<View>();
        success = new ExpCheckInSuccess();
        intentFilter = new IntentFilter();
        // Custom action whose broadcasts reset the express form through ExpCheckInSuccess.
        intentFilter.addAction("com.braberel.manager");
        registerReceiver(success, intentFilter);

        LayoutInflater from = LayoutInflater.from(this);
        View qrcodeView = from.inflate(R.layout.layout_qr_input, null);
        realQrcodeInput = qrcodeView.findViewById(R.id.real_qrcode_input);
        realQrcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletions included, redraws all nine boxes from the whole current
                // text.
                String qrcodeInput = realQrcodeInput.getText().toString();
                updateQrcodeInput(qrcodeInput);
            }
        });
        realQrcodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done key does the same as the sign-in button; returning false
                // lets the editor apply its default handling as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verify();
                }
                return false;
            }
        });
        realQrcodeInput.requestFocus();
        // Tapping the box area refocuses the hidden input and shows the keyboard, as handled in
        // onClick.
        qrcodeView.findViewById(R.id.qrcode_input_layout).setOnClickListener(this);

        qrcodeDigitViewList = new ArrayList<TextView>();
        qrcodeDigitView0 = (TextView) qrcodeView.findViewById(R.id.edit0);
        qrcodeDigitViewList.add(qrcodeDigitView0);
        qrcodeDigitView1 = (TextView) qrcodeView.findViewById(R.id.edit1);
        qrcodeDigitViewList.add(qrcodeDigitView1);
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit2));
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit3));
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit4));
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit5));
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit6));
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit7));
        qrcodeDigitViewList.add((TextView) qrcodeView.findViewById(R.id.edit8));

        qrcodeView.findViewById(R.id.signin_btn).setOnClickListener(this);
        viewList.add(qrcodeView);

        View exp_code = from.inflate(R.layout.layout_input_express, null);
        exp_code.findViewById(R.id.comit_exp).setOnClickListener(this);
        ImageView delinp_exp = (ImageView) exp_code.findViewById(R.id.clear_exp_input);
        exp_input = (EditText) exp_code.findViewById(R.id.exp_input);
        exp_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the number, even a single space, drops the chosen firm, so the
                // firm must be chosen again.
                expFirm = "";
                expFirmCode = "";
                firm_sel.setText("");
            }
        });
        EditTextChangeUtil.setEditTextSpace(exp_input, 4, 32);


        ImageView delinp_exp_phone = (ImageView) exp_code.findViewById(R.id.clear_other_phone);
        expOtherPhoneInput = ((EditText) exp_code.findViewById(R.id.et_other_phone));

        // Pairs the other-phone field with its clear icon, in the same way the number field is
        // paired with its icon below.
        Utils.editAction(expOtherPhoneInput, delinp_exp_phone);


        firm_sel = (TextView) exp_code.findViewById(R.id.firm_sel);
        et_telInput = (EditText) exp_code.findViewById(R.id.et_tel_input);

        exp_code.findViewById(R.id.sel_firm_btn).setOnClickListener(this);

        Utils.editAction(exp_input, delinp_exp);
        viewList.add(exp_code);
        ViewAdapter adapter = new ViewAdapter(viewList);
        viewPager.setAdapter(adapter);

        // The indicator is one tab wide, half the display width by 1dp high: for example, 540 px
        // by 1dp on a 1080 px wide screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LMmanagerApplication.displayWidth / 2,
                Utils.dpToPx(mContext, 1.0F));
        indicater.setLayoutParams(params);

        Toolbar toolbar = Toolbar.create(this);
        toolbar.setTitle("条码输入");
        toolbar.setRightImg(R.drawable.richscan_icon_black);
        toolbar.tool_right_img_btn.setOnClickListener(this);
        toolbar.back();

        qr_code.setOnClickListener(this);
        exrpess_code.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Switching tabs recolours the labels, moves focus to that page's input, shows the
                // keyboard and logs a tab-click event with the tab's label; any other position
                // logs nothing.
                String tabName = "";
                switch (position) {
                    case 0: {
                        tabName = getString(R.string.scan_option_qrcode);
                        qr_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue));
                        exrpess_code.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal));
                        realQrcodeInput.requestFocus();
                        showSoftInputImplicit(realQrcodeInput);
                        break;
                    }
                    case 1: {
                        tabName = getString(R.string.scan_option_express);
                        qr_code.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal));
                        exrpess_code.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue));
                        exp_input.requestFocus();
                        showSoftInputImplicit(exp_input);
                        break;
                    }
                }
                if (!TextUtils.isEmpty(tabName)) {
                    BuriedPointUtils.onEvent(mContext, "scan_manual_input_tab_click", Collections.singletonMap("tabName", tabName));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the swipe at half speed because it spans half the width.
                // With a 1080 px screen, a 400 px swipe off page 0 puts it at x 200, and a full
                // 1080 px swipe lands it at 540.
                if (position == 0) {
                    indicater.setX(positionOffsetPixels / 2);
                } else if (position == 1) {
                    // From page 1 it moves only while a scroll is in progress, starting from x 540
                    // on a 1080 px screen.
                    if (fading) {
                        indicater.setX(LMmanagerApplication.displayWidth / 2 + positionOffsetPixels / 2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Both dragging and settling count as moving; only idle clears the flag.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    fading = true;
                } else {
                    fading = false;
                }
            }
        });
        // 设置 ViewPager 的初始化位置
        boolean isQrcode = getIntent().getBooleanExtra(EXTRA_IS_QRCODE, true);
        // The indicator is placed by hand to match the opening page: x 0 for the code tab, or half
        // the display width for the express tab.
        if (isQrcode) {
            viewPager.setCurrentItem(0);
            indicater.setX(0);
        } else {
            viewPager.setCurrentItem(1);
            indicater.setX(LMmanagerApplication.displayWidth / 2);
        }
    }

    private void updateQrcodeInput(String qrcodeInput) {
        // All nine boxes are cleared first so deleted characters disappear, then one character is
        // written per box; for example, "123" fills edit0 to edit2 and leaves the other six empty.
        for (int i = 0; i < 9; i++) {
            qrcodeDigitViewList.get(i).setText("");
        }
        int length = qrcodeInput.length();
        for (int i = 0; i < length; i++) {
            qrcodeDigitViewList.get(i).setText(String.valueOf(qrcodeInput.charAt(i)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_right_img_btn: {
                closeKeyboard();
                Intent scanIntent = new Intent();
                // The result carries true when page 0 was showing; isQRCodeFromResultData reads it
                // back on the caller's side.
                scanIntent.putExtra(EXTRA_IS_QRCODE, viewPager.getCurrentItem() == 0);
                setResult(Activity.RESULT_OK, scanIntent);
                UIHelper.finish(InputActivity.this);
                break;
            }
            case R.id.qr_code: {
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.exrpess_code: {
                viewPager.setCurrentItem(1);
                break;
            }
            case R.id.qrcode_input_layout: {
                realQrcodeInput.requestFocus();
                showSoftInputImplicit(realQrcodeInput);
                break;
            }
            case R.id.signin_btn: {
                verify();
                break;
            }
            case R.id.comit_exp: {
                comit_exp();
                break;
            }
            case R.id.sel_firm_btn: {
                // The number is stored with its spaces removed before the chooser opens, for
                // example "1234 5678" becomes "12345678"; if the number is empty, a toast is shown
                // and the chooser does not open.
                expNo = Utils.getText(exp_input).trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(expNo)) {
                    CustomToast.makeToast(this, "请先输入快递单号");
                    break;
                }
                getExpFirm(expNo);
                break;
            }
            default:
                break;
        }
        // Every click, handled here or not, is also passed on to the base class's onClick.
        super.onClick(v);
    }

    private void getExpFirm(String expNo) {
        closeKeyboard();

        // The current firm code and name are sent along with the number; the reply comes back
        // under REQUEST_CODE_CHOOSE_EXPRESS_COMPANY.
        ExpressChooseExpressCompanyActivity.startForResult(this, expNo, expFirmCode, expFirm, REQUEST_CODE_CHOOSE_EXPRESS_COMPANY);
    }

    private void comit_exp() {
        expNo = exp_input.getText().toString().trim().replaceAll(" ", "");
        String inputTel = et_telInput.getText().toString().trim();
        // The express permission is checked before any validation; without it, the method returns
        // without a message from this code.
        if (!Utils.hasM904_Express(mContext)) {
            return;
        }

        // Validation stops at the first failure, in this order: empty number, no firm chosen (the
        // firm label shakes), a phone of one to three characters, then an other-phone of one to
        // four characters. Empty phones are allowed.
        if (TextUtils.isEmpty(expNo)) {
            exp_input.setError("快递单号不能为空");
            exp_input.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(expFirm)) {
            Animation shake = AnimationUtils.loadAnimation(mContext,
                    R.anim.shake_x);
            firm_sel.startAnimation(shake);
            return;
        }
        if (!TextUtils.isEmpty(inputTel) && inputTel.length() < 4) {
            Animation shake = AnimationUtils.loadAnimation(mContext,
                    R.anim.shake_x);
            et_telInput.startAnimation(shake);
            CustomToast.makeToast(mContext, "请至少输入4位手机号");
            et_telInput.requestFocus();
            return;
        }

        otherPhone = Utils.getText(expOtherPhoneInput);
        if (!TextUtils.isEmpty(otherPhone)) {
            if (otherPhone.length() < 5) {
                CustomToast.makeToast(mContext, R.string.express_other_phone_input_limit_tip);
                return;
            }
        }

        closeKeyboard();
        final String inputTelFinal = inputTel;
        // The final copy lets the anonymous callbacks in checkFirm and checkExpExist capture the
        // phone.
        checkFirm(expNo, expFirmCode, expFirm, inputTelFinal);
    }

    private void checkFirm(final String expNo, String expFirmCode, String expFirm, final String inputTel) {

        // The progress dialog is shown here and closed in onEnd; checkExpExist runs only from
        // onSuccess.
        ProgressDialogUtils.showProgress(mContext);
        ExpHelper.checkFirm(this, expNo, expFirmCode, new ExpHelper.CheckFirmCallback() {
            @Override
            public void onEnd() {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess() {
                checkExpExist(inputTel);
            }

        });
    }

    private void checkExpExist(final String inputTel) {
        // Uses the expFirm and expNo fields. A false result, which the code marks as not yet
        // checked in, goes to address selection. A true result with a phone lists by phone through
        // TelListActivity, and a true result without a phone also goes to address selection.
        Utils.isExpExist(mContext, expFirm, expNo, inputTel, new Utils.ExpExistResult() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    //该快递单号未入库
                    if (!TextUtils.isEmpty(inputTel)) {
                        // A phone was given but the number is not checked in, so the
                        // no_tel_info_msg toast is shown before address selection opens.
                        CustomToast.makeToast(mContext, getString(R.string.no_tel_info_msg));
                    }
                    Intent intent = new Intent(mContext, SelectAddressActivity.class);
                    UIHelper.jumpForResult(mContext, intent, RESULT_FOR_BUILD);
                } else {
                    // 该快递单号已入库
                    if (TextUtils.isEmpty(inputTel)) {
                        Intent intent = new Intent(mContext, SelectAddressActivity.class);
                        UIHelper.jumpForResult(mContext, intent, RESULT_FOR_BUILD);
                    } else {
                        // 按电话查找快递
                        TelListActivity.go(mContext, inputTel, expNo, expFirm,expFirmCode,otherPhone);
                    }
                }
            }

            // The error callback ignores the message and opens no screen.
            @Override
            public void onResult(String errorMsg) {

            }

        });
    }

    /**
     * Joins the nine boxes into msg and dispatches on the first character and the length. The
     * checks run in order and the first match returns, so a code matching none of them ends in the
     * unknown-type toast.
     */
    private void verify() {
        // Nothing is dispatched once the base class has flagged the activity as destroyed.
        if (isDestory) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < qrcodeDigitViewList.size(); i++) {
            builder.append(qrcodeDigitViewList.get(i).getText().toString());
        }
        String typeText = qrcodeDigitView0.getText().toString();
        String msg = builder.toString();
        // Type 0 with nine characters is a visitor code, handled only with the visitor permission.
        if ("0".equals(typeText) && msg.length() == 9) {

            if (!Utils.hasM901_Visitor(mContext))
                return;
            handMsg(msg);

            return;
        }
        if ("1".equals(typeText) && msg.length() == 9) {

            if (!Utils.hasM904_Express(mContext))
                return;

            // Type 1 looks up a pickup code: one match opens its detail, several open the unpicked
            // list with getStyle "1", and a null or empty list does nothing.
            Utils.getExpByCode(mContext, msg, new Utils.BaseListResult<ArrayList<UserExpressBean>>() {

                @Override
                public void onResult(ArrayList<UserExpressBean> beanList) {
                    try {
                        if (beanList == null) {
                            return;
                        }
                        if (beanList.size() == 0) {
                            return;
                        } else {
                            if (beanList.size() == 1) {
                                UserExpressBean bean = beanList.get(0);
                                ExpressDetailsActivity.start(mContext, bean, "1", false);
                            } else {
                                Intent intent = new Intent(mContext, ExpUngetListActivity.class);
                                intent.putExtra("data", beanList);
                                intent.putExtra("getStyle", "1");
                                UIHelper.jump(mContext, intent);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        // Visitor codes may also have eight characters starting with "88". With only eight boxes
        // filled, msg has length 8, so this never overlaps the nine-character type 8 branch below.
        if ("8".equals(typeText) && "8".equals(qrcodeDigitView1.getText().toString()) && msg.trim().length() == 8) {

            if (!Utils.hasM901_Visitor(mContext))
                return;
            handMsg(msg);

            return;
        }

        if ("2".equals(typeText) && msg.length() == 9) {
            if (!Utils.hasM906_Sign(mContext))
                return;
            // 活动二维码
            if (msg.length() == 9) {
                // Type 2 opens activity sign-in with the code, marked by a "from" extra of true.
                Intent intent = new Intent(mContext, ActivieSignInActivity.class);
                intent.putExtra("from", true);
                intent.putExtra("code", msg);
                UIHelper.jump(mContext, intent);
            } else {
                CustomToast.makeToast(mContext, "请输入正确的二维码字符");
            }
            return;

        }
        if ("3".equals(typeText) && msg.length() == 9) {
            // 押金
            if (msg.length() == 9) {
                DepositDetailActivity.startByCode(mContext, msg);
            } else {
                CustomToast.makeToast(mContext, "请输入正确的二维码字符");
            }
            return;
        }
        // Facility branch: type 4 with nine characters, or any six-character code whatever its
        // first character, since no earlier branch accepts six characters.
        if (("4".equals(typeText) && msg.length() == 9) || msg.length() == 6) {

            if (!Utils.hasParameter_Service(mContext)) {
                return;
            }
            // Offline, the code is looked up in the local facility database if that database
            // exists; online, ParameterService is queried by QR code.
            if (!checkNetwork()) {  //无网络情况下 扫设施设备二维码
                if (facilityDeviceOfflineHelper == null) {
                    facilityDeviceOfflineHelper = FacilityDeviceOfflineHelper.getInstance(mContext);
                }
                if (facilityDeviceOfflineHelper.isDbExists()) {
                    facilityDeviceOfflineHelper.reopenDatabase();
                    // The query runs on the io scheduler and the result is handled on the main
                    // thread; doAfterTerminate closes the database after success or error,
                    // balancing reopenDatabase above.
                    Observable.just(msg)
                            .map(new Function<String, ParameterBean>() {
                                @Override
                                public ParameterBean apply(String qrCode) throws Exception {
                                    return SQLite.select()
                                            .from(ParameterBean.class)
                                            .where(ParameterBean_Table.QRCode.eq(qrCode))
                                            .querySingle();
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doAfterTerminate(new Action() {
                                @Override
                                public void run() throws Exception {
                                    facilityDeviceOfflineHelper.closeDatabase();
                                }
                            })
                            .subscribe(new Consumer<ParameterBean>() {
                                @Override
                                public void accept(ParameterBean bean) throws Exception {
                                    // A found device opens its detail and this screen finishes. In
                                    // RxJava 2, a null from map becomes an error, so a missing row
                                    // reaches the error consumer with the same toast.
                                    if (bean != null) {
                                        ParameterDetailActivity.go(mContext, bean);
                                        UIHelper.finish(InputActivity.this);
                                    } else {
                                        CustomToast.makeToast(mContext, "获取设施设备数据失败");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    CustomToast.makeToast(mContext, "获取设施设备数据失败");
                                }
                            });
                } else {
                    CustomToast.makeToast(mContext, "获取设施设备数据失败");
                }
            } else {
                AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ParameterService.class).getDeviceByQRCode(msg),
                        new SimpleRetrofitCallback<SimpleResp<ParameterBean>>() {
                            @Override
                            public void onSuccess(Call<SimpleResp<ParameterBean>> call, SimpleResp<ParameterBean> response) {
                                // Online, a null payload shows a failure toast; otherwise the
                                // detail opens and this screen stays open.
                                if (response.getData() == null) {
                                    CustomToast.makeToast(mContext, "数据获取失败");
                                } else {
                                    ParameterDetailActivity.go(mContext, response.getData());
                                }
                            }

                            @Override
                            public void onError(Call<SimpleResp<ParameterBean>> call, String code, String msg) {
                                CustomToast.makeNetErrorToast(mContext, msg, "数据获取失败");
                            }
                        });
            }

            return;
        }
        if ("5".equals(typeText) && msg.length() == 9) {
            // 停车位共享
            Intent intent = new Intent(this, SharedParkingDetailActivity.class);
            intent.putExtra("code", msg);
            UIHelper.jump(this, intent);
            return;
        }

        if ("6".equals(typeText) && msg.length() == 9) {
            // 活动详情页
            if (ModelPermissionUtils.hasHotActivitiesPermission()) {
                getHotActivityInfo(msg);
            }else{
                onNoPermission();
            }
            return;
        }

        if ("7".equals(typeText) && msg.length() == 9) {
            // 物品放行
            if (ModelPermissionUtils.hasItemOutPermission()) {
                ItemOutDetailForScanActivity.start(this, msg);
            }else{
                onNoPermission();
            }
            return;
        }
        if ("8".equals(typeText) && msg.length() == 9) {
            // 物品借用归还详情
            if(ModelPermissionUtils.hasItemBorrowingPermission()){
                getItemBorrowingInfo(msg);
            }else{
                onNoPermission();
            }
            return;
        }

        CustomToast.makeToast(mContext, "未知类型二维码");
    }

    private void onNoPermission() {
        CustomToast.makeToast(this, R.string.no_permission_for_now);
    }

    private void getItemBorrowingInfo(String msg) {
        if(itemBorrowingApiService == null){
            itemBorrowingApiService = RetrofitManager.createService(ItemBorrowingService.class);
        }
        // Progress is cancelled in doAfterTerminate, so the dialog closes on success and on error
        // alike.
        ProgressDialogUtils.showProgress(mContext);
        itemBorrowingApiService.getDetailByQrCode(msg)
                .compose(AdvancedRetrofitHelper.<SimpleResp<ItemBorrowingItemBean>>rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<SimpleResp<ItemBorrowingItemBean>>() {
                    @Override
                    public void accept(SimpleResp<ItemBorrowingItemBean> response) {
                        ItemBorrowingItemBean itemBean = response.getData();
                        if (itemBean == null) {
                            return;
                        }
                        // lendStatus picks the screen: "0" lend, "1" return, "2" returned detail;
                        // any other value, or a null item, opens nothing.
                        String status = itemBean.getLendStatus();
                        if ("0".equals(status)) {
                            ArrayList<ItemBorrowingObjectBean> objectBeanList = new ArrayList<>();
                            List<ItemBorrowingItemLendObjectBean> bedBeanList = itemBean.getOrderGoodsList();
                            if (bedBeanList != null && bedBeanList.size() != 0) {
                                // Each goods entry becomes an ItemBorrowingObjectBean with an
                                // empty third field and noReturnNum parsed to int; a null or empty
                                // goods list passes an empty list on.
                                for (ItemBorrowingItemLendObjectBean tmpDto : bedBeanList) {
                                    objectBeanList.add(new ItemBorrowingObjectBean(
                                            tmpDto.getGoodsId(),
                                            tmpDto.getGoodsName(),
                                            "",
                                            tmpDto.getLendNum(),
                                            StringUtils.toInt(tmpDto.getNoReturnNum()))
                                    );
                                }
                            }
                            // Every string argument goes through StringUtils.newString, and the
                            // last argument is 0 in both the lend and return launches.
                            ItemBorrowingLendActivity.startForResult(
                                    mContext,
                                    StringUtils.newString(itemBean.getOrderId()),
                                    StringUtils.newString(itemBean.getLendUserName()),
                                    StringUtils.newString(itemBean.getLendUserRoomAddress()),
                                    objectBeanList,
                                    StringUtils.newString(itemBean.getPlanReturnTime()),
                                    0
                            );
                        } else if ("1".equals(status)) {
                            ItemBorrowingReturnActivity.startForResult(
                                    mContext,
                                    StringUtils.newString(itemBean.getOrderId()),
                                    0
                            );
                        } else if ("2".equals(status)) {

                            ItemBorrowingReturnedDetailActivity.start(
                                    mContext,
                                    StringUtils.newString(itemBean.getOrderId()));
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        // Errors show the server message through CustomToast.showError.
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
        }

    private void getHotActivityInfo(String msg) {
        if(hotActivityApiService == null){
            hotActivityApiService = V36RetrofitManager.createService(ActiveService.class);
        }
        // The code is sent in a form map under "qrcode" together with the fixed action path.
        Map<String,String> map = new HashMap<>();
        map.put("qrcode",msg);
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                mContext,
                hotActivityApiService.getScanActivePartInfo("wgHotActiveActionV36!getHotActiveApplyUserByQrcode.action",map),
                new SimpleRetrofitCallback<ActivePartActiveBean>() {
            @Override
            public void onSuccess(Call<ActivePartActiveBean> call, ActivePartActiveBean response) {
                ActivePartActiveBean.Data data = response.getData();
                // If the reply lacks data, activity info, the contact list or the participant, a
                // toast says all participants have signed in; only a complete reply opens
                // LeaderActiveSignActivity with the code.
                if(data == null || data.getActiveInfo()==null || data.getContectPeopleList()==null || data.getPartPeople() ==null){
                    CustomToast.makeToast(mContext,"所有参与人都已签到");
                } else {
                    Intent intent = new Intent(mContext, LeaderActiveSignActivity.class);
                    intent.putExtra("activeCode",msg);
                    UIHelper.jump(mContext,intent);
                }
            }

            @Override
            public void onError(Call<ActivePartActiveBean> call, BaseResp resp) {
                CustomToast.makeNetErrorToast(mContext, resp.getMsg(), "数据获取失败");

            }

            @Override
            public void onEnd(Call<ActivePartActiveBean> call) {
                // onEnd closes the progress dialog whatever the outcome.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    private void handMsg(String msg) {
        // Both visitor branches of verify pass through here to the same lookup.
        getVisitorInfoByCode(msg);

    }

    /**
     * Reads the tab flag set by the scan button; a null Intent or a missing extra both give true,
     * meaning the code tab.
     */
    public static boolean isQRCodeFromResultData(Intent data) {
        if (data == null) {
            return true;
        }
        return data.getBooleanExtra(EXTRA_IS_QRCODE, true);
    }

    private void getVisitorInfoByCode(final String msg) {
        if (visitorApiService== null) {
            visitorApiService = RetrofitManager.createService(VisitorService.class);
        }
        ProgressDialogUtils.showProgress(mContext);
        // Validates the code together with the user type stored in preferences.
        visitorApiService.validateQrcode(msg, LMManagerSharePref.getUserType())
                .compose(AdvancedRetrofitHelper.<SimpleResp<VisitorInquiryQrcodeBean>>rxObservableTransformer(this))
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(new Consumer<SimpleResp<VisitorInquiryQrcodeBean>>() {
                    @Override
                    public void accept(SimpleResp<VisitorInquiryQrcodeBean> response) {
                        VisitorInquiryQrcodeBean data = response.getData();
                        if (data == null) {
                            CustomToast.makeToast(mContext, "数据获取失败");
                            return;
                        }
                        // passStatus is parsed to int, and only 2 with an existing order opens the
                        // visitor detail by id. For example, status "2" without an order still
                        // goes to the QR code screen. Both outcomes finish this screen.
                        int passStatus = StringUtils.toInt(data.getPassStatus());
                        boolean isHaveOrder = data.isHaveOrder();
                        if (2 == passStatus && isHaveOrder) {  //访客已经通过
                            VisitorInquiryDetailActivity.start(mContext, data.getVisitorId());
                        } else {
                            VisitorInquiryQrcodeActivity.start(mContext, data);
                        }
                        UIHelper.finish(InputActivity.this);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp resp) {
                        CustomToast.showError(mContext, resp.getMsg());
                    }
                });
    }
}
