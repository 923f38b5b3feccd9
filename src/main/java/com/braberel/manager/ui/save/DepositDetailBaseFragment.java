/*
 * Base fragment that shows a deposit record in its bound views and turns its two buttons into
 * pickup requests for the host. The record arrives as a parcelable argument. setContent passes it
 * to setDetail, which fills the views and keeps the two phone numbers for the dial handlers and
 * the other-pickup screen. The right button asks the Listener for a self pickup. The left button
 * opens the other-pickup screen, and onActivityResult forwards the returned name and phone as a
 * type "1" pickup. If the host does not implement Listener, button presses send nothing.
 */
package com.braberel.manager.ui.save;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.ui.save.bean.DepositBean;
import com.braberel.manager.ui.save.utils.DepositHelper;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.StringUtils;
import com.belvabex.common.view.CommonTwoButton;

import java.util.List;

/**
 * 存件详情基础页面
 */
public abstract class DepositDetailBaseFragment extends BaseFragment {

    /**
     * Argument key under which setContent reads the record to display.
     */
    protected static final String EXTRA_DEPOSIT_BEAN = "depositBean";
    /**
     * Matched in onActivityResult to recognise the other-pickup screen's result.
     */
    private static final int REQUEST_CODE_OTHER_PICKUP = 1;

    @BindView(R.id.tv_deposit_status) TextView depositStatusView;
    @BindView(R.id.tv_shipping_type) TextView shippingTypeView;
    @BindView(R.id.tv_deposit_time) TextView depositTimeView;
    @BindView(R.id.tv_deposit_location) TextView depositLocationView;
    @BindView(R.id.ll_pics) LinearLayout picsLayout;
    @BindView(R.id.tv_remark) TextView remarkView;
    @BindView(R.id.tv_pickup_phone) TextView pickupPhoneView;
    @BindView(R.id.tv_other_pickup_phone) TextView otherPickupPhoneView;
    @BindView(R.id.cl_other_pickup_phone) View otherPickupPhoneLayout;
    @BindView(R.id.tv_room_info) TextView roomInfoView;
    @BindView(R.id.deposit_buttons_layout) CommonTwoButton buttonsLayout;

    /**
     * Both numbers are taken from the record in setDetail and stay unset until a record is shown.
     */
    private String pickupPhone;
    private String otherPickupPhone;

    /**
     * Assigned in onAttach only when the attaching context implements Listener, such as
     * DepositDetailActivity; otherwise it stays null.
     */
    protected Listener listener;

    public interface Listener {
        void pickup(String receiveType, String receiveUser, String receiveUserMobile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    protected void setContent() {
        // Without arguments the views keep their layout content, but the button listeners are
        // still installed.
        if (getArguments() != null) {
            DepositBean bean = getArguments().getParcelable(EXTRA_DEPOSIT_BEAN);
            setDetail(bean);
        }

        // The main pickup phone is passed to the other-pickup screen, whose result returns under
        // REQUEST_CODE_OTHER_PICKUP.
        buttonsLayout.setLeftButtonClickListener(() -> {
            DepositOtherPickupActivity.startForResult(this, pickupPhone, REQUEST_CODE_OTHER_PICKUP);
            return null;
        });
        // Self pickup sends no receiver name or mobile.
        buttonsLayout.setRightButtonClickListener(() -> {
            if (listener != null) {
                listener.pickup("2", null, null);
            }
            return null;
        });
    }

    // 设置界面文字内容
    protected void setDetail(DepositBean bean) {
        if (bean == null) return;
        String status = StringUtils.newString(bean.getStatus());
        depositStatusView.setText(DepositHelper.getDepositStatusText(status));
        depositStatusView.setTextColor(DepositHelper.getDepositStatusTextColor(status));
        // Buttons show only for status "1". After a pickup the host redraws with the new status,
        // so any other value hides them.
        if (status.equals("1")) {
            // 待领取，才显示按钮
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.GONE);
        }
        shippingTypeView.setText(DepositHelper.getDepositTypeText(bean.getType()));
        depositTimeView.setText(StringUtils.newString(bean.getIntime()));
        depositLocationView.setText(StringUtils.newString(bean.getAddress()));
        setupPics(bean.getPics());
        remarkView.setText(StringUtils.newString(bean.getRemark()));
        pickupPhone = StringUtils.newString(bean.getUserMobile());
        pickupPhoneView.setText(pickupPhone);
        otherPickupPhone = StringUtils.newString(bean.getOtherPhone());
        // An empty other phone hides the whole row, which is also the click target for
        // dialOtherPickupPhone.
        if (otherPickupPhone.isEmpty()) {
            otherPickupPhoneLayout.setVisibility(View.GONE);
        } else {
            otherPickupPhoneLayout.setVisibility(View.VISIBLE);
            otherPickupPhoneView.setText(otherPickupPhone);
        }
        roomInfoView.setText(StringUtils.newString(bean.getUserAddress()));
    }

    private void setupPics(List<String> pics) {
        // Cleared first, so showing a record again does not append a second set of images.
        picsLayout.removeAllViews();
        if (pics == null) return;
        int width = getResources().getDisplayMetrics().widthPixels;
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.margin_large);
        // 屏幕宽度减去5个水平margin，得到4个image的总宽度，再除以4得到最终的image的宽高
        int wh = (width - horizontalMargin * (4 + 1)) / 4;
        // At most four images are shown, but the viewer gets the full list and can page past them.
        for (int i = 0; i < pics.size() && i < 4; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
            if (i > 0) {
                // 非首项左侧加margin
                params.leftMargin = horizontalMargin;
            }
            picsLayout.addView(imageView, params);
            Glide.with(mContext).load(pics.get(i)).centerCrop().into(imageView);
            // The loop index is copied into a final local so each image opens the viewer at its
            // own position.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayActivity.start(mContext, finalI, pics);
                }
            });
        }
    }

    @OnClick(R.id.cl_pickup_phone)
    public void dialPickupPhone() {
        if (!TextUtils.isEmpty(pickupPhone)) {
            DialogManager.sendCall(mContext, pickupPhone, R.string.deposit_dial_pickup_phone_title);
        }
    }

    @OnClick(R.id.cl_other_pickup_phone)
    public void dialOtherPickupPhone() {
        if (!TextUtils.isEmpty(otherPickupPhone)) {
            DialogManager.sendCall(mContext, otherPickupPhone, R.string.deposit_dial_other_pickup_phone_title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理他人领取
        if (requestCode == REQUEST_CODE_OTHER_PICKUP && resultCode == Activity.RESULT_OK) {
            String name = DepositOtherPickupActivity.getNameFromResultData(data);
            String phone = DepositOtherPickupActivity.getPhoneFromResultData(data);
            if (listener != null) {
                listener.pickup("1", name, phone);
            }
        }
    }
}
