/*
 * Fills each resident row of the item_livingpayment_step1 layout used to pick who pays a
 * living-payment bill. Each row shows the name, an identity text that LivingPaymentHelper derives
 * from the user type, a payment-contact remark and the bean's checked state. The adapter is built
 * with no data, and the rows arrive later through the base adapter.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;

/**
 *生活缴费选择住户
 */
public class LivingPaymentOwnerSelectAdapter extends BaseQuickAdapter<LivingPaymentOwnerBean> {

    public LivingPaymentOwnerSelectAdapter() {
        super(R.layout.item_livingpayment_step1, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivingPaymentOwnerBean bean) {
        //姓名
        holder.setText(R.id.item_payment_s1_nameTv, bean.getUserName());

        //身份
        holder.setText(R.id.item_payment_s1_identityTv, LivingPaymentHelper.getPayerIdentity(bean.getUserType()));

        //是否是付款联系人
        if(LivingPaymentHelper.isPaymentContact(bean.getIsPayment())){
            holder.setVisible(R.id.item_payment_s1_remarkTv, true);
            holder.setText(R.id.item_payment_s1_remarkTv, "付款联系人");
        } else {
            // Both branches set the text and the visibility because holders are reused, so a row
            // that last showed "付款联系人" is fully reset here.
            holder.setText(R.id.item_payment_s1_remarkTv, "");
            holder.setVisible(R.id.item_payment_s1_remarkTv, false);
        }

        //checkBox
        holder.setChecked(R.id.item_payment_s1_cx, bean.getChecked());

        // A tap on the phone view is passed to the base adapter's child-click listener and is not
        // handled in this class.
        holder.addOnClickListener(R.id.item_payment_s1_phone);
    }
}
