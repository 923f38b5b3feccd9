/*
 * Binds parcel search results into rows of a load-more list, one UserExpressBean per row. convert
 * fills the tracking number with the courier, check-in time, memo and collected state, and builds
 * the recipient line through getExpNameTelAddressText. The isShowPhone flag decides whether that
 * line ends with the phone number or the address, and it is read on every bind.
 */
package com.braberel.manager.ui.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.uitls.StringUtils;

/**
 * 搜索快递
 *
 */

public class SearchExpAdapter extends BaseQuickLoadMoreAdapter<UserExpressBean> {

    /**
     * Read only inside getExpNameTelAddressText, so a new value shows up on a row the next time
     * that row is bound.
     */
    private boolean isShowPhone;

    public boolean isShowPhone() {
        return isShowPhone;
    }

    public void setShowPhone(boolean showPhone) {
        isShowPhone = showPhone;
    }

    public SearchExpAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.item_search_exp);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserExpressBean item) {

        // An empty bean stands in for a null item, so the getter calls below cannot throw.
        if (item == null) {
            item = new UserExpressBean();
        }

        // 单号和快递公司
        helper.setText(R.id.exp_no_firm, String.format("%s(%s)", item.getExpNo(), item.getExpFirm()));

        // 收件时间
        helper.setText(R.id.exp_time, item.getExpCheckedInTime());

        // 收件人姓名 + 住户备注 + 手机 / 住址
        helper.setText(R.id.exp_name_tel_address, getExpNameTelAddressText(item));

        // 快递备注
        helper.setText(R.id.exp_memo, item.getExpMemo());

        // 领取状态
        if (item.isAccepted()) {
            // Both branches set the text and the background, so a recycled row never keeps the
            // other state's look.
            helper.setText(R.id.exp_state, "已领取");
            helper.setBackgroundRes(R.id.exp_state, R.drawable.common_shape_blue_r4_bg);
        } else {
            helper.setText(R.id.exp_state, "未领取");
            helper.setBackgroundRes(R.id.exp_state, R.drawable.state_ungot);
        }
    }

    /**
     * Builds two lines: the name followed by the bracketed source as the first, and the phone or
     * address as the second. Only the bracketed part is coloured.
     */
    private SpannableString getExpNameTelAddressText(UserExpressBean item) {

        String name = StringUtils.newString(item.getUserName());

        String remark = item.getUserSource();

        // An empty source adds no brackets, so the coloured span below has zero length.
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        } else {
            remark = "(" + remark + ")";
        }

        String telOrAddress;

        if (isShowPhone) {
            telOrAddress = StringUtils.newString(item.getUserPhone());
        } else {
            telOrAddress = StringUtils.newString(item.getUserAddress());
        }

        String fullString = String.format("%s%s\n%s", name, remark, telOrAddress);

        SpannableString spannableString = new SpannableString(fullString);

        // The span runs from the end of the name to the end of the remark. For example, name "Li"
        // (2 chars) and remark "(A1)" (4 chars) colour chars 2 to 6, which is just "(A1)".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)), name.length(), name.length() + remark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
