/*
 * Adds a manual-entry button to the ID card scanning screen inherited from ScanIdCardActivity.
 * onCreate lets the parent set up first, then places a TextView with an icon in the bottom-end
 * corner of the camera_layout view. Tapping it logs an analytics event, closes this screen and
 * opens IdCardInputActivity.
 */
package com.braberel.manager.ui.checkin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.ui.ocr.ScanIdCardActivity;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class IdCardCameraInputActivity extends ScanIdCardActivity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initInputTextView((RelativeLayout) ButterKnife.findById(this, R.id.camera_layout));
    }

    private void initInputTextView(RelativeLayout parent) {
        TextView textView = new TextView(this);
        textView.setText("手动输入");
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.id_card_input);
        // The bounds must be set here because setCompoundDrawables draws with the drawable's
        // existing bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable,null, null,null);
        textView.setCompoundDrawablePadding(Utils.dpToPx(this,8));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns these rules on. Together they pin the view to the
        // parent's bottom-end corner, inset 15dp by the margins below.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END,-1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
        layoutParams.setMargins(0,0, Utils.dpToPx(this,15), Utils.dpToPx(this,15));
        textView.setOnClickListener(new InputOnClickListener());
        textView.setLayoutParams(layoutParams);
        parent.addView(textView);
    }

    private class InputOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BuriedPointUtils.onEvent(mContext, "person_sign_idscan_manual_input_click");
            // This screen is finished before IdCardInputActivity starts, so going back from the
            // input screen does not return to the camera.
            UIHelper.finish((Activity)mContext);
            UIHelper.jump(mContext, IdCardInputActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
