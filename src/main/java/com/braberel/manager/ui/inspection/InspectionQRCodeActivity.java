/*
 * Scan screen that accepts only QR codes which QRCodeUtils decodes as inspection codes and returns
 * the code to the caller.
 */
package com.braberel.manager.ui.inspection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.braberel.manager.ui.common.ScanQRCodeForResultActivity;
import com.braberel.manager.uitls.QRCodeUtils;
import com.braberel.manager.uitls.UIHelper;

public class InspectionQRCodeActivity extends ScanQRCodeForResultActivity {

    public static void startForResult(Context context, int requestCode) {
        UIHelper.jumpForResult(context, InspectionQRCodeActivity.class, requestCode);
    }

    @Override
    protected void onScanSuccess(Bitmap barcode, Result result) {
        // The decoded type decides the outcome. Only CodeType.INSPECTION returns RESULT_OK with
        // the code in the "qrcode" extra, reusing the launching intent as the result data.
        final QRCodeUtils.QRCode code = QRCodeUtils.decrypt(result.getText());
        if (code.getCodeType() == QRCodeUtils.CodeType.INSPECTION) {
            Intent data = getIntent();
            data.putExtra("qrcode", code.getCode());
            setResult(Activity.RESULT_OK, data);
            UIHelper.finish(this);
        } else {
            onScanFailure();
        }
    }
}
