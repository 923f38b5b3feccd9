/*
 * Lists the bill periods of one group, each with a checkbox, the amount and an arrow, inside a
 * plain ListView. The orderStatus string picks between a selectable view and an order view. While
 * it is empty, amounts are red. When it is "5", the arrow is hidden and row taps are ignored.
 * Checkbox and row taps go to PaymentSecAdapterListener, which owns the bean's checked state.
 */
package com.braberel.manager.ui.livingpayment.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBean;
import com.braberel.manager.ui.livingpayment.utils.LivingPaymentHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 *生活缴费summary：套餐和流水单
 */
public class LivingPaymentSecAdapter extends BaseAdapter {
    private List<LivingPaymentSecBean> list;
    private Context mContext;
    /**
     * Defaults to -1 unless the four-argument constructor sets it, and is passed back unchanged in
     * every selectCxChanged call so the listener can tell which adapter the tap came from.
     */
    private int firstTag = -1;
    private PaymentSecAdapterListener paymentSecAdapterListener;
    /**
     * Null or empty means no order context; otherwise it is compared only against "5".
     */
    private String orderStatus;
    /**
     * Read on every getView, so a change through showCheckBox shows only on rows drawn after it.
     */
    private boolean isShowCheckedBox=true;

    /**
     * @param context 上下文
     * @param paymentSecAdapterListener 回调
     * @param list 数据
     */
    public LivingPaymentSecAdapter(Context context, PaymentSecAdapterListener paymentSecAdapterListener, List<LivingPaymentSecBean> list) {
        mContext = context;
        this.list = list;
        this.paymentSecAdapterListener = paymentSecAdapterListener;
    }

    /**
     * @param context 上下文
     * @param paymentSecAdapterListener 回调
     * @param list 数据
     * @param firstTag 回调时带回的标记
     */
    public LivingPaymentSecAdapter(Context context, PaymentSecAdapterListener paymentSecAdapterListener, List<LivingPaymentSecBean> list, int firstTag) {
        mContext = context;
        this.list = list;
        this.paymentSecAdapterListener = paymentSecAdapterListener;
        this.firstTag = firstTag;
    }

    /**
     * @param context 上下文
     * @param paymentSecAdapterListener 回调
     * @param list 数据
     * @param orderStatus 订单状态
     */
    public LivingPaymentSecAdapter(Context context, PaymentSecAdapterListener paymentSecAdapterListener, List<LivingPaymentSecBean> list, String orderStatus) {
        mContext = context;
        this.list = list;
        this.paymentSecAdapterListener = paymentSecAdapterListener;
        this.orderStatus = orderStatus;
    }

    public List<LivingPaymentSecBean> getList(){
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is given; otherwise its holder comes
        // back from the view's tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_livingpayment_select_bill, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(isShowCheckedBox){
            viewHolder.selectCx.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectCx.setVisibility(View.GONE);
        }

        // Every branch sets both the arrow and the amount colour, so a recycled row never keeps
        // state from an earlier status.
        if(!TextUtils.isEmpty(orderStatus)){
            if("5".equals(orderStatus)){ //已关闭
                viewHolder.imgArrow.setVisibility(View.GONE);
            } else {
                viewHolder.imgArrow.setVisibility(View.VISIBLE);
            }
            viewHolder.moneyTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_black1));
        } else {
            viewHolder.imgArrow.setVisibility(View.VISIBLE);
            viewHolder.moneyTv.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }

        viewHolder.selectCx.setChecked(list.get(position).isChecked());
        // New listeners are attached on each getView, so the captured position always belongs to
        // the row now being shown.
        viewHolder.selectCx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is not changed here: the listener gets the opposite of the current flag
                // and must update the data and refresh. For example, a checked row reports false.
                if(list.get(position).isChecked()){
                    paymentSecAdapterListener.selectCxChanged(firstTag,position,false);
                }else{
                    paymentSecAdapterListener.selectCxChanged(firstTag,position,true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the row's id list unless the order is closed; an empty status counts as
                // open.
                if((TextUtils.isEmpty(orderStatus)) || (!"5".equals(orderStatus))){
                    paymentSecAdapterListener.selectSubclassOnItemClick(list.get(position).getIdList());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        viewHolder.selectYearTv.setText(list.get(position).getBillPeriod());

        // Adding "" turns the total into a string before LivingPaymentHelper formats it.
        viewHolder.moneyTv.setText( LivingPaymentHelper.formatMoney(list.get(position).getTotalPrice()+""));

        return convertView;
    }

    /**
     * Its fields stay null until ButterKnife.bind fills them through the generated ViewBinder.
     */
    class ViewHolder {

        CheckBox selectCx;
        TextView selectYearTv;
        TextView moneyTv;
        ImageView imgArrow;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void showCheckBox(boolean isShowCheckedBox){
        this.isShowCheckedBox = isShowCheckedBox;
    }

    /**
     * selectCxChanged carries the tag, the row index and the requested state.
     * selectSubclassOnItemClick carries the row's id list.
     */
    public interface PaymentSecAdapterListener {
        void selectCxChanged(int tTag,int position,boolean checked);
        void selectSubclassOnItemClick(List<String> packageNamelist);
    }
}
