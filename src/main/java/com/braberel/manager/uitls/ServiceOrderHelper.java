/*
 * Maps service-order, task and cso status codes to Chinese labels and to red or gray text colours,
 * and reads the stored auto-response setting. Every switch first passes the code through
 * StringUtils.newString, so a null or empty code lands in the default branch instead of throwing
 * in the string switch.
 */
package com.braberel.manager.uitls;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.model.bean.MenuTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderHelper {
    /**
     * Order numbering puts the in-progress label under "2" and the pending label under "6". Tasks
     * put these under "3" and "2", so order codes and task codes must not be passed to each
     * other's methods.
     */
    public static String getOrderStatusText(String otStatus){
        String text;
        switch (StringUtils.newString(otStatus)){
            case "1":
                text = "待接收";
                break;
            case "2":
                text = "处理中";
                break;
            case "3":
                text = "已处理";
                break;
            case "4":
                text = "已完成";
                break;
            case "5":
                text = "已关闭";
                break;
            case "6":
                text = "待处理";
                break;
            default:
                text = "未知";
                break;
        }
        return text;
    }
    public static String getTaskStatusText(String taskStatus){
        String text;
        switch (StringUtils.newString(taskStatus)){
            case "1":
                text = "待接收";
                break;
            case "2":
                text = "待处理";
                break;
            case "3":
                text = "处理中";
                break;
            case "4":
                text = "已处理";
                break;
            case "5":
                text = "已完成";
                break;
            case "6":
                text = "已关闭";
                break;
            default:
                text = "未知";
                break;
        }
        return text;
    }
    /**
     * Red marks the three open states, which for orders are "1", "2" and "6". These are the same
     * three labels that tasks number "1" to "3" in getTaskStatusColor, and all other codes,
     * unknown ones included, are gray.
     */
    public static int getOrderStatusColor(Context ctx,String otStatus){
        int color;
        switch (StringUtils.newString(otStatus)){
            case "1":
            case "2":
            case "6":
                color = ContextCompat.getColor(ctx,R.color.text_red);
                break;
            default:
                color = ContextCompat.getColor(ctx,R.color.text_gray);
                break;
        }
        return color;
    }
    public static int getTaskStatusColor(Context ctx,String taskStatus){
        int color;
        switch (StringUtils.newString(taskStatus)){
            case "1":
            case "2":
            case "3":
                color = ContextCompat.getColor(ctx,R.color.text_red);
                break;
            default:
                color = ContextCompat.getColor(ctx,R.color.text_gray);
                break;
        }
        return color;
    }

    /**
     * Only the exact string "1" gives red; any other value uses the action_back colour. The int
     * overload applies the same rule to 1.
     */
    public static int getServiceTimeColor(Context ctx, String isOvertime){
        return isOvertime.equals("1") ? ContextCompat.getColor(ctx, R.color.text_red) : ContextCompat.getColor(ctx, R.color.action_back);
    }
    public static int getServiceTimeColor(Context ctx, int isOvertime){
        return isOvertime == 1 ? ContextCompat.getColor(ctx, R.color.text_red) : ContextCompat.getColor(ctx, R.color.action_back);
    }

    /**
     * Builds a new list on each call. Each entry pairs a label with an order status code, in
     * workflow order rather than numeric order. Codes "7" to "9" are filter values that
     * getOrderStatusText does not map, so it shows them as unknown.
     */
    public static List<MenuTypeBean> getFilterStatusList(){
        List<MenuTypeBean> list = new ArrayList<>();
        list.add(new MenuTypeBean("待接收", "1"));
        list.add(new MenuTypeBean("待处理", "6"));
        list.add(new MenuTypeBean("处理中", "2"));
        list.add(new MenuTypeBean("已处理", "3"));
        list.add(new MenuTypeBean("已完成", "4"));
        list.add(new MenuTypeBean("已关闭", "5"));
        list.add(new MenuTypeBean("超时未接单", "7"));
        list.add(new MenuTypeBean("超时未处理", "8"));
        list.add(new MenuTypeBean("待回访", "9"));
        return list;
    }

    /**
     * Codes outside "0" to "3" give an empty string, not an unknown label; "0" and "1" are the
     * states that getCsoStatusTextColor shows in red.
     */
    public static String getCsoStatusText(String status) {
        switch (StringUtils.newString(status)) {
            case "0":
                return "待处理";
            case "1":
                return "处理中";
            case "2":
                return "已完成";
            case "3":
                return "退回";
            default:
                return "";
        }
    }

    public static int getCsoStatusTextColor(Context context, String status) {
        int color;
        switch (StringUtils.newString(status)) {
            case "0":
            case "1":
                color = ContextCompat.getColor(context, R.color.text_red);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.text_gray);
                break;
        }
        return color;
    }

    /**
     * Both checks read the same stored auto-response value. "0" makes feedback mandatory, "1"
     * enables auto-response, and any other value makes both methods return false.
     */
    public static boolean isDealingFeedbackMandatory() {
        return LMManagerSharePref.getServiceOrderAutoResponse().equals("0");
    }

    public static boolean isAutoResponseEnabled(){
        return LMManagerSharePref.getServiceOrderAutoResponse().equals("1");
    }
}
