package com.braberel.manager.ui.oblatix.activity;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for the verify code of an encrypted camera (the code on the device's label) and keeps it
 * in DataManager for that device.
 */
public class VerifyCodeInput {

    /**
     * Told when a picture or stream could not be opened for want of a right verify code.
     */
    public interface VerifyCodeErrorListener {
        void verifyCodeError();
    }

    public interface VerifyCodeInputListener {
        void onInputVerifyCode(String verifyCode);
    }

    public static void showInputDialog(Context context, final String deviceSerial, final VerifyCodeInputListener listener) {
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint("请输入设备验证码");
        new AlertDialog.Builder(context)
                .setTitle("设备已加密")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String code = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    DataManager.getInstance().setDeviceSerialVerifyCode(deviceSerial, code);
                    if (listener != null) {
                        listener.onInputVerifyCode(code);
                    }
                })
                .show();
    }
}
