/*
 * Turns owner data pushed by a custom broadcast into call-time pop-ups. A
 * "com.ozy.callphone.newmessage" broadcast stores the JSON body and its parsed OwnerInfoBean in
 * Constant's static fields. Phone-state broadcasts then act only when that info is present and the
 * incoming number contains Constant.virtualNumber. While ringing, an alert shows the caller's
 * label. When the call goes idle, an owner without a real name is offered a save dialog, which
 * passes the JSON to Constant.onInitSDKListener. clearOwnerInfo ends each cycle, so the message
 * must arrive before the call for anything to show.
 */
package com.belsano.callphone.broadcast;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.belsano.callphone.framework.Constant;
import com.belsano.callphone.framework.bean.OwnerInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.regex.Pattern;

/**
 * 电话广播接收者
 */
public class PhoneStatReceiver extends BroadcastReceiver {

    /**
     * Taken from the latest phone-state onReceive. Both dialog builders use this context, so it
     * must be set before they are called.
     */
    private Context context;

    /**
     * 获取性别label
     */
    private String getOwnerSexLabel() {
        // Callers check Constant.ownerInfo for null first, because this reads it directly.
        String ownerSex = Constant.ownerInfo.getOwnerSex();
        if (TextUtils.isEmpty(ownerSex)) {
            return "";
        }
        String ownerSexLabel = "";
        // "1" maps to 先生 and "2" to 女士. Any other non-empty value gives an empty label.
        if ("1".equals(ownerSex)) {
            ownerSexLabel = "先生";
        } else if ("2".equals(ownerSex)) {
            ownerSexLabel = "女士";
        }

        return ownerSexLabel;
    }

    /**
     * 显示弹框
     *
     * @param message 弹框消息
     */
    private void showIncomingDialog(String message, String isonliyJson) {

        // The positive slot carries the cancel label and the negative slot the save label. Both
        // buttons clear the owner info, so a dismissed or saved record is not reused on the next
        // call.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this.context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this.context, AlertDialog.THEME_HOLO_LIGHT);
        }
        builder.setTitle("来电信息");
        builder.setMessage(message);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearOwnerInfo();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // With no listener registered, save behaves like cancel and only clears the info.
                if (Constant.onInitSDKListener != null) {
                    Constant.onInitSDKListener.onSaveOwnerInfo(isonliyJson);
                }

                clearOwnerInfo();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        final AlertDialog dialog = builder.create();
        // A receiver context has no activity window, so the dialog gets a system-alert window type
        // in order to appear over other apps.
        if (dialog.getWindow() != null)
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * 显示来电提示框
     */
    private void showCallAlert(String msg, boolean isAllNull) {
        if (context != null && msg != null) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
            }
            builder.setTitle("来电信息");
            builder.setMessage(msg);
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });

            //设置并显示弹框
            AlertDialog dialog = builder.create();
            dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // Only the named-owner alert clears here. For example, a record named 张三 shows
            // "…张三先生打来的电话" while ringing and is cleared, so idle shows nothing. A record with an
            // empty name shows only the phone number and is kept for the idle save dialog.
            if (isAllNull) {
                clearOwnerInfo();
            }
        }
    }

    /**
     * 检测字符串是否是电话号码
     *
     * @return 如果是电话号码或为空，则返回true, 否则返回false
     */
    private boolean isPhoneNumber(String text) {
        // Empty counts as a phone number. Callers already treat an empty name the same as a
        // numeric one.
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        Pattern pattern = Pattern.compile("[0-9]*");

        // The whole string must be digits and at least 11 long. "13800000000" passes, while
        // "12345" and "张三" do not.
        return pattern.matcher(text).matches() && text.length() >= 11;
    }

    private void clearOwnerInfo() {
        Constant.ownerInfo = null;
        // The JSON is reset to an empty string, not null.
        Constant.ownerInfoJson = "";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            this.context = context;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
            // The state is read from TelephonyManager at this moment, not taken from the
            // broadcast's extras.
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (Constant.ownerInfo != null) {


                        // When this extra is absent, the null check below skips the alert.
                        String inComingNumber = intent.getStringExtra("incoming_number");
                        String ownerSexLabel = getOwnerSexLabel();
                        String ownerAddress = TextUtils.isEmpty(Constant.ownerInfo.getOwnerAddress()) ? "" : Constant.ownerInfo.getOwnerAddress();

                        String nameOrPhone = "";
                        if (!TextUtils.isEmpty(Constant.ownerInfo.getOwnerName())) {
                            nameOrPhone = Constant.ownerInfo.getOwnerName();
                        }

                        if (inComingNumber != null && inComingNumber.contains(Constant.virtualNumber)) {
                            // An owner with an empty or all-digit name is shown by phone number
                            // only, and the record stays for the idle branch.
                            if (TextUtils.isEmpty(Constant.ownerInfo.getOwnerName()) || isPhoneNumber(Constant.ownerInfo.getOwnerName())) {
                                showCallAlert(Constant.ownerInfo.getPhoneNumber(), false);
                            } else {
                                showCallAlert(ownerAddress + nameOrPhone + ownerSexLabel + "打来的电话", true);
                            }
                        }

                    }
                    break;
                // Nothing happens on answer, so the owner info survives until the call ends.
                case TelephonyManager.CALL_STATE_OFFHOOK:

                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (Constant.ownerInfo != null) {
                        String inComingNumber = intent.getStringExtra("incoming_number");
                        String ownerSexLabel = getOwnerSexLabel();
                        String ownerAddress = TextUtils.isEmpty(Constant.ownerInfo.getOwnerAddress()) ? "" : Constant.ownerInfo.getOwnerAddress();

                        String nameOrPhone = "";
                        // Here the fallback is the phone number plus "业主", and a non-empty name
                        // overrides it. For example, an empty name with phone 13800000000 gives
                        // "13800000000业主".
                        if (!TextUtils.isEmpty(Constant.ownerInfo.getPhoneNumber())) {
                            nameOrPhone = Constant.ownerInfo.getPhoneNumber() + "业主";
                        }
                        if (!TextUtils.isEmpty(Constant.ownerInfo.getOwnerName())) {
                            nameOrPhone = Constant.ownerInfo.getOwnerName();
                        }

                        if (inComingNumber != null && inComingNumber.contains(Constant.virtualNumber)) {
                            if (TextUtils.isEmpty(Constant.ownerInfo.getOwnerName()) || isPhoneNumber(Constant.ownerInfo.getOwnerName())) {
                                // Only owners without a real name reach the save dialog. Named
                                // owners were already cleared while ringing.
                                showIncomingDialog(ownerAddress + nameOrPhone + ownerSexLabel + "的来电", Constant.ownerInfoJson);

                            }
                        }
                    }

                    break;
            }
        } else if ("com.ozy.callphone.newmessage".equals(action)) {
            //自定义通知
            String bFrom = intent.getStringExtra("b_from");
            String body = intent.getStringExtra("b_body");
            // The raw body is stored before parsing, so ownerInfoJson keeps it even when parsing
            // fails and ownerInfo is reset to null.
            Constant.ownerInfoJson = body;
            try {
                Constant.ownerInfo = JSONObject.parseObject(Constant.ownerInfoJson, OwnerInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                Constant.ownerInfo = null;
            }
        }
    }
}
