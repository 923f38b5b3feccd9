/*
 * Static helpers for the payment screens. They build styled text for money amounts and for a step
 * indicator, map payer codes to role labels and build the parameter map for a payment request.
 * They also cut a number down to two decimals and append the house and order ids to a QR code URL.
 */
package com.braberel.manager.ui.livingpayment.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPayingBean;
import com.braberel.manager.uitls.Constant;
import com.braberel.manager.uitls.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * desc: 缴费的一些辅助方法
 */
public class LivingPaymentHelper {
    /**
     * Formats to two decimals behind the currency symbol. The symbol (first character) and the
     * ".xx" tail (last three characters) are drawn at 12dp. For example, "12.5" shows as the
     * symbol followed by " 12.50". The amount is formatted as a BigDecimal.
     */
    public static CharSequence formatMoney(String money) {
        String format = String.format(Locale.CHINA, Constant.RMB_SYMBOL + " %.2f", new BigDecimal(money));
        SpannableString ss = new SpannableString(format);
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), format.length() - 3, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Colours four characters starting at (type - 1) * 7 blue, and everything after them in the
     * hint colour. Text before that start keeps its default style. For example, type 3 makes
     * characters 14 to 17 blue and tints the rest from 18 to the end. A type outside 1 to 4
     * returns null.
     */
    public static SpannableString getStepsText(Context mContext, int type) {
        if (type < 1 || type > 4) {
            return null;
        }
        String text = mContext.getString(R.string.livingpayment_steps);
        SpannableString ss = new SpannableString(text);
        int start = 0;
        if (type == 1) {
            start = 0;
        } else {
            start = (type - 1) * 7;
        }
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)), start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_hint)), start + 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    //这个账单的付款方身份
    public static String getPayerIdentity(String payer) {
        // Codes "1" to "4" give the owner, family member, tenant and friend labels. Any other
        // value gives the unverified-identity label.
        switch (StringUtils.newString(payer)) {
            case "1":
                return "业主";
            case "2":
                return "家属";
            case "3":
                return "租客";
            case "4":
                return "朋友";
            default:
                return "未核实身份";
        }
    }

    //该用户是付款联系人
    public static boolean isPaymentContact(String personType) {
        return "1".equals(personType);
    }

    /**
     * A null bean yields an empty map rather than null. The payType value is always written as its
     * String.valueOf form.
     */
    public static Map<String, String> getPayParams(LivingPaymentPayingBean bean) {
        Map<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        map.put("orderId", StringUtils.newString(bean.getOrderId()));
        map.put("payType", String.valueOf(bean.getPayType()));
        map.put("invoiceTitle", StringUtils.newString(bean.getInvoiceTitle()));
        return map;
    }

    /**
     * 完全舍去小数精度<br>
     * <br>
     * 为什么不用String.format替换Decimalformat<br>
     * String.format采用的是四舍五入，处理银钱类的数据可能产生0.01的误差
     *
     * @param numStr 需要格式化的字符串
     */
    public static String numFormatAllOut(double numStr) {
        DecimalFormat format = new DecimalFormat("#.##");
        // Building the BigDecimal from the string form of the double keeps its printed digits.
        // ROUND_DOWN then truncates toward zero, so 12.349 becomes 12.34 and -1.239 becomes -1.23.
        // The "#.##" pattern drops trailing zeros, so 12.50 prints as "12.5" and 3.00 prints as
        // "3".
        BigDecimal big = new BigDecimal(numStr + "");
        numStr = big.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        return format.format(numStr);
    }

    /**
     * An empty or null base URL returns "" without appending anything.
     */
    public static String payQrcodeConcat(String orginUrl, String orderId, String uamaHouseId) {
        StringBuilder url = new StringBuilder();
        if (TextUtils.isEmpty(orginUrl)) {
            return "";
        }
        url.append(orginUrl);
        // 先确定问号 和 分割符
        if (!orginUrl.contains("?")) {
            url.append("?");
        } else if (orginUrl.lastIndexOf("?") == orginUrl.length() - 1) {
        } else {
            if (orginUrl.contains("&")) {
                if (orginUrl.lastIndexOf("&") == orginUrl.length() - 1) {

                } else {
                    url.append("&");
                }
            } else {
                url.append("&");
            }
        }
        url.append("houseId").append("=").append(uamaHouseId).append("&")
                .append("orderId").append("=").append(orderId);
        return url.toString();
    }
}
