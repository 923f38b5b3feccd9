/*
 * Turns shared-parking status codes, amounts and time parts into display labels, text colors and a
 * date format. Every method is static and keeps no state. Status codes are compared as strings,
 * and the switch-based methods pass the code through StringUtils.newString before switching.
 */
package com.braberel.manager.ui.sharedparking;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.uitls.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SharedParkingHelper {
  public static String getChargingStatusText(String chargingStatus, String nextChargingPeriod) {
    // Codes 0 and 1 share one label, built by appending a fixed suffix to nextChargingPeriod;
    // unknown codes give an empty string.
    switch (StringUtils.newString(chargingStatus)) {
      case "0":
      case "1":
        return nextChargingPeriod + "后计费";
      case "2":
        return  "计费中";
      case "3":
        return  "待支付";
      case "4":
        return "已支付";
      case "-1":
        return "已取消";
      default:
        return "";
    }
  }

  /**
   * Compares by calling equals on the literal, so a null status gets the default action_back
   * color; only codes 2 and 3 get their own colors.
   */
  public static int getChargingStatusTextColor(String chargingStatus) {
    if ("2".equals(chargingStatus)) {
      return ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue);
    } else if ("3".equals(chargingStatus)) {
      return ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red);
    } else {
      return ContextCompat.getColor(LMmanagerApplication.context, R.color.action_back);
    }
  }

  /**
   * Cancelled orders (parkStatus -1) choose their title from amount and paymentState; every other
   * status uses the park-status mapping.
   */
  public static String getMoneyTitle(String parkStatus, float amount, String paymentState) {
    if ("-1".equals(parkStatus)) {
      return getMoneyTitleForCancelledOrder(amount, paymentState);
    } else {
      return getMoneyTitle(parkStatus);
    }
  }

  private static String getMoneyTitle(String parkStatus) {
    switch (StringUtils.newString(parkStatus)) {
      case "3":
        return "应付";
      case "4":
        return "实付";
      default:
        return "合计";
    }
  }

  // 订单被取消场景
  private static String getMoneyTitleForCancelledOrder(float amount, String paymentState) {
    // Example: amount 5.0 with paymentState 1 gives the same title as park status 4, any other
    // paymentState gives the status-3 title, and amount 0 gives the default title.
    if (amount > 0.0f) {
      if ("1".equals(paymentState)) {
        return "实付";
      } else {
        return "应付";
      }
    } else {
      return "合计";
    }
  }

  public static String getCarStatusText(String carStatus) {
    switch (StringUtils.newString(carStatus)) {
      case "0":
        return "未入场";
      case "1":
        return "已入场";
      case "2":
        return "已出场";
      default:
        return "";
    }
  }

  public static String composeTimePeriod(String hour, String minute) {
    // Each part is kept only if it parses to more than zero. For example, hour 2 and minute 0 give
    // only the hour part, and 0 and 0 give an empty string.
    return (StringUtils.toFloat(hour) > 0.0f ? (hour + "小时") : "")
          + (StringUtils.toFloat(minute) > 0.0f ? minute + "分钟" : "");
  }

  public static SimpleDateFormat getDateFormat() {
    // A new instance on every call, since SimpleDateFormat is not thread-safe to share.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
  }
}
