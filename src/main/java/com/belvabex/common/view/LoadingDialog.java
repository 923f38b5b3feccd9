/*
 * Centred loading dialog with a caller-chosen theme that shows a message and hides the message
 * view when there is no text.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * Description: 通用加载loading
 */

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme, String msg) {
        super(context, theme);
        setContentView(R.layout.progress_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView textView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        textView.setText(msg);
        // TextUtils.isEmpty treats null and "" alike, so both remove the label from the layout
        // instead of leaving an empty line.
        textView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

}
