/*
 * Binds each row of the first bill-selection step. A row has a checkbox, a count of pending items,
 * the selected or total amount, and the bill's year with a relative-year label. Two child views
 * are exposed as click targets. The selected flag and the counts are set on each bean elsewhere;
 * this adapter only reads them.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentFirstSelectBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;

import java.text.SimpleDateFormat;

public class LivingPaymentFirstBillSelectAdapter extends BaseQuickAdapter<LivingPaymentFirstSelectBean> {
    public LivingPaymentFirstBillSelectAdapter() {
        super(R.layout.item_livingpayment_step2, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, LivingPaymentFirstSelectBean item) {
        // A selected row shows the amount area. When every item is selected it shows the bean's
        // total price; otherwise it shows the price of the selected subset only. An unselected row
        // hides the amount and shows just the pending count.
        boolean isCheck = item.getSelected();
        if (isCheck) {
            helper.setChecked(R.id.item_payment_s2_cx, true);
            helper.setVisible(R.id.item_payment_s2_moneyLayout, true);
            if (item.getTotal() == item.getSelectNum()) {
                helper.setText(R.id.item_payment_s2_payTv, "待缴：" + item.getTotal() + "项  已选：" + item.getTotal() + "项");
                helper.setText(R.id.item_payment_s2_moneyTv, LivingPaymentHelper.formatMoney("" + item.getTotalPrice()));
            } else {
                helper.setText(R.id.item_payment_s2_payTv, "待缴：" + item.getTotal() + "项  已选：" + item.getSelectNum() + "项");
                helper.setText(R.id.item_payment_s2_moneyTv, LivingPaymentHelper.formatMoney("" + item.getSelectPrice()));
            }
        } else {
            helper.setChecked(R.id.item_payment_s2_cx, false);
            helper.setVisible(R.id.item_payment_s2_moneyLayout, false);
            helper.setText(R.id.item_payment_s2_payTv, "待缴：" + item.getTotal() + "项");
        }
        String yearLabel = "";
        // The offset is the bill year minus the current calendar year. A bill one year ahead gives
        // 1 and gets the next-year label. Offsets outside -1 to 2 leave the label empty, so the
        // year is shown on its own. A non-numeric year makes Integer.valueOf throw
        // NumberFormatException.
        int nowYear = Integer.valueOf(new SimpleDateFormat("yyyy").format(System.currentTimeMillis()));
        int yearOffset = Integer.valueOf(item.getYear()) - nowYear;
        switch (yearOffset) {
            case -1:
                yearLabel = "(去年)";
                break;
            case 0:
                yearLabel = "(今年)";
                break;
            case 1:
                yearLabel = "(明年)";
                break;
            case 2:
                yearLabel = "(后年)";
                break;
        }
        if (!TextUtils.isEmpty(yearLabel)) {
            helper.setText(R.id.item_payment_s2_yearTv, item.getYear() + yearLabel);
        } else {
            helper.setText(R.id.item_payment_s2_yearTv, item.getYear());
        }
        // Both ids are registered with the adapter's item-child click callback, so a listener can
        // tell the detail tap from a whole-row tap by view id.
        helper.addOnClickListener(R.id.item_payment_s2_detailTv);
        helper.addOnClickListener(R.id.item_payment_s2_mainLayout);
    }
}
