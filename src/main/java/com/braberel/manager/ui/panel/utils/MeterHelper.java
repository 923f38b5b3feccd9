/*
 * Static BigDecimal arithmetic on meter values passed as strings: a usage range check, usage
 * computed from two readings with rollover past the meter's maximum, formatting, and summing.
 * Parse errors are caught and printed. The methods then return a fixed default: "0" for strings,
 * true for the range check, and false for the rollover test.
 */
package com.braberel.manager.ui.panel.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class MeterHelper {

    /**
     * 计算当前用量是否处于正常范围内
     * @param currentUsage 当前用量
     * @param baseChargeValue 基准用量
     * @param baseChargePercent 基准浮动量
     * @return
     */
    public static boolean isCurrentUsageNormal(String currentUsage, String baseChargeValue, String baseChargePercent) {
        // A zero percent skips the check entirely. Otherwise, with base 100 and percent 10, the
        // allowed range is 90 to 110 inclusive: 111 is abnormal and 90 is normal.
        try {
            BigDecimal decBaseChargePercent = new BigDecimal(baseChargePercent);
            if(decBaseChargePercent.compareTo(BigDecimal.ZERO) == 0) {
                return true;
            }
            BigDecimal decCurrentUsage = new BigDecimal(currentUsage);
            BigDecimal decBaseChargeValue = new BigDecimal(baseChargeValue);
            // Dividing by 100 always terminates, so an unlimited context gives an exact result.
            BigDecimal calPercent = decBaseChargePercent.divide(BigDecimal.valueOf(100), MathContext.UNLIMITED);
            BigDecimal maxCurrentUsage = decBaseChargeValue.multiply(BigDecimal.ONE.add(calPercent));
            BigDecimal minCurrentUsage = decBaseChargeValue.multiply(BigDecimal.ONE.subtract(calPercent));
            return !(decCurrentUsage.compareTo(maxCurrentUsage) > 0 || decCurrentUsage.compareTo(minCurrentUsage) < 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 根据当前读数和上一次读数，
     * 计算当前用量
     * @param currentReading  当前读数
     * @param lastReading     上次读数
     * @param mutiplyingPower 倍率
     * @param meterMaxDegree  表计最大量程
     * @return
     */
    public static String calculateCurrentUsageByCurrentReading(String currentReading,
                                                               String lastReading,
                                                               String mutiplyingPower,
                                                               String meterMaxDegree) {
        // An empty or null reading returns "0" before any parsing.
        if(TextUtils.isEmpty(currentReading)){
            return "0";
        }
        try {
            BigDecimal decCr = new BigDecimal(currentReading);
            BigDecimal decLr = new BigDecimal(lastReading);
            BigDecimal decMp = new BigDecimal(mutiplyingPower);
            BigDecimal decMm = new BigDecimal(meterMaxDegree);
            BigDecimal decCu;
            // A current reading below the last one is treated as a rollover. With max 9999.9, last
            // 9990, current 5 and multiplier 2, the max is truncated to 9999, giving 5 + 9999 + 1
            // - 9990 = 15, times 2 = 30.
            if (isOverBackhaul(currentReading, lastReading)) {
                decCu = decCr.add(decMm.setScale(0, RoundingMode.DOWN)).add(BigDecimal.ONE).subtract(decLr).multiply(decMp);
            } else {
                // For example, (120 - 100) × 1.5 = 30.0.
                decCu = decCr.subtract(decLr).multiply(decMp);
            }
            // stripTrailingZeros alone would turn 30.0 into 3E+1; toPlainString turns that into
            // "30".
            return decCu.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }


    /**
     * 是否超过最大值
     * @param currentReading
     * @param lastReading
     * @return
     */
    public static boolean isOverBackhaul(String currentReading, String lastReading) {
        try {
            // Unparsable input gives false, which is read as no rollover.
            return new BigDecimal(currentReading).compareTo(new BigDecimal(lastReading)) < 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 格式化当前用量
     * @param currentUsage
     * @return
     */
    public static String formatCurrentUsage(String currentUsage) {
        try {
            // For example, "12.500" becomes "12.5" and "100" stays "100".
            return new BigDecimal(currentUsage).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 格式化当前用量
     * @param currentUsage
     * @param newScale
     * @return
     */
    public static String formatCurrentUsage(int newScale, String currentUsage) {
        try {
            // HALF_UP rounding: with scale 2, "1.005" becomes "1.01". Unparsable input returns "0"
            // whatever the scale.
            return new BigDecimal(currentUsage).setScale(newScale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 累加当前用量
     * @param currentUsage
     * @return
     */
    public static String plusCurrentUsage(String... currentUsage) {
        try {
            BigDecimal result = new BigDecimal("0");
            // A single unparsable entry makes the whole result "0". With no arguments the result
            // is "0". For example, "1.5" plus "2.50" gives "4".
            for(String add: currentUsage) {
                result = result.add(new BigDecimal(add));
            }
            return result.stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

}
