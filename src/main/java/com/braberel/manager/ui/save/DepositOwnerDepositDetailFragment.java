/*
 * Shows a deposit detail for the owner and chooses which section to show from the status and the
 * receive type. Status "1" hides both sections. Otherwise receive type "1" fills the other-person
 * pickup and dealer section, and "2" fills the self-pickup section. The setup helpers store
 * pickerPhone and dealerPhone for the dial handlers to read later. dialDealer is shared by the
 * dealer rows of both sections because either helper sets dealerPhone.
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

public class DepositOwnerDepositDetailFragment extends DepositDetailBaseFragment {

    /**
     * Set only by setupViewsForOtherPickup, so dialPicker does nothing after a self-pickup detail
     * unless an earlier other-pickup detail set it.
     */
    private String pickerPhone;
    /**
     * Set by both setup helpers, so a single dialDealer serves both sections.
     */
    private String dealerPhone;

    @BindView(R.id.tv_shipping_man)
    TextView shippingManView;

    @BindView(R.id.tv_self_pickup_time)
    TextView selfPickupTimeView;

    @BindView(R.id.tv_self_pickup_dealer)
    TextView selfPickupDealerView;

    @BindView(R.id.ll_self_pickup_info)
    View selfPickupInfoLayout;

    @BindView(R.id.tv_picker_name)
    TextView pickerNameView;

    @BindView(R.id.tv_picker_phone)
    TextView pickerPhoneView;

    @BindView(R.id.tv_pickup_time)
    TextView pickupTimeView;

    @BindView(R.id.tv_dealer_contact_info)
    TextView dealerContactInfoView;

    @BindView(R.id.ll_other_pickup_and_dealer_info)
    View otherPickupAndDealerInfoLayout;

    /**
     * Uses the same "depositBean" argument key as the other detail fragment.
     */
    public static DepositOwnerDepositDetailFragment newInstance(DepositBean bean) {
        DepositOwnerDepositDetailFragment fragment = new DepositOwnerDepositDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("depositBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deposit_fragment_owner_deposit;
    }

    @Override
    protected void setDetail(DepositBean detail) {
        // The base class receives the bean first. A null detail returns before any of this
        // fragment's views change.
        super.setDetail(detail);

        if (detail == null) {
            return;
        }

        shippingManView.setText(StringUtils.newString(detail.getUserName()));

        // Status "1" hides both sections. For any other status, the receive type decides which
        // section is made visible.
        if(StringUtils.newString(detail.getStatus()).equals("1")) {

            selfPickupInfoLayout.setVisibility(View.GONE);
            otherPickupAndDealerInfoLayout.setVisibility(View.GONE);

        } else {

            // Receive type "1" shows the other-pickup section and "2" shows the self-pickup one.
            // Any other value changes neither the layouts nor the phone fields.
            String receiveType = StringUtils.newString(detail.getReceiveType());
            if (receiveType.equals("1")) {
                setupViewsForOtherPickup(detail);
            } else if (receiveType.equals("2")) {
                setupViewsForSelfPickup(detail);
            }
        }
    }

    private void setupViewsForOtherPickup(DepositBean detail) {
        if (detail == null) {
            return;
        }

        // Only this section is made visible. The self-pickup layout keeps whatever visibility it
        // had before.
        otherPickupAndDealerInfoLayout.setVisibility(View.VISIBLE);

        // 领取信息
        pickerNameView.setText(StringUtils.newString(detail.getReceiveUser()));
        pickerPhone = StringUtils.newString(detail.getReceiveUserMobile());
        pickerPhoneView.setText(pickerPhone);
        pickupTimeView.setText(StringUtils.newString(detail.getOperateTime()));

        // 物业人员信息
        dealerPhone = StringUtils.newString(detail.getOperateMobile());
        dealerContactInfoView.setText(StringUtils.newString(detail.getOperateUser()));
    }

    private void setupViewsForSelfPickup(DepositBean detail) {

        if (detail == null) {
            return;
        }

        // The self-pickup section has no picker, so pickerPhone is left as it was and only the
        // dealer number is stored.
        selfPickupInfoLayout.setVisibility(View.VISIBLE);

        // 自取信息
        selfPickupTimeView.setText(StringUtils.newString(detail.getOperateTime()));

        // This feeds the same dialDealer that the other-pickup section uses.
        dealerPhone = StringUtils.newString(detail.getOperateMobile());
        selfPickupDealerView.setText(StringUtils.newString(detail.getOperateUser()));
    }

    @OnClick(R.id.cl_picker_phone)
    public void dialPicker() {
        // With an empty or unset picker number the tap does nothing.
        if (TextUtils.isEmpty(pickerPhone)) {
            return;
        }
        DialogManager.sendCall(mContext, pickerPhone, R.string.deposit_dial_picker_phone_title);
    }

    /**
     * Bound to both dealer rows, so either tap dials the number the most recent setup helper
     * stored.
     */
    @OnClick({R.id.cl_dealer_contact_info, R.id.cl_self_pickup_dealer})
    public void dialDealer() {
        if (TextUtils.isEmpty(dealerPhone)) {
            return;
        }
        DialogManager.sendCall(mContext, dealerPhone, R.string.deposit_dial_dealer_phone_title);
    }
}
