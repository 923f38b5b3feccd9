/*
 * Scanner screen that filters a scanned code and returns it to the caller. The caller's number
 * travels in the position extra and is copied back onto the result together with the accepted
 * code.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.braberel.manager.ui.common.ScanQRCodeForResultActivity;
import com.braberel.manager.uitls.UIHelper;

public class PatrolQRCodeActivity extends ScanQRCodeForResultActivity {
    private static final String EXTRA_POSITION = "position";

    /**
     * The second argument is stored as the position extra; the third is what
     * UIHelper.jumpForResult receives.
     */
    public static void startForResult(Context context, int requestCode, int resultCode) {
        UIHelper.jumpForResult(context, createStarter(context, requestCode), resultCode);
    }

    public static void startForResult(Fragment fragment, int requestCode, int resultCode) {
        UIHelper.jumpForResult(fragment, createStarter(fragment.getContext(), requestCode), resultCode);
    }

    private static Intent createStarter(Context context, int requestCode) {
        Intent intent = new Intent(context, PatrolQRCodeActivity.class);
        intent.putExtra(EXTRA_POSITION, requestCode);
        return intent;
    }

    @Override
    protected void onScanSuccess(Bitmap barcode, Result result) {
        String qrcode = result.getText();
        String unit = "∝";
        // Only the text before the first ∝ is kept, and only when it is non-empty: 123456∝x
        // becomes 123456, while ∝x stays whole.
        if (qrcode.contains(unit)) {
            String[] split = qrcode.split(unit);
            if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                qrcode = split[0];
            }
        }
        // Accepted forms are nine characters starting with 4 or 9, or any six characters; anything
        // else goes to onScanFailure.
        if ((qrcode.startsWith("4") && qrcode.length() == 9) || qrcode.length() == 6) {
            // The launching intent itself is reused as the result, so its extras come back too;
            // the position defaults to -1 when none was supplied.
            Intent intent = getIntent();
            intent.putExtra("qrcode", qrcode);

            intent.putExtra(EXTRA_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
            setResult(RESULT_OK, intent);
            UIHelper.finish(this);
        } else if (qrcode.startsWith("9") && qrcode.length() == 9) {
            Intent intent = getIntent();
            intent.putExtra("qrcode", qrcode);

            intent.putExtra(EXTRA_POSITION, getIntent().getIntExtra(EXTRA_POSITION, -1));
            setResult(RESULT_OK, intent);
            UIHelper.finish(this);
        } else {
            onScanFailure();
        }
    }
}
