/*
 * Base activity that puts a subclass layout inside a shared shell holding a title bar, a
 * notification text and a content frame. onCreate builds the shell, inflates the subclass layout,
 * binds views, then sets up or hides the title bar, calls setContent and optionally refresh.
 * Overridable hooks set up the title bar: title text, left button action, right text or image, or
 * search and filter buttons in FILTER_SEARCH mode. The class keeps at most one confirmation dialog
 * at a time, and also offers an animated notify bar and a styled snackbar.
 */
package com.braberel.manager.app;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.braberel.manager.R;
import com.braberel.manager.uitls.AnimUtils;
import com.braberel.manager.widget.LoadView;
import com.braberel.manager.widget.Toolbar;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public abstract class BaseTitleLoadViewActivity extends BaseActivity {

    public enum TitleBarType {
        DEFAULT,
        FILTER_SEARCH
    }

    protected Toolbar bar;
    @BindView(R.id.rl_title_main)
    RelativeLayout rlTitleMain;
    @BindView(R.id.notify_text)
    TextView notifyTextView;
    /**
     * Frame inside the shell that receives the subclass layout and any load view.
     */
    protected FrameLayout contentLayout;
    /**
     * The single dialog; each showBaseBuider call dismisses and replaces it, and onDestroy
     * dismisses it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base_title_loadview);
        contentLayout = findViewById(R.id.content_layout);
        // -1 means the subclass supplies no layout here.
        if (getLayoutResId() != -1) {
            LayoutInflater.from(this).inflate(getLayoutResId(), contentLayout, true);
        }
        // Binding comes after inflating the subclass layout, so @BindView fields inside
        // contentLayout resolve.
        ButterKnife.bind(this);
        if (isTitleShow()) {
            setTitleBar();
        } else {
            // Hiding the title also hides the notify text, so showNotifyBar has nothing visible to
            // animate.
            rlTitleMain.setVisibility(View.GONE);
            notifyTextView.setVisibility(View.GONE);
        }

        setContent();
        if (refreshOnStart()) {
            refresh();
        }

    }

    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroy();
    }

    protected boolean showLeftButton() {
        return true;
    }

    public boolean isTitleShow() {
        return true;
    }

    protected LoadView addLoadView() {
        // With attachToRoot true, inflate returns contentLayout itself, so LoadView wraps the
        // whole content frame with the load view added last.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_loadview, contentLayout, true);
        return new LoadView(view);
    }

    protected String getTitleString() {
        return "";
    }

    protected boolean barLeftBack() {
        return true;
    }

    public String getBarRightText() {
        return "";
    }

    public int getBarRightResId() {
        return 0;
    }

    protected abstract void setContent();

    protected int getLayoutResId() {
        return -1;
    }

    protected void setTitleBar() {
        bar = Toolbar.create(mContext);
        bar.setTitle(getTitleString());
        bar.title_text.setOnClickListener(v -> barTitleOnClick());
        // The left button goes back by default, runs barLeftOnClick when barLeftBack() is false,
        // or is hidden when showLeftButton() is false.
        if (showLeftButton()) {
            if (barLeftBack()) {
                bar.back();
            } else {
                bar.tool_return_btn.setOnClickListener(v -> barLeftOnClick());
            }
        } else {
            bar.tool_return_btn.setVisibility(View.GONE);
        }
        if (getTitleBarType() == TitleBarType.FILTER_SEARCH) {
            bar.searchButton.setVisibility(View.VISIBLE);
            bar.filterButton.setVisibility(View.VISIBLE);
            // throttleFirst drops repeat taps within 500 ms; the subscriptions go into
            // BaseActivity's disposable, which exists because super.onCreate has already run.
            compositeDisposable.addAll(RxView.clicks(bar.searchButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(v -> onSearchButtonClick()),
                    RxView.clicks(bar.filterButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(v -> onFilterButtonClick()));
        } else {
            bar.searchButton.setVisibility(View.GONE);
            bar.filterButton.setVisibility(View.GONE);
            // Right text is set only when getBarRightText() is non-empty.
            if (!TextUtils.isEmpty(getBarRightText())) {
                bar.setRight(getBarRightText());
                bar.right_text.setOnClickListener(v -> barRightOnclick());
            }
            // A non-zero image id clears the right text, so the image wins when both are given.
            if (getBarRightResId() != 0) {
                bar.setRight("");
                bar.setRightImg(getBarRightResId());
                bar.tool_right_img_btn.setOnClickListener(v -> barRightOnclick());
            }
            if (showLeftButton()) {
                if (barLeftBack()) {
                    bar.back();
                } else {
                    bar.tool_return_btn.setOnClickListener(v -> barLeftOnClick());
                }
            } else {
                bar.tool_return_btn.setVisibility(View.GONE);
            }
        }
    }

    protected TitleBarType getTitleBarType() {
        return TitleBarType.DEFAULT;
    }

    protected void updateTitle(String title) {
        // Requires the bar to have been built, which happens only when isTitleShow() is true.
        bar.setTitle(title);
    }

    protected void updateTitle(int resId) {
        bar.setTitle(resId);
    }

    protected void updateTitleBarRightButtonText(String txt) {
        // Null or empty text is ignored; otherwise the right image is hidden so the text shows.
        if (txt == null || txt.length() == 0) {
            return;
        }
        bar.setRightImgVisiable(false);
        bar.setRight(txt);
        bar.right_text.setOnClickListener(v -> barRightOnclick());
    }

    protected void updateTitleBarRightButtonText(int resId) {
        updateTitleBarRightButtonText(getString(resId));
    }

    protected void refresh() {
    }

    protected boolean refreshOnStart() {
        return true;
    }

    protected void barLeftOnClick() {
    }

    protected void barRightOnclick() {
    }

    public void barTitleOnClick() {
    }

    protected void onSearchButtonClick() {
    }

    protected void onFilterButtonClick() {
    }

    public interface PositiveOnClickListener {
        void onPositiveClick(View v);
    }

    public interface NegativeOnClickListener {
        void onNegativeClick(View v);
    }

    public void showBuider(String msg, final PositiveOnClickListener positiveListener, String PositiveText) {
        // Single-button form: no title, no negative button, and the back key does not close it.
        showBaseBuider(null, msg, null, null, positiveListener, PositiveText, true, false);
    }

    public void showBaseBuider(String title, String msg, final NegativeOnClickListener negativeListener, String negativeText, final PositiveOnClickListener positiveListener, String PositiveText, boolean showNegative, boolean cancelable) {
        // Closing the previous dialog keeps at most one on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout's own shape show.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Outside taps never close the dialog; the back key closes it only when cancelable is
        // true.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(cancelable);

        mDialog.setContentView(R.layout.layout_dialog);
        TextView tvTitle = mDialog.findViewById(R.id.dialog_title);
        TextView tvMsg = mDialog.findViewById(R.id.dialog_msg);
        Button btnNegative = mDialog.findViewById(R.id.dialog_negative_btn);
        Button btnPositive = mDialog.findViewById(R.id.dialog_positive_btn);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvMsg.setText(msg);
        // Empty button texts keep the labels from the layout.
        if (!TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(PositiveText)) {
            btnPositive.setText(PositiveText);
        }

        if (!showNegative) {
            btnNegative.setVisibility(View.GONE);
        }
        btnNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener may open a new
                // dialog through showBaseBuider.
                mDialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onNegativeClick(v);
                }
            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onPositiveClick(v);
                }
            }
        });
        mDialog.show();
        // Width is set after show(), to the full display width.
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = LMmanagerApplication.displayWidth;
        mDialog.getWindow().setAttributes(layoutParams);
    }

    protected void showNotifyBar(String msg) {
        notifyTextView.setText(msg);
        AnimUtils.notifyAnim(notifyTextView);
    }

    protected void showSnackBar(View view, String msg, int duration) {
        Snackbar snackbar = Snackbar.make(view, msg, duration);
        TextView snackText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        snackText.setPadding(0, 0, 0, 0);
        // A high line cap keeps long messages from being cut off.
        snackText.setMaxLines(99);
        snackbar.getView().setBackgroundColor(Color.parseColor("#CC000000"));
        // Tapping anywhere on the snackbar dismisses it.
        snackbar.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        });
        snackbar.show();
    }
}
