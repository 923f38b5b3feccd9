/*
 * Shows one image full-screen, loaded by Glide from the path in the "photoPath" extra, and closes
 * when the back view is tapped.
 */
package com.belsano.callphone.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belsano.callphone.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ShowPhotoActivity extends AppCompatActivity {

    ImageView photoView;
    View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_show_photo);

        photoView = (ImageView) findViewById(R.id.iv_photo);
        String path = getIntent().getStringExtra("photoPath");
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the screen closes.
        Glide.with(this).load(path).into(photoView);
        backView = findViewById(R.id.view_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() only schedules the close, so the click is still reported to the
                // analytics helper after it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
