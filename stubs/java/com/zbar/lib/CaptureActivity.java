// Replacement for the ZBar scan module's CaptureActivity (com.zbar.lib, a local module served by no
// registry here): a full-screen camera scan that returns the first decoded code's text in the "result"
// extra with RESULT_OK. Decoding is done by lib_zxing's CaptureFragment (stubs/java) with the served ZXing
// core; nothing is returned unless a frame decodes.
package com.zbar.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CaptureActivity extends FragmentActivity {

    public static final String EXTRA_RESULT = "result";

    private CaptureFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, result.getText());
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                if (captureFragment.getHandler() != null) {
                    // Decode again: the fragment restarts on its restart_preview message.
                    captureFragment.getHandler().sendEmptyMessage(
                            getResources().getIdentifier("restart_preview", "id", getPackageName()));
                }
            }
        });
        getSupportFragmentManager().beginTransaction().replace(container.getId(), captureFragment).commit();
    }
}
