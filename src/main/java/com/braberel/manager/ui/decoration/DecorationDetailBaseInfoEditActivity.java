/*
 * Lets the user edit a decoration record's start and end dates, trash-clearing mode, clearing fee
 * and deposit refund, then saves them to the server. A caller starts it with goForResult, passing
 * a DecorationBaseInfoBean. setContent reads that bean and fills the views through updateUi. The
 * mode buttons go through updateModeUi, which stores the current mode. The save button runs
 * onSave, which asks for confirmation; then save builds the request with fillParams, posts it and
 * finishes with RESULT_OK on success.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.decoration.api.DecorationService;
import com.braberel.manager.ui.decoration.bean.DecorationBaseInfoBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.FastClickLimited;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.NormalDatePickerDialog;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonBottomButton;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DecorationDetailBaseInfoEditActivity extends BaseTitleLoadViewActivity {

    /**
     * Intent extra key that goForResult writes and setContent reads, so the two must stay in step.
     */
    private static final String PARAM_BEAN = "PARAM_BEAN";

    /**
     * The caller gets a result for requestCode; it is RESULT_OK only after a successful save.
     */
    public static void goForResult(Context context, DecorationBaseInfoBean bean, int requestCode) {
        Intent intent = new Intent(context, DecorationDetailBaseInfoEditActivity.class);
        intent.putExtra(PARAM_BEAN, bean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    /**
     * Parcelable taken from the intent; it supplies the initial values, the record id for the
     * request and the start picker's lower bound.
     */
    private DecorationBaseInfoBean infoBean;
    /**
     * Trash-clearing mode, "1" or "2" after a button click, set only by updateModeUi and read by
     * fillParams.
     */
    private String mode;

    @BindView(R.id.nt_start_date)
    NormalTextItemLayout ntStartDate;
    @BindView(R.id.nt_end_date)
    NormalTextItemLayout ntEndDate;

    @BindView(R.id.tv_service_center)
    TextView tvServiceCenter;
    @BindView(R.id.tv_by_self)
    TextView tvBySelf;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;

    @BindView(R.id.et_pickup_charges)
    NumberEditText etPickupCharges;
    @BindView(R.id.rl_clear_fee)
    RelativeLayout rlClearFee;

    @BindView(R.id.rl_deposit_amount)
    RelativeLayout rlDepositAmount;

    @BindView(R.id.et_deposit_refund)
    NumberEditText etDepositRefund;
    @BindView(R.id.line_before_deposit_amount)
    View lineBeforeDepositAmount;

    @BindView(R.id.tv_save)
    CommonBottomButton tvSave;

    @Override
    protected void setContent() {
        // Null when the extra is missing; updateUi checks for that before touching the bean.
        infoBean = getIntent().getParcelableExtra(PARAM_BEAN);
        updateUi();
        // Every click on the save button goes through onSave's confirmation dialog before anything
        // is sent.
        tvSave.setButtonClickListener(() -> {
            onSave();
            return null;
        });
    }

    private void updateUi() {
        // With no bean, the screen shows an error toast and closes; the return stops the getters
        // below from running on null.
        if (infoBean == null) {
            CustomToast.makeToast(DecorationDetailBaseInfoEditActivity.this, "数据错误, 请重试");
            UIHelper.finish(this);
            return;
        }

        ntStartDate.setrText(DateUtils.formatDateTimeValue(
                StringUtils.newString(infoBean.getBeginDate())));
        ntEndDate.setrText(DateUtils.formatDateTimeValue(StringUtils.newString(infoBean.getEndDate())));

        updateModeUi(infoBean.getTrashClearMode());
        // Fees above 999999.99 are shown capped, e.g. a stored "1500000" appears as "999999.99",
        // and that capped text is what fillParams later sends.
        if(StringUtils.toFloat(infoBean.getTrashClearFee()) > 999999.99){
            etPickupCharges.setText("999999.99");
        }else {
            etPickupCharges.setText(infoBean.getTrashClearFee());
        }
        // Puts the cursor after the prefilled text, but only when there is text to select into.
        if (!TextUtils.isEmpty(Utils.getText(etPickupCharges))) {
            etPickupCharges.setSelection(Utils.getText(etPickupCharges).length());
        }

        // The deposit row and its divider are hidden, yet etDepositRefund is still filled here and
        // sent by fillParams.
        rlDepositAmount.setVisibility(View.GONE);
        lineBeforeDepositAmount.setVisibility(View.GONE);
        if(StringUtils.toFloat(infoBean.getDepositRefund()) > 999999.99){
            etDepositRefund.setText("999999.99");
        }else {
            etDepositRefund.setText(infoBean.getDepositRefund());
        }
        if (!TextUtils.isEmpty(Utils.getText(etDepositRefund))) {
            etDepositRefund.setSelection(Utils.getText(etDepositRefund).length());
        }
        ntStartDate.setRlRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when FastClickLimited reports a rapid repeat click.
                if (FastClickLimited.isFastClick()) {
                    return;
                }
                NormalDatePickerDialog dialog = NormalDatePickerDialog.newInstance(mContext, ntStartDate.getrText().toString(), new NormalDatePickerDialog.DateChangeCallBack() {
                    @Override
                    public void onDateSelected(String date) {
                        ntStartDate.setrText(date);
                        //判断开始时间和结束时间
                        if(DateUtils.isAfterDate(date, ntEndDate.getrText().toString()) > 0){
                            ntEndDate.setrText(DateUtils.getBeforeAndAfterDate(date, 1));
                        }
                    }
                });
                // Lower bound comes from DateUtils.getMinDateString of the stored begin date and
                // today; no upper bound is set.
                dialog.setLimitDate(DateUtils.getMinDateString(infoBean.getBeginDate(), DateUtils.getNowDate()), null);
                dialog.dialog.show();
            }
        });

        ntEndDate.setRlRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickLimited.isFastClick()) {
                    return;
                }
                NormalDatePickerDialog dialog = NormalDatePickerDialog.newInstance(mContext, ntEndDate.getrText().toString(), new NormalDatePickerDialog.DateChangeCallBack() {
                    @Override
                    public void onDateSelected(String date) {
                        ntEndDate.setrText(date);
                    }
                });
                // End dates are bounded below by whatever start date is currently shown, read when
                // the picker opens.
                dialog.setLimitDate(ntStartDate.getrText().toString(), null);
                dialog.dialog.show();
            }
        });
    }

    @Override
    protected String getTitleString() {
        return "编辑基础信息";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_detail_base_info_edit;
    }

    @OnClick({R.id.tv_service_center, R.id.tv_by_self})
    public void changeModeClick(View view){
        switch (view.getId()){
            case R.id.tv_service_center: {
                updateModeUi("1");
                break;
            }
            case R.id.tv_by_self: {
                updateModeUi("2");
                break;
            }
        }
    }

    /**
     * Mode "1" selects the first option and shows the fee row. Any other value, null included,
     * selects the second option and hides it. The value is stored as given.
     */
    private void updateModeUi(String mode){

        if ("1".equals(mode)) {
            tvServiceCenter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_select_blue, 0, 0, 0);
            tvBySelf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
            rlClearFee.setVisibility(View.VISIBLE);
        } else {
            tvServiceCenter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_unselect, 0, 0, 0);
            tvBySelf.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_check_select_blue, 0, 0, 0);
            rlClearFee.setVisibility(View.GONE);
        }
        this.mode = mode;
    }

    private void onSave() {
        // Nothing is sent until the user confirms this dialog; save runs only from its confirm
        // button.
        String message = getString(R.string.save_msg);
        DialogManager.showBuilder(mContext, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }, "确定");
    }

    private void save(){
        Map<String, Object> params = new HashMap<>();
        fillParams(params);
        ProgressDialogUtils.showProgress(mContext, getString(R.string.saving_msg), false);
        // The record id comes from infoBean, and the progress dialog shown above is not
        // cancelable, so it stays until onEnd.
        advanceEnqueue(RetrofitManager.createService(DecorationService.class).updateDecorationBaseInfo(infoBean.getId(), params), new SimpleRetrofitCallback<SimpleResp<Boolean>>(){

            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
                CustomToast.makeToast(mContext, "保存成功");
                // RESULT_OK tells the caller started by goForResult that the record changed.
                setResult(RESULT_OK);
                UIHelper.finish(DecorationDetailBaseInfoEditActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String code, String message) {
                CustomToast.makeNetErrorToast(mContext, message);
            }
        });
    }

    private void fillParams(Map<String, Object> params){
        params.put("beginDate", ntStartDate.getrText().toString());
        params.put("endDate", ntEndDate.getrText().toString());
        params.put("trashClearMode", mode);
        // Only mode "2" forces the fee to "0". Otherwise the typed fee is sent, or "0.00" if the
        // field is empty.
        if(!"2".equals(mode)){
            params.put("trashClearFee", TextUtils.isEmpty(Utils.getText(etPickupCharges)) ? "0.00" : Utils.getText(etPickupCharges));
        }else{
            params.put("trashClearFee", "0");
        }

        // The deposit refund is always sent, as "0.00" when empty, even though its row is hidden.
        params.put("depositRefund", !TextUtils.isEmpty(Utils.getText(etDepositRefund)) ? Utils.getText(etDepositRefund) : "0.00");
    }

    @Override
    protected void refresh() {

    }
}
