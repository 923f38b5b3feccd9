/*
 * First step of the base-input form: it shows the address passed in through newInstance, start and
 * end dates, a trash-clearing mode with an optional clearing fee, and a deposit amount. The host
 * must implement OnBaseInfoInputListener. The next button validates the amounts and then calls
 * inputNext on it. mode, which changeTrashClearMode sets to "1" or "2", drives the check icons,
 * the fee row, the fee validation and what fillParams writes. The host calls fillParams later to
 * copy the current view values into the save bean.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.model.bean.DecorationSaveBaseInfoBean;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.NormalDatePickerDialog;
import com.braberel.manager.view.NormalTextItemLayout;
import com.braberel.manager.view.NumberEditText;
import com.belvabex.common.view.CommonBottomButton;

import java.util.Locale;

public class DecorationBaseInputInfoFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; they are used only inside this
     * class.
     */
    private static final String ARG_ADDRESS = "param1";
    private static final String ARG_USER_NAME = "param2";
    private static final String ARG_USER_PHONE = "param3";


    @BindView(R.id.nt_address)
    NormalTextItemLayout ntAddress;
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
    @BindView(R.id.btn_next)
    CommonBottomButton btnNext;
    @BindView(R.id.rl_clear_fee)
    RelativeLayout rlClearFee;
    @BindView(R.id.rl_deposit_amount)
    RelativeLayout rlDepositAmount;
    @BindView(R.id.rl_deposit_refund)
    RelativeLayout rlDepositRefund;
    @BindView(R.id.et_deposit_amount)
    NumberEditText etDepositAmount;
    @BindView(R.id.line_before_deposit_refund)
    View lineBeforeDepositRefund;

    private String mParam_address;
    private String mParam_userName;
    private String mParam_userPhone;

    private OnBaseInfoInputListener mListener;
    /**
     * Starts as "1", so service mode is active and the fee applies until the user picks the other
     * option.
     */
    private String mode = "1";

    public DecorationBaseInputInfoFragment() {
        // Required empty public constructor
    }

    public static DecorationBaseInputInfoFragment newInstance(String address, String userName, String userPhone) {
        DecorationBaseInputInfoFragment fragment = new DecorationBaseInputInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ADDRESS, address);
        args.putString(ARG_USER_NAME, userName);
        args.putString(ARG_USER_PHONE, userPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_decoration_base_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam_address = getArguments().getString(ARG_ADDRESS);
            mParam_userName = getArguments().getString(ARG_USER_NAME);
            mParam_userPhone = getArguments().getString(ARG_USER_PHONE);
        }
    }

    @Override
    protected void setContent() {
        ntAddress.setrText(mParam_address);
        // The deposit refund row and the line above it are always hidden on this screen.
        rlDepositRefund.setVisibility(View.GONE);
        lineBeforeDepositRefund.setVisibility(View.GONE);
        // The click lambda returns null in every branch, and it advances only when validation
        // passes.
        btnNext.setButtonClickListener(() -> {
            String depositString = Utils.getText(etDepositAmount);
            // A deposit above 999999.99 stops here with a toast, before the empty check below. An
            // empty field is then filled with "0.00", which is what %.2f gives for zero.
            if(999999.99 < StringUtils.toFloat(depositString)){
                CustomToast.makeToast(mContext, "施工保证金不能超过999999.99");
                return null;
            }
            if(TextUtils.isEmpty(depositString)){
                etDepositAmount.setText(String.format(Locale.CHINA, "%.2f", 0f));
                etDepositAmount.setSelection(Utils.getText(etDepositAmount).length());
            }
            String pickupString = Utils.getText(etPickupCharges);
            // The clearing fee is checked and defaulted only in service mode; in the other mode
            // the step advances without looking at that field.
            if (isServiceMode()) {
                if (999999.99 < StringUtils.toFloat(pickupString)) {
                    CustomToast.makeToast(mContext,"清运费异常：请输入正确的清运费用");
                } else {
                    if(TextUtils.isEmpty(pickupString)){
                        etPickupCharges.setText(String.format(Locale.CHINA, "%.2f", 0f));
                        etPickupCharges.setSelection(Utils.getText(etPickupCharges).length());
                    }
                    onNextPressed();
                }
            } else {
                onNextPressed();
            }
            return null;
        });
        // The default dates come from DateUtils with offsets 1 and 2. Picking a new start date
        // later moves the end date to the start plus 1 through the same helper.
        ntStartDate.setrText(DateUtils.getBeforeAndAfterDate(1));
        ntEndDate.setrText(DateUtils.getBeforeAndAfterDate(2));
    }

    private void onNextPressed() {
        if (mListener != null) {
            mListener.inputNext();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cast and kept as the listener; any other host makes attachment fail
        // with a RuntimeException.
        if (context instanceof OnBaseInfoInputListener) {
            mListener = (OnBaseInfoInputListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBaseInfoInputListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach, so onNextPressed does nothing while the fragment is
        // not attached.
        mListener = null;
    }

    @OnClick({R.id.nt_start_date, R.id.nt_end_date, R.id.tv_service_center, R.id.tv_by_self})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nt_start_date:
                NormalDatePickerDialog startDateDialog = NormalDatePickerDialog.newInstance(getContext(), ntStartDate.getrText().toString(), new NormalDatePickerDialog.DateChangeCallBack() {
                    @Override
                    public void onDateSelected(String date) {
                        ntStartDate.setrText(date);
                        ntEndDate.setrText(DateUtils.getBeforeAndAfterDate(date, 1));
                    }
                });
                // The start picker is bounded by today's date, and the end picker below is bounded
                // by the start date currently shown. Both calls pass an empty second limit.
                startDateDialog.setLimitDate(DateUtils.getNowDate(), "");
                startDateDialog.dialog.show();
                break;
            case R.id.nt_end_date:
                NormalDatePickerDialog endDateDialog = NormalDatePickerDialog.newInstance(getContext(), ntEndDate.getrText().toString(), new NormalDatePickerDialog.DateChangeCallBack() {
                    @Override
                    public void onDateSelected(String date) {
                        ntEndDate.setrText(date);
                    }
                });
                endDateDialog.setLimitDate(ntStartDate.getrText().toString(), "");
                endDateDialog.dialog.show();
                break;
            case R.id.tv_service_center:
                changeTrashClearMode("1");
                break;
            case R.id.tv_by_self:
                changeTrashClearMode("2");
                break;
        }
    }

    /**
     * Example: choosing "2" shows the self check icon and hides the fee row; choosing "1" reverses
     * both changes.
     */
    private void changeTrashClearMode(String mode){
        this.mode = mode;
        tvServiceCenter.setCompoundDrawablesWithIntrinsicBounds(
                isServiceMode() ? R.drawable.common_check_select_blue : R.drawable.common_check_unselect,
                0, 0, 0);
        tvBySelf.setCompoundDrawablesWithIntrinsicBounds(
                isServiceMode() ? R.drawable.common_check_unselect : R.drawable.common_check_select_blue,
                0, 0, 0);
        setFeeVisible(isServiceMode());

    }

    private void setFeeVisible(boolean whetherVisible){
        rlClearFee.setVisibility(
                whetherVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Implemented by the host activity; inputNext is called only after the next button's
     * validation passes.
     */
    public interface OnBaseInfoInputListener {
        void inputNext();
    }

    /**
     * The dates are copied as the text shown in the rows. The clearing fee is set only in service
     * mode, and an empty fee or deposit is sent as "0.00".
     */
    public void fillParams(DecorationSaveBaseInfoBean bean) {
        bean.setBeginDate(ntStartDate.getrText().toString());
        bean.setEndDate(ntEndDate.getrText().toString());
        bean.setTrashClearMode(mode);
        if(isServiceMode()){
            bean.setTrashClearFee(TextUtils.isEmpty(Utils.getText(etPickupCharges))?"0.00":Utils.getText(etPickupCharges));
        }
        bean.setDepositAmount(TextUtils.isEmpty(Utils.getText(etDepositAmount))?"0.00":Utils.getText(etDepositAmount));
    }

    /**
     * Any mode value other than exactly "1" counts as the self mode.
     */
    private boolean isServiceMode(){
        return mode.equals("1");
    }

}
