/*
 * Binds each UserExpressBean into an exp_list_item row through BaseQuickAdapter's convert
 * callback. The row shows the user, an optional bracketed source, the express number with its
 * company, the check-in time, the source, the memo and a pickup state. The state reads "已领取"
 * (collected) in blue or "未领取" (not collected) in red. The showPhone flag switches the second line
 * between phone and address.
 */
package com.braberel.manager.ui.express.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.uitls.StringUtils;

public class ExpressRecyclerAdapter extends BaseQuickAdapter<UserExpressBean> {
    /**
     * The setter does not refresh the list, so rows already bound keep their old text until they
     * are rebound.
     */
    private boolean showPhone = false;

    public ExpressRecyclerAdapter() {
        // Starts with no data. Items are supplied later through the base adapter.
        super(R.layout.exp_list_item, null);
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserExpressBean item) {
        helper.setText(R.id.exp_username, StringUtils.newString(item.getUserName()));
        helper.setText(R.id.tv_user_source, getExpNameSource(item));
        helper.setText(R.id.exp_address, getTelAddressText(item));
        helper.setText(R.id.exp_no_firm, getExpNoAndFirmText(item));
        helper.setText(R.id.exp_time, StringUtils.newString(item.getExpCheckedInTime()));
        helper.setText(R.id.tv_source, StringUtils.newString(item.getExpSourceStr()));
        helper.setText(R.id.exp_memo, StringUtils.newString(item.getExpMemo()));
        helper.setText(R.id.exp_state, getStateText(item.isAccepted()));
        helper.setTextColor(R.id.exp_state, getStateTextColor(item.isAccepted()));
    }

    private int getStateTextColor(boolean isAccepted) {
        if (isAccepted) {
            return ContextCompat.getColor(mContext, R.color.main_tint_blue);
        } else {
            return ContextCompat.getColor(mContext, R.color.text_red);
        }
    }

    private String getExpNameSource(UserExpressBean item) {
        String userSource = item.getUserSource();
        // For example, source "App" gives "(App)", and an empty or null source gives "" so that no
        // empty brackets appear.
        return TextUtils.isEmpty(userSource) ? "" : "(" + userSource + ")";
    }

    private String getTelAddressText(UserExpressBean item) {
        return showPhone ? StringUtils.newString(item.getUserPhone()) : StringUtils.newString(item.getUserAddress());
    }

    private String getExpNoAndFirmText(UserExpressBean item) {
        // For example, number "123" and company "SF" give "123(SF)". Null parts become whatever
        // StringUtils.newString returns.
        return String.format("%s(%s)", StringUtils.newString(item.getExpNo()), StringUtils.newString(item.getExpFirm()));
    }

    private String getStateText(boolean isAccepted) {
        return isAccepted ? "已领取" : "未领取";
    }
}
