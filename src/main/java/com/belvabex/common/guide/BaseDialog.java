package com.belvabex.common.guide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the guide layer's dialogs: a plain window whose content comes from onCreateView, sized as
 * ratios of the screen, optionally without the dim behind it. setUiBeforShow runs once the content
 * is in place, before the dialog shows. T is the subclass, so the setters chain.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected final Activity mActivity;
    private float widthRatio = 0.88f;
    private float heightRatio = 0f;
    private boolean dimEnabled = true;

    public BaseDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /** The content view, built after the window is set up. */
    public abstract View onCreateView();

    /** Wires up the content just before the dialog shows. */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthRatio(float ratio) {
        this.widthRatio = ratio;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightRatio(float ratio) {
        this.heightRatio = ratio;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean enabled) {
        this.dimEnabled = enabled;
        return (T) this;
    }

    protected int getScreenDisplayHeight() {
        return screenMetrics().heightPixels;
    }

    private DisplayMetrics screenMetrics() {
        return mActivity.getResources().getDisplayMetrics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View content = onCreateView();
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = screenMetrics();
            int width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
            int height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
            if (!dimEnabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        setUiBeforShow();
    }
}
