/*
 * Binds each CarInfoBean to an item_owner_car row. It shows the park card number and type, and
 * formats the plate number. Clicks on the discard child view are registered so they reach the
 * adapter's item-child click callback.
 */
package com.braberel.manager.ui.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.CarInfoBean;
import com.braberel.manager.uitls.DisplayUtil;

public class OwnerCarEditAdapter extends BaseQuickAdapter<CarInfoBean> {

    public OwnerCarEditAdapter() {
        super(R.layout.item_owner_car, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CarInfoBean item) {
        // Holders for this adapter are never recycled, so the widths and texts set below belong to
        // a single row.
        helper.setIsRecyclable(false);

        View llContent = helper.getView(R.id.ll_content);
        LinearLayout.LayoutParams llLp = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // The content block is as wide as the screen, so other children of the row, such as the
        // discard view, sit beyond it.
        llLp.width = DisplayUtil.getDisplayWidth(mContext);
        llContent.setLayoutParams(llLp);

        helper.setText(R.id.item_car_cardNum, item.getParkCardNumber());
        helper.setText(R.id.item_car_type, item.getParkCardType());

        helper.addOnClickListener(R.id.discard);
        String num = item.getPlateNumber();
        if (!TextUtils.isEmpty(num)) {
            // Only the first two characters are compared, to pick out the "WJ" prefix.
            String platePrefix = num.substring(0, 2);
            if (platePrefix.equals("WJ")) {
                // For a plate starting with "WJ", the text is "WJ" plus everything from index 2
                // on.
                helper.setText(R.id.item_car_num, "WJ" + item.getPlateNumber().substring(2, num.length()));
            } else {
                // The first character is joined with the rest of the string, which gives the plate
                // text unchanged, e.g. "ABC" -> "A" + "BC" = "ABC".
                helper.setText(R.id.item_car_num, num.substring(0, 1) + item.getPlateNumber().substring(1, num.length()));
            }
        } else {
            // An empty or null plate number shows a fixed one-character default instead.
            helper.setText(R.id.item_car_num, "浙");
        }
    }
}
