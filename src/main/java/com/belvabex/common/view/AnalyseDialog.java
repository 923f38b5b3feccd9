/*
 * Dialog centred in its window that loads a drawable resource into its image view with Glide,
 * using a theme the caller supplies.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvabex.common.R;

public class AnalyseDialog extends Dialog {

    public AnalyseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.analyse_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ImageView imageView = findViewById(R.id.image);
        // Glide ties this load to the lifecycle of the context passed in.
        Glide.with(context).load(R.drawable.analyse_image).into(imageView);
    }
}
