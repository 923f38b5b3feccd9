/*
 * Shows one group of bills per row, with a title, an address, an all-selected checkbox and a
 * nested ListView. The nested list is driven by the LivingPaymentSecAdapter that the bean holds.
 * convert passes the shared checkbox flag into that inner adapter, attaches it, and has Utils size
 * the ListView from its rows. A tap on the title checkbox tells CheckBoxListener the row position
 * and the opposite of the bean's isAllChecked; the bean itself is not changed.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBillSelectBean;
import com.braberel.manager.uitls.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 *生活缴费选择流水单
 */
public class LivingPaymentSecBillSelectAdapter extends BaseQuickAdapter<LivingPaymentSecBillSelectBean> {
    private CheckBoxListener checkBoxListener;
    private boolean isShowCheckedBox=true;

    /**
     * Without a listener, title checkbox taps are only tracked and change nothing.
     */
    public LivingPaymentSecBillSelectAdapter() {
        super(R.layout.item_livingpayment_select_bill_title, null);
    }

    public LivingPaymentSecBillSelectAdapter(CheckBoxListener checkBoxListener) {
        super(R.layout.item_livingpayment_select_bill_title, null);
        this.checkBoxListener = checkBoxListener;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final LivingPaymentSecBillSelectBean bean) {

        // The flag is handed down before the adapter is attached, so inner rows are drawn with the
        // current checkbox setting.
        bean.getLivingPaymentSecAdapter().showCheckBox(isShowCheckedBox);
        viewHolder.setAdapter(R.id.item_payment_sb_title_lv, bean.getLivingPaymentSecAdapter());
        // The height is set after the adapter is attached, because Utils measures it from that
        // adapter.
        Utils.setListViewHeightBasedOnChildren((ListView) viewHolder.getView(R.id.item_payment_sb_title_lv), bean.getLivingPaymentSecAdapter());
        viewHolder.addOnClickListener(R.id.item_payment_sb_title_layout);

        viewHolder.setVisible(R.id.item_payment_sb_title_cx, isShowCheckedBox);
        viewHolder.setChecked(R.id.item_payment_sb_title_cx, bean.isAllChecked());
        viewHolder.getView(R.id.item_payment_sb_title_cx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A fully checked group asks for false and any other state asks for true;
                    // getAdapterPosition is read at tap time, so the position stays current as
                    // rows move.
                    if (checkBoxListener != null && bean.isAllChecked()) {
                        checkBoxListener.titleCheckBoxChange(viewHolder.getAdapterPosition(), false);
                    } else if (checkBoxListener != null) {
                        checkBoxListener.titleCheckBoxChange(viewHolder.getAdapterPosition(), true);
                    }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
         });
        viewHolder.setText(R.id.item_payment_sb_title_tv, bean.getItem());
        viewHolder.setText(R.id.item_payment_sb_address_tv, bean.getItemAddress());

    }
    /**
     * Takes effect only on later convert calls, so rows already shown keep their checkbox until
     * they are rebound.
     */
    public void setShowCheckedBox(boolean isShowCheckedBox){
        this.isShowCheckedBox = isShowCheckedBox;
    }
    public interface CheckBoxListener {
        void titleCheckBoxChange(int position, boolean checked);
    }
}
