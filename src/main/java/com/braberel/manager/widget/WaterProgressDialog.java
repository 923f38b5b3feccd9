/*
 * Shows a modal dialog with a circular progress bar, an optional title, tip text and a cancel/ok
 * button row, and is meant to be built through the nested Builder. Builder creates the dialog at
 * once and stores the chosen options. In build it applies them through the dialog's private
 * setters and resets progress to 0. After that the caller drives the dialog with setProgress and
 * setTipText while work runs. Either button dismisses the dialog before calling its own listener.
 */
package com.braberel.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.widget.update.CircleProgressBar;

public class WaterProgressDialog extends Dialog {

    private TextView tvTitle, tvCancel, tvOk, tipView;

    private CircleProgressBar updateProgress;
    private LinearLayout llCenterView;

    /**
     * setContentView has to come before initView, since the lookups there search the inflated
     * layout. Back presses and outside touches are both ignored, so the dialog closes only through
     * a button or a dismiss call. The window is widened to the display width stored on the
     * application class.
     */
    public WaterProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_parameter_update_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (window != null) {
            WindowManager.LayoutParams windowParam = window.getAttributes();
            windowParam.width = LMmanagerApplication.displayWidth;
            window.setAttributes(windowParam);
        }
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.dialog_title);
        // This id comes from com.belvabex.common's R, not the app's R.
        tvCancel = findViewById(com.belvabex.common.R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        updateProgress = findViewById(R.id.pro_update_db);
        llCenterView = findViewById(R.id.layout_center_view);
        tipView = findViewById(R.id.tv_tips);
        updateProgress.setColorSchemeResources(R.color.main_tint_blue, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * A null or empty title hides the title view entirely rather than leaving a blank line.
     * Because it takes a String, a call with a String argument picks this overload over Dialog's
     * setTitle.
     */
    public WaterProgressDialog setTitle(String title){
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    private WaterProgressDialog setButtonVisible(boolean isButtonVisible){
        llCenterView.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    private WaterProgressDialog setTipTextVisible(boolean isTipTextVisible){
        tipView.setVisibility(isTipTextVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * An empty label keeps the text from the layout. The click handler dismisses first and then
     * calls cancelListener if one is given, so a null listener gives a button that only closes the
     * dialog.
     */
    private WaterProgressDialog setCancel(String cancelValue, final View.OnClickListener cancelListener){
        if(!TextUtils.isEmpty(cancelValue)){
            tvCancel.setText(cancelValue);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(cancelListener != null){
                    cancelListener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Same rules as setCancel: an empty label keeps the layout text, and the dialog is dismissed
     * before okListener runs.
     */
    private WaterProgressDialog setOk(String okValue, final View.OnClickListener okListener){
        if(!TextUtils.isEmpty(okValue)){
            tvOk.setText(okValue);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(okListener != null){
                    okListener.onClick(v);
                }
            }
        });
        return this;
    }
    public void setProgress(int progress){
        updateProgress.setProgress(progress);
    }
    /**
     * Only the text changes; if the tip was built hidden it stays hidden.
     */
    public void setTipText(final String tipTxt){
        tipView.setText(tipTxt);
    }

    /**
     * Fields left unset keep Java defaults. false hides the button row and the tip, a null title
     * hides the title, null labels keep the layout text, and null listeners only dismiss.
     */
    public static class Builder {
        private WaterProgressDialog dialog;

        private boolean isButtonVisible;
        private boolean isTipTextVisible;

        private String title;
        private String cancelValue;
        private String okValue;

        private View.OnClickListener cancelListener;
        private View.OnClickListener okListener;


        /**
         * The dialog is created here, not in build, so the context is needed up front. Every build
         * call on this Builder returns the same instance with the settings applied again.
         */
        public Builder(Context context){
            dialog = new WaterProgressDialog(context);
        }
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setButtonVisible(boolean isButtonVisible){
            this.isButtonVisible = isButtonVisible;
            return this;
        }

        public Builder setTipTextVisible(boolean isTipTextVisible){
            this.isTipTextVisible = isTipTextVisible;
            return this;
        }


        public Builder setCancel(String cancelValue, View.OnClickListener cancelListener){
            this.cancelValue = cancelValue;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setOk(String okValue, View.OnClickListener okListener){
            this.okValue = okValue;
            this.okListener = okListener;
            return this;
        }

        /**
         * setProgress returns void, so it must stay last in the chain. It sets the bar to 0, so a
         * second build on the same Builder also clears any progress shown before.
         */
        public WaterProgressDialog build(){
            dialog.setTitle(title)
                    .setButtonVisible(isButtonVisible)
                    .setTipTextVisible(isTipTextVisible)
                    .setCancel(cancelValue, cancelListener)
                    .setOk(okValue, okListener)
                    .setProgress(0);
            return dialog;
        }
    }
}
