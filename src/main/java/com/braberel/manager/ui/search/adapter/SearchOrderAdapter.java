/*
 * Binds mall order search results to rows. convert sets the order number, status text and colour,
 * order time, and a goods-count and total-price line. It then loads the first good's picture into
 * the row, or a placeholder when the order has no goods. getProductNumberAndTotalPriceText builds
 * that summary line from a formatted string resource and greys parts of it by fixed offsets.
 */
package com.braberel.manager.ui.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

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

/**
 * 搜索商城订单
 *
 */

public class SearchOrderAdapter extends BaseQuickAdapter<BusinessOrderListItemBean> {

    public SearchOrderAdapter() {
        super(R.layout.item_search_order_main, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessOrderListItemBean item) {

        // Passes a non-null status string to both ServiceOrderHelper calls, so the text and the
        // colour come from the same value.
        String status = StringUtils.newString(item.getCaseStatus());

        helper.setText(R.id.order_number, "订单号" + StringUtils.newString(item.getCaseNo()))
                .setText(R.id.order_status, ServiceOrderHelper.getOrderStatusText(status))
                .setTextColor(R.id.order_status, ServiceOrderHelper.getOrderStatusColor(mContext, status))
                .setText(R.id.request_time, "下单时间：" + StringUtils.newString(item.getReferTime()))
                .setText(R.id.product_number_and_total_price, getProductNumberAndTotalPriceText(item));

        List<BusinessOrderGoodBean> goodsList = item.getGoodsList();

        // Without goods the placeholder is shown instead. The text fields above are already bound.
        if (goodsList == null || goodsList.isEmpty()) {
            // The placeholder is loaded through Glide rather than set on the view. Glide's into()
            // then replaces any earlier request on this recycled ImageView, so a late image from
            // another order cannot land here.
            ImageView productPic = (ImageView) helper.getView(R.id.product_pic);
            Glide.with(productPic.getContext()).load(R.drawable.service_order_placeholder).into(productPic);
            return;
        }

        Context context = helper.getView(R.id.product_pic).getContext();

        // Only the first good's picture is shown, whatever the number of goods.
        String imageUrl = StringUtils.newString(goodsList.get(0).getGoodsPic());

        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.service_order_placeholder)
                .error(R.drawable.service_order_placeholder)
                .into((ImageView) helper.getView(R.id.product_pic));
    }

    /**
     * Returns an empty string when the goods list is null or empty, which matches the placeholder
     * case in convert.
     */
    private CharSequence getProductNumberAndTotalPriceText(BusinessOrderListItemBean item) {
        List<BusinessOrderGoodBean> productList = item.getGoodsList();
        if (productList == null || productList.size() == 0) {
            return "";
        } else {

            String productNumber = StringUtils.newString(item.getTotalGoodsNum());

            String orderMoneyTotal = item.getOrderMoneyTotal();

            // Always two decimals after the currency symbol and a space, e.g. an order total of
            // "12.5" is shown as "12.50". Locale.CHINA keeps the decimal separator a dot.
            String totalPriceText = String.format(Locale.CHINA, Constant.RMB_SYMBOL + " %.2f", StringUtils.toFloat(orderMoneyTotal));

            String resultDesc = mContext.getString(R.string.business_order_products_number_and_total_price_desc, productNumber, totalPriceText);

            SpannableString spannableString = new SpannableString(resultDesc);

            int ninetyPercentGrayColor = ContextCompat.getColor(mContext, R.color.text_gray);

            // Greys the characters from offset 1 up to the count's length, so the count must sit
            // right after the resource text's first character. If the resource wording changes,
            // the offsets here must change with it.
            spannableString.setSpan(new ForegroundColorSpan(ninetyPercentGrayColor), 1, productNumber.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Greys from a fixed 8 characters past the count to the end of the text, which is
            // meant to cover the price part.
            spannableString.setSpan(new ForegroundColorSpan(ninetyPercentGrayColor), productNumber.length() + 8, resultDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }
}
