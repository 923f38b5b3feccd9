/*
 * Binds each business order to a list row: order number, a status label and color looked up from
 * the status code, request time, and a highlighted line with the goods count and total price.
 * Under that it inflates one product view per good, for at most two goods, and loads each picture
 * with Glide. These go into a products container that is emptied on every bind. The summary line
 * comes from getProductNumberAndTotalPriceText, which colors two parts of a formatted string
 * resource.
 */
package com.braberel.manager.ui.businessorder.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderGoodBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderListItemBean;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.ServiceOrderHelper;
import com.braberel.manager.uitls.StringUtils;

import java.util.List;
import java.util.Locale;

public class BusinessOrderMainAdapter extends BaseQuickAdapter<BusinessOrderListItemBean> {

    public BusinessOrderMainAdapter() {
        // No initial data is passed. Every row is inflated from the business order list item
        // layout.
        super(R.layout.business_order_main_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderListItemBean item) {
        // The status code is read once and used for both the label and its color, so the two
        // always describe the same status.
        String orderStatusCode = StringUtils.newString(item.getCaseStatus());

        helper.setText(R.id.order_number, StringUtils.newString(item.getCaseNo()))
                .setText(R.id.order_status, ServiceOrderHelper.getOrderStatusText(orderStatusCode))
                .setTextColor(R.id.order_status, ServiceOrderHelper.getOrderStatusColor(mContext, orderStatusCode))
                .setText(R.id.request_time, StringUtils.newString(item.getCaseRequestTime()))
                .setText(R.id.product_number_and_total_price, getProductNumberAndTotalPriceText(item));
        LinearLayout productsLayout = helper.getView(R.id.products_layout);
        // Rows are recycled, so product views left from a previously bound order must be removed
        // first. Otherwise they would pile up under the new order.
        productsLayout.removeAllViews();
        List<BusinessOrderGoodBean> goodsList = item.getGoodsList();
        // With no goods list, the row keeps its header fields and shows an empty products area.
        if (goodsList == null) {
            return;
        }

        // Only the first two products are shown
        for (int i = 0; i < goodsList.size(); i++) {
            // Only indexes 0 and 1 are shown: a list of five goods shows two rows. The totals line
            // still uses the order's own total goods count, not this capped number.
            if (i > 1) {
                break;
            }
            BusinessOrderGoodBean goodBean = goodsList.get(i);
            // Inflating with the parent but without attaching gives the view
            // LinearLayout.LayoutParams. The cast for the second row depends on this.
            View view = LayoutInflater.from(mContext).inflate(R.layout.business_order_product_item, productsLayout, false);
            ImageView productPic = view.findViewById(R.id.product_pic);
            Glide.with(mContext).load(StringUtils.newString(goodBean.getGoodsPic()))
                    .placeholder(R.drawable.service_order_placeholder)
                    .error(R.drawable.service_order_placeholder)
                    .into(productPic);
            TextView productName = view.findViewById(R.id.product_name);
            productName.setText(StringUtils.newString(goodBean.getGoodsName()));
            TextView skuInfo = view.findViewById(R.id.sku_info);
            skuInfo.setText(StringUtils.newString(goodBean.getSkuProperties()));
            TextView productNumber = view.findViewById(R.id.product_number);
            String goodnum = goodBean.getGoodsNum();
            // A count of "2" shows as "X 2"; a null or empty count shows nothing.
            productNumber.setText(TextUtils.isEmpty(goodnum) ? "" : "X " + StringUtils.newString(goodnum));
            // Only the second row gets a top margin, which spaces it from the first.
            if (i == 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_large);
                view.setLayoutParams(layoutParams);
            }
            productsLayout.addView(view);
        }
    }

    /**
     * Returns "" when the goods list is null or empty, so the line stays blank even if the order
     * carries a total.
     */
    private CharSequence getProductNumberAndTotalPriceText(BusinessOrderListItemBean item) {
        List<BusinessOrderGoodBean> goodsList = item.getGoodsList();
        if (goodsList == null || goodsList.size() == 0) {
            return "";
        }

        String totalGoodsNum = StringUtils.newString(item.getTotalGoodsNum());
        String orderMoneyTotal = item.getOrderMoneyTotal();
        // Locale.CHINA keeps a dot as the decimal separator. A total of 12.5 becomes the RMB
        // symbol, a space and "12.50".
        String totalPriceText = String.format(Locale.CHINA, Constant.RMB_SYMBOL+ " %.2f", StringUtils.toFloat(orderMoneyTotal));
        String formatedText = mContext.getString(R.string.business_order_products_number_and_total_price_desc, totalGoodsNum, totalPriceText);
        // The highlight offsets below assume the string resource puts the count at index 1, and
        // the price text from index 8 plus the count's length to the end. With a count of "3" the
        // spans cover [1, 2) and [9, end).
        SpannableString spannableString = new SpannableString(formatedText);
        int textInColor = ContextCompat.getColor(mContext, R.color.text_red);
        // Highlight the goods count and the total price in the formatted description
        spannableString.setSpan(new ForegroundColorSpan(textInColor), 1, totalGoodsNum.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(textInColor), +8 + totalGoodsNum.length(), formatedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
