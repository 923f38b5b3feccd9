/*
 * List adapter that fills each layout_save_list_item row from a DepositBean. Each row shows the
 * last time, the status text and colour, the type text, the user name with a role label, and a
 * rounded thumbnail. The helper methods map the codes "1" and "2" to fixed labels and return empty
 * text for any other code. getUserNameWithTitle picks the role label from the type, not from the
 * status.
 */
package com.braberel.manager.ui.save;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.save.bean.DepositBean;
import com.braberel.manager.uitls.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 存件列表适配器
 */

public class DepositListAdapter extends BaseQuickAdapter<DepositBean> {
    public DepositListAdapter() {
        // No initial data is passed; rows appear once items are given to the adapter.
        super(R.layout.layout_save_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DepositBean deposit) {
        String status = deposit.getStatus();
        String type = deposit.getType();

        holder.setText(R.id.time, deposit.getLastTime())
                .setText(R.id.status, getDepositStatusText(status))
                .setTextColor(R.id.status, getDepositStatusTextColor(status))
                .setText(R.id.save_type, getTypeText(type))
                .setText(R.id.name, getUserNameWithTitle(type, deposit.getUserName()));

        // 加载列表页的缩略图
        Glide.with(mContext)
                .load(deposit.getCover())
                .error(R.drawable.jicun_hold)
                .placeholder(R.drawable.jicun_hold)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.margin_small), 0))
                .into((ImageView) holder.getView(R.id.iv_tag));
    }

    /**
     * Type "1" labels the user as the pickup person and "2" as the depositor. Any other type, or a
     * null type, gives an empty string, which also drops the name.
     */
    private String getUserNameWithTitle(String type, String userName) {
        type = StringUtils.newString(type);
        switch (type) {
            case "1":
                return String.format("取件人：%s", userName);
            case "2":
                return String.format("寄存人：%s", userName);
        }
        return "";
    }

    private String getTypeText(String type) {
        type = StringUtils.newString(type);
        switch (type) {
            case "1":
                return "他人寄存";
            case "2":
                return "业主寄存";
        }
        return "";
    }

    private String getDepositStatusText(String status) {
        status = StringUtils.newString(status);
        switch (status) {
            case "1":
                return "待领取";
            case "2":
                return "已领取";
        }
        return "";
    }

    /**
     * Only status "1" is red; any other value, including null, is gray, because "1".equals handles
     * null.
     */
    private int getDepositStatusTextColor(String status) {
        if ("1".equals(status)) {
            return ContextCompat.getColor(mContext, R.color.text_red);
        } else {
            return ContextCompat.getColor(mContext, R.color.text_gray);
        }
    }
}
