/*
 * Records a parcel by hand. The tracking number comes from the "code" extra or the input field,
 * and the courier is picked in ExpressChooseExpressCompanyActivity. Submitting runs local checks
 * in comit_exp, then a courier check through ExpHelper.checkFirm, then an existence lookup through
 * Utils.isExpExist, which routes either to the address picker or to TelListActivity. The fields
 * code, expFirm and expFirmCode are shared by the text watcher, the picker results and the submit
 * path. After the first fill, any edit of the number clears the chosen courier. An OK result from
 * the address picker builds a UserExpressBean, opens ExpAddActivity and closes this screen.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.NetExpressEntity;
import com.braberel.manager.ui.checkin.address.SelectAddressActivity;
import com.braberel.manager.ui.core.TelListActivity;
import com.braberel.manager.ui.express.utils.ExpHelper;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.EditTextChangeUtil;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.pickerDialog.PickerDialog;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.ProgressDialogUtils;

/**
 * 快递登记  首页  手动输入
 */

public class ExpressOrderActivity extends BaseActivity {

    /**
     * Static reference to the most recently created instance; onDestroy clears it only while it
     * still points at that instance.
     */
    public static ExpressOrderActivity mInstance;
    private static final int REQUEST_CHOOSE_FIRM = 10;
    /**
     * Request code for the company chooser started by getFirmList; only a RESULT_OK reply updates
     * the courier.
     */
    private static final int REQUEST_CODE_CHOOSE_EXPRESS_COMPANY = 11;
    /**
     * Request code for SelectAddressActivity; its RESULT_OK reply leads on to ExpAddActivity in
     * onActivityResult.
     */
    private static final int RESULT_FOR_BUILD = 1;
    private static final int RESULT_FOR_ENTRY = 20;
    public static final int REQUEST_FOR_FIRM = 22;
    @BindView(R.id.clear_exp_input)
    ImageView clearExpInput;
    @BindView(R.id.exp_input)
    EditText expInput;
    @BindView(R.id.clear_other_phone)
    ImageView clearOtherPhoneView;
    @BindView(R.id.et_other_phone)
    EditText otherPhoneEdit;
    @BindView(R.id.firm_sel)
    TextView firmSel;
    @BindView(R.id.et_tel_input)
    TextView etTelInput;

    /**
     * Courier name; comit_exp overwrites it from firmSel's text, so whatever the label shows is
     * what the later steps use.
     */
    private String expFirm;
    private String expNo;
    /**
     * Number used for the courier lookups; after startup the watcher keeps it equal to the input
     * with spaces removed.
     */
    private String code;
    private String expFirmCode;
    /**
     * Set only inside comit_exp's last check, and read later when building the bean or opening
     * TelListActivity.
     */
    private String otherPhone;
    private PickerDialog<NetExpressEntity.DataBean> pickerDialog;
    /**
     * Becomes false once getData has run, after it has put any non-empty "code" extra into the
     * input. While it is true, the watcher leaves code and the chosen firm untouched.
     */
    private boolean isInitExpCode = true;//真正做 输入监听的时候 需要用到

    public static void go(Context context, String code) {
        Intent intent = new Intent(context, ExpressOrderActivity.class);
        intent.putExtra("code", code);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_order);
        ButterKnife.bind(this);
        EditTextChangeUtil.setEditTextSpace(expInput, 4, 32);
        Utils.editAction(expInput, clearExpInput);
        Utils.editAction(otherPhoneEdit, clearOtherPhoneView);
        mInstance = this;
        Toolbar.create(this).setTitle("条码输入");
        // Puts initial focus on the courier label rather than on an edit field.
        firmSel.setFocusable(true);
        firmSel.setFocusableInTouchMode(true);
        firmSel.requestFocus();
        firmSel.requestFocusFromTouch();


        // Registered before getData, so the watcher is already attached when the extra is written
        // into the field; the isInitExpCode flag keeps that first write from clearing state.
        expInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isInitExpCode) {
                    // Example: "1234 5678" becomes code "12345678". Each later edit also empties
                    // expFirm, expFirmCode and the label, so a changed number needs a fresh
                    // courier choice.
                    code = Utils.getText(expInput).trim().replace(" ", "");
                    expFirm = "";
                    expFirmCode = "";
                    firmSel.setText("");
                }
            }
        });
        // At startup getFirmList opens the company chooser at once when a code was passed; with no
        // code it shows the "enter a number" toast instead.
        getData();
    }

    private void getData() {
        code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            expInput.setText(code);
        }
        isInitExpCode = false;
        getFirmList();
    }


    @OnClick({R.id.comit_exp, R.id.sel_firm_btn, R.id.finish})
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.finish) {
            finish();
        } else if (id == R.id.sel_firm_btn) {
            closeKeyboard();
            getFirmList();
        } else if (id == R.id.comit_exp) {
            comit_exp();
        }
    }

    private void getFirmList() {
        // The chooser needs a number; the current code and courier are passed along with it.
        if (TextUtils.isEmpty(code)) {
            CustomToast.makeToast(this, getString(R.string.checke_input_exp_no));
        } else {
            ExpressChooseExpressCompanyActivity.startForResult(this, code, expFirmCode, expFirm, REQUEST_CODE_CHOOSE_EXPRESS_COMPANY);
        }
    }

    private void comit_exp() {
        // expNo is read from the field here, separately from code, and is what the existence
        // lookup and the bean use.
        expNo = expInput.getText().toString().trim().replaceAll(" ", "");
        expFirm = firmSel.getText().toString();
        final String telInput = etTelInput.getText().toString().trim();

        // When Utils.hasM904_Express returns false, submitting stops here and this method shows
        // nothing.
        if (!Utils.hasM904_Express(mContext)) {
            return;
        } else if (TextUtils.isEmpty(expNo)) {
            expInput.setError("快递单号不能为空");
            expInput.requestFocus();
        } else if (TextUtils.isEmpty(expFirm)) {
            // A missing courier is signalled only by shaking the label.
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
            firmSel.startAnimation(shake);
        } else if (!TextUtils.isEmpty(telInput) && telInput.length() < 4) {
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
            etTelInput.startAnimation(shake);
            CustomToast.makeToast(mContext, "请输入4位收件人手机号");
            etTelInput.requestFocus();
        } else if (!TextUtils.isEmpty(otherPhone = Utils.getText(otherPhoneEdit)) && otherPhone.length() < 5) {
            CustomToast.makeToast(mContext, R.string.express_other_phone_input_limit_tip);
        } else {
            closeKeyboard();

            checkExpFirm(telInput);
        }

    }


    private void checkExpFirm(final String telInput) {
        // The progress dialog shown here is dismissed by onEnd. Only onSuccess continues the
        // chain.
        ProgressDialogUtils.showProgress(mContext);

        // Checks the courier with code and expFirmCode, not with expNo.
        ExpHelper.checkFirm(this, code, expFirmCode, new ExpHelper.CheckFirmCallback() {
            @Override
            public void onEnd() {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess() {

                checkExpIsExist(telInput);

            }

        });
    }

    private void checkExpIsExist(final String telInput) {
        Utils.isExpExist(mContext, expFirm, expNo, telInput, new Utils.ExpExistResult() {
            @Override
            public void onResult(String expNo) {

            }

            // Only a number that already exists and has a recipient phone goes to TelListActivity.
            // Every other case opens the address picker under RESULT_FOR_BUILD.
            @Override
            public void onResult(boolean isExp) {
                if (!isExp) {//如果不存在新增的
                    // 填了手机号，提示
                    if (!TextUtils.isEmpty(telInput)) {
                        CustomToast.makeToast(mContext, getString(R.string.no_tel_info_msg));
                    }
                    Intent mIntent = new Intent(mContext, SelectAddressActivity.class);
                    UIHelper.jumpForResult(mContext, mIntent, RESULT_FOR_BUILD);
                } else {
                    if (TextUtils.isEmpty(telInput)) {
                        // 如果手机号为空，跳到选择地址界面
                        Intent mIntent = new Intent(mContext, SelectAddressActivity.class);
                        UIHelper.jumpForResult(mContext, mIntent, RESULT_FOR_BUILD);
                    } else {
                        // 填了手机号，就直接跳到已存在快递列表
                        TelListActivity.go(mContext,telInput,expNo,expFirm,expFirmCode,otherPhone);

                    }
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two early returns skip the super call at the end; every other case reaches it.
        switch (requestCode) {
            case RESULT_FOR_BUILD: {// 地址
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The address is read from LMManagerSharePref; this case never reads the Intent
                // returned by the picker.
                UserExpressBean userExpressBean = new UserExpressBean();
                userExpressBean.setExpNo(expNo);
                userExpressBean.setExpFirm(expFirm);
                userExpressBean.setOtherPhone(otherPhone);
                // The courier code is set only when non-empty; otherwise the bean keeps whatever
                // default it has.
                if (!TextUtils.isEmpty(expFirmCode)) {
                    userExpressBean.setExpFirmCode(expFirmCode);
                }
                userExpressBean.setUserAddress(LMManagerSharePref.getAddress(mContext));

                Intent newIntent = new Intent(mContext, ExpAddActivity.class);
                newIntent.putExtra("checkin_data", userExpressBean);
                UIHelper.jump(mContext, newIntent);
                // This screen closes once ExpAddActivity is opened.
                finish();

                break;
            }
            case REQUEST_FOR_FIRM: {// 选择快递公司
                // This result changes only the label text; expFirm picks it up at the next submit,
                // and expFirmCode stays as it was.
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("result");
                firmSel.setText(result);
                break;
            }
            case REQUEST_CHOOSE_FIRM:
                // Accepted whatever the result code, as long as data is present; it sets both the
                // name and the code.
                if (data != null) {
                    expFirm = data.getStringExtra("result");
                    expFirmCode = data.getStringExtra("PARAMS_FIRM_CODE");
                    firmSel.setText(expFirm);
                }
                break;
            case REQUEST_CODE_CHOOSE_EXPRESS_COMPANY:
                if (resultCode == RESULT_OK) {
                    expFirmCode = ExpressChooseExpressCompanyActivity.getExpressCompanyCodeFromResultData(data);
                    expFirm = ExpressChooseExpressCompanyActivity.getExpressCompanyNameFromResultData(data);
                    firmSel.setText(expFirm);
                }
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced mInstance, so it is cleared only when it
        // still refers to this one.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
