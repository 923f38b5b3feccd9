/*
 * Shows a deposit that someone else picked up. The fragment is created with a DepositBean in its
 * arguments. setDetail always fills the pickup name, and for any status other than "1" it also
 * fills the picker and dealer sections. Two click handlers dial numbers that setDetail stored in
 * pickerPhone and dealerPhone. A tap does nothing until a detail with a non-empty number has been
 * shown.
 */
package com.braberel.manager.ui.save;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.ui.save.bean.DepositBean;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;

public class DepositOtherDepositDetailFragment extends DepositDetailBaseFragment {
    /**
     * Stored by setDetail so the click handlers can dial without reading the views. It stays null
     * until a detail whose status is not "1" is shown.
     */
    private String pickerPhone;
    private String dealerPhone;

    @BindView(R.id.tv_pickup_name)
    TextView pickupNameView;
    @BindView(R.id.tv_picker_name)
    TextView pickerNameView;
    @BindView(R.id.tv_picker_phone)
    TextView pickerPhoneView;
    @BindView(R.id.tv_pickup_time)
    TextView pickupTimeView;
    @BindView(R.id.ll_pickup_info)
    View pickupInfoLayout;

    @BindView(R.id.tv_dealer_contact_info)
    TextView dealerContactInfoView;
    @BindView(R.id.ll_dealer_info)
    View dealerInfoLayout;

    /**
     * Stores the bean under the key "depositBean", the same key the owner fragment uses.
     * putParcelable requires DepositBean to be Parcelable.
     */
    public static DepositOtherDepositDetailFragment newInstance(DepositBean bean) {
        DepositOtherDepositDetailFragment fragment = new DepositOtherDepositDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("depositBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_fragment_other_deposit;
    }

    @Override
    protected void setDetail(DepositBean detail) {
        // The base class receives the bean first. A null detail stops here and leaves this
        // fragment's own views untouched.
        super.setDetail(detail);
        if (detail == null) {
            return;
        }

        pickupNameView.setText(StringUtils.newString(detail.getUserName()));

        // Status "1" hides both the pickup and dealer sections. Any other value, for example "2",
        // shows both and fills them from the bean.
        if (StringUtils.newString(detail.getStatus()).equals("1")) {

            pickupInfoLayout.setVisibility(View.GONE);
            dealerInfoLayout.setVisibility(View.GONE);

        } else {

            pickupInfoLayout.setVisibility(View.VISIBLE);
            dealerInfoLayout.setVisibility(View.VISIBLE);

            // 领取信息
            pickerNameView.setText(StringUtils.newString(detail.getReceiveUser()));
            // Shown in the view and also kept for dialPicker.
            pickerPhone = StringUtils.newString(detail.getReceiveUserMobile());
            pickerPhoneView.setText(pickerPhone);
            pickupTimeView.setText(StringUtils.newString(detail.getOperateTime()));

            // 物业人员信息
            dealerPhone = StringUtils.newString(detail.getOperateMobile());
            dealerContactInfoView.setText(StringUtils.newString(detail.getOperateUser()));
        }
    }

    @OnClick(R.id.cl_picker_phone)
    public void dialPicker() {
        // An empty or never-set number makes the tap a no-op, so no call dialog is opened.
        if (TextUtils.isEmpty(pickerPhone)) {
            return;
        }
        DialogManager.sendCall(mContext, pickerPhone, R.string.deposit_dial_picker_phone_title);
    }

    @OnClick(R.id.cl_dealer_contact_info)
    public void dialDealer() {
        if (TextUtils.isEmpty(dealerPhone)) {
            return;
        }
        DialogManager.sendCall(mContext, dealerPhone, R.string.deposit_dial_dealer_phone_title);
    }
}
