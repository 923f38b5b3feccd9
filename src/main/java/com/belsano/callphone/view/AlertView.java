/*
 * Builds a modal dialog, either a centred alert or a bottom action sheet, by inflating layouts
 * into the host Activity's content frame. The constructor fixes the order: setData collects button
 * titles, initViews picks layout and gravity from the style and wires the clicks, and
 * initAnimations loads enter and exit animations for that gravity. show attaches the overlay and
 * plays the enter animation. dismiss plays the exit animation, and onDismissed detaches the
 * overlay when it ends. Each click reports an index to the item listener (-1 for cancel) and then
 * dismisses.
 */
package com.belsano.callphone.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belsano.callphone.R;
import com.belsano.callphone.adapter.AlertAdapter;
import com.belsano.callphone.interfacc.OnDismissListener;
import com.belsano.callphone.interfacc.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    /**
     * Held weakly: if the context is gone, the init and animation methods return early and leave
     * their views or animations null.
     */
    private WeakReference<Context> context;
    private ViewGroup contentContainer;
    private ViewGroup contentView;
    private ViewGroup outmostView;
    private ViewGroup headerView;

    private Style style = Style.Alert;
    private int gravity = Gravity.CENTER;
    /**
     * One shared params object: initViews overwrites its gravity and margins for the chosen style
     * before applying it to the content container.
     */
    private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    public enum Style {
        ActionSheet,
        Alert
    }

    private Animation inAnimation;
    private Animation outAnimation;

    private OnItemClickListener itemClickListener;
    private OnDismissListener dismissListener;
    private boolean showing;
    /**
     * Chooses the header: 0 shows title, 1 shows destructiveTitle in the destructive colour, and
     * any other value leaves the title view as inflated.
     */
    private int alertType;

    private String title;
    private String destructiveTitle;
    private String message;
    private List<String> destructiveButtons;
    private List<String> otherButtons;
    private String cancelTitle;
    /**
     * Button labels in display order: destructive ones, then the other ones, with cancel possibly
     * put first by setData.
     */
    private ArrayList<String> buttonTitles = new ArrayList<>();

    public AlertView(int alertType,String title, String destructiveTitle, String message, String cancelTitle, String destructiveButton[], String[] otherButtons, Context context, Style style, OnItemClickListener itemListener) {
        this.context = new WeakReference<Context>(context);
        // style must be set before setData, which reads it to decide whether cancel joins
        // buttonTitles, and before initViews.
        if (style != null)
            this.style = style;
        this.itemClickListener = itemListener;
        setData(alertType, title, destructiveTitle, message, cancelTitle, destructiveButton, otherButtons);
        initViews();
        // Must run after initViews, because the animation resources depend on the gravity that
        // initViews sets.
        initAnimations();
        onInit();
    }

    private void showView(View view) {
        showing = true;
        contentView.addView(view);
        contentContainer.startAnimation(inAnimation);
    }

    protected void initViews() {
        Context cxt = context.get();
        if (cxt == null)
            return;

        LayoutInflater inflater = LayoutInflater.from(cxt);
        // The context must be an Activity. The overlay is parented to its android.R.id.content
        // frame, which showView adds to and onDismissed removes from.
        contentView = (ViewGroup) ((Activity) cxt).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated without attaching, so the overlay only joins the window when show is called.
        outmostView = (ViewGroup) inflater.inflate(R.layout.cp_layout_alertview, contentView, false);
        outmostView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentContainer = (ViewGroup) outmostView.findViewById(R.id.content_container);

        switch (style) {
            case ActionSheet:
                layoutParams.gravity = Gravity.BOTTOM;
                int actionsheetMargin = cxt.getResources().getDimensionPixelSize(R.dimen.margin_actionsheet_left_right);
                layoutParams.setMargins(actionsheetMargin, 0, actionsheetMargin, actionsheetMargin);
                contentContainer.setLayoutParams(layoutParams);
                gravity = Gravity.BOTTOM;
                initActionSheet(inflater);
                break;
            case Alert:
                layoutParams.gravity = Gravity.CENTER;
                int alertMargin = cxt.getResources().getDimensionPixelSize(R.dimen.margin_alert_left_right);
                layoutParams.setMargins(alertMargin, 0, alertMargin, 0);
                contentContainer.setLayoutParams(layoutParams);
                gravity = Gravity.CENTER;
                initAlert(inflater);
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param title              标题
     * @param message            信息
     * @param destructiveButtons 红色按钮
     * @param otherButtons       普通按钮
     */
    protected void setData(int alertType, String title, String destructiveTitle, String message, String cancelTitle, String[] destructiveButtons, String[] otherButtons) {
        this.alertType = alertType;
        this.title = title;
        this.destructiveTitle = destructiveTitle;
        this.message = message;
        if (destructiveButtons != null) {
            this.destructiveButtons = Arrays.asList(destructiveButtons);
            buttonTitles.addAll(this.destructiveButtons);
        }
        if (otherButtons != null) {
            this.otherButtons = Arrays.asList(otherButtons);
            buttonTitles.addAll(this.otherButtons);
        }
        if (cancelTitle != null) {
            this.cancelTitle = cancelTitle;
            // For an Alert with fewer than two buttons, cancel goes first so it shares the
            // horizontal row: other buttons {"OK"} with cancel "Cancel" give ["Cancel", "OK"].
            // With two or more buttons, cancel stays out of the list and initButtonList shows it
            // as a footer.
            if (style == Style.Alert && buttonTitles.size() < 2)
                buttonTitles.add(0, cancelTitle);
        }

    }

    protected void initActionSheet(LayoutInflater inflater) {
        // Inflating with contentContainer as root attaches the sheet and returns the container, so
        // the header and list are looked up inside it.
        initHeader((ViewGroup) inflater.inflate(R.layout.cp_layout_alertview_actionsheet, contentContainer));
        initButtonList();
        TextView cancelBtn = (TextView) contentContainer.findViewById(R.id.tvAlertCancel);
        if (cancelTitle != null) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelTitle);
        }
        // The cancel view always reports -1, and it stays hidden when cancelTitle is null.
        cancelBtn.setOnClickListener(new ButtonClickListener(-1));
    }

    protected void initHeader(ViewGroup root) {
        Context cxt = context.get();
        if (cxt == null)
            return;

        headerView = (ViewGroup) root.findViewById(R.id.loAlertHeader);

        TextView tv_title = (TextView) root.findViewById(R.id.tvAlertTitle);
        TextView tv_msg = (TextView) root.findViewById(R.id.tvAlertMsg);
        // 设置标题
        if (alertType == 0) {
            if (title!= null) {
                tv_title.setText(title);
            }else{
                tv_title.setVisibility(View.GONE);
            }
        }else if (alertType == 1) {
            if (destructiveTitle!= null) {
                tv_title.setText(destructiveTitle);
                tv_title.setTextColor(cxt.getResources().getColor(R.color.textColor_alert_button_destructive));
            }else{
                tv_title.setVisibility(View.GONE);
            }
        }
        // 设置文本
        if (message != null) {
            tv_msg.setText(message);
        }else{
            tv_msg.setVisibility(View.GONE);
        }


    }

    /**
     * 按钮列表
     */
    protected void initButtonList() {
        Context cxt = context.get();
        if (cxt == null)
            return;
        ListView buttonListView = (ListView) contentContainer.findViewById(R.id.alertButtonListView);
        // Only the Alert style gets a footer, because the action sheet has its own cancel view.
        if (cancelTitle != null && style == Style.Alert) {
            View footer = LayoutInflater.from(cxt).inflate(R.layout.cp_item_alertbutton, null);
            TextView tv = (TextView) footer.findViewById(R.id.tvAlert);
            tv.setText(cancelTitle);
            tv.setClickable(true);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(cxt.getResources().getColor(R.color.textColor_alert_button_cancel));
            tv.setBackgroundResource(R.drawable.bg_alertbutton_bottom);
            tv.setOnClickListener(new ButtonClickListener(-1));
            buttonListView.addFooterView(footer);
        }
        // The adapter gets the destructive titles so it can mark them. List positions match
        // buttonTitles, so position 0 is the first destructive button if there is one.
        buttonListView.setAdapter(new AlertAdapter(buttonTitles, destructiveButtons));
        buttonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });
    }

    protected void initAlert(LayoutInflater inflater) {
        Context cxt = context.get();
        if (cxt == null)
            return;
        initHeader((ViewGroup) inflater.inflate(R.layout.cp_layout_alertview_alert, contentContainer));

        // Two titles or fewer are laid out as a horizontal row, unless cancel still needs the
        // list footer. Otherwise the vertical list is used.
        if (buttonTitles.size() <= 2 && (cancelTitle == null || buttonTitles.get(0) == cancelTitle)) {
            ((ViewStub) contentContainer.findViewById(R.id.viewStubHorizontal)).inflate();
            LinearLayout ll_buttons = (LinearLayout) contentContainer.findViewById(R.id.loAlertButtons);

            // 为按钮添加标题和事件
            int buttonSize = buttonTitles.size();
            // buttonIndex counts only non-cancel buttons, so the reported indexes match the
            // caller's buttons. Tracing ["Cancel", "OK"]: at i=0 buttonIndex drops from 0 to -1,
            // and at i=1 it is back to 0, so OK reports 0.
            for (int i = 0, buttonIndex = 0; i < buttonSize; i++, buttonIndex++) {
                // 添加 divider
                if (i != 0) {
                    View dividerView = new View(cxt);
                    dividerView.setBackgroundColor(cxt.getResources().getColor(R.color.bgColor_divier));
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams((int) cxt.getResources().getDimension(R.dimen.size_divier), LayoutParams.MATCH_PARENT);
                    ll_buttons.addView(dividerView, dividerParams);
                }

                View layout = LayoutInflater.from(cxt).inflate(R.layout.cp_item_alertbutton, null);
                TextView tv = (TextView) layout.findViewById(R.id.tvAlert);
                tv.setClickable(true);
                // A single button takes the full-width bottom background. With two, the first
                // takes the left shape and the last takes the right.
                if (buttonTitles.size() == 1) {// 一个按钮
                    tv.setBackgroundResource(R.drawable.bg_alertbutton_bottom);

                } else if (i == 0) {
                    tv.setBackgroundResource(R.drawable.bg_alertbutton_left);

                } else if (i == buttonSize - 1) {
                    tv.setBackgroundResource(R.drawable.bg_alertbutton_right);
                }

                String title = buttonTitles.get(i);
                tv.setText(title);

                // Compares references: only the exact string object that setData stored as
                // cancelTitle matches, so a button with equal text is not taken as cancel.
                if (title == cancelTitle) {
                    buttonIndex--;
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setTextColor(cxt.getResources().getColor(R.color.textColor_alert_button_cancel));
                    tv.setOnClickListener(new ButtonClickListener(-1));

                } else if (destructiveButtons != null && destructiveButtons.contains(title)) {
                    tv.setTextColor(cxt.getResources().getColor(R.color.textColor_alert_button_destructive));
                }

                // 为按钮添加事件
                tv.setOnClickListener(new ButtonClickListener(buttonIndex));
                // A weight of 1 on every button makes them share the row's width equally.
                ll_buttons.addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
            }

        } else {
            ((ViewStub) contentContainer.findViewById(R.id.viewStubVertical)).inflate();
            initButtonList();
        }
    }

    protected void initAnimations() {
        inAnimation = createInAnimation();
        outAnimation = createOutAnimation();
    }

    protected void onInit() {

    }

    public void show() {
        if (isShowing()) {
            return;
        }
        showView(outmostView);
    }

    public boolean isShowing() {
        // Requires both an attached overlay and the flag, which onDismissed clears when it
        // detaches the view.
        return (outmostView.getParent() != null && showing);
    }

    public void dismiss() {
        // The overlay stays attached during the exit animation; at its end the listener calls
        // onDismissed to remove it and notify dismissListener.
        outAnimation.setAnimationListener(animationListener);
        contentContainer.startAnimation(outAnimation);
    }

    public void onDismissed() {
        contentView.removeView(outmostView);
        showing = false;

        if (dismissListener != null) {
            dismissListener.onDismiss(AlertView.this);
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        View decorView = outmostView.findViewById(R.id.outmost_container);
        // Passing false removes the listener, so outside touches no longer close the dialog.
        decorView.setOnTouchListener(cancelable ? outsideTouchListener : null);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener l) {
        this.dismissListener = l;
        return this;
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onDismissed();
        }
    };

    private final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returns false, so the touch is not consumed and still reaches the view.
            return false;
        }
    };

    class ButtonClickListener implements View.OnClickListener {
        private int index;

        public ButtonClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(AlertView.this, index);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public Animation createInAnimation() {
        Context cxt = context.get();
        if (cxt == null)
            return null;
        // Uses whatever gravity holds at call time, which initViews sets from the style.
        return AnimationUtils.loadAnimation(cxt, AlertAnimateUtil.getAnimationResource(gravity, true));
    }

    public Animation createOutAnimation() {
        Context cxt = context.get();
        if (cxt == null)
            return null;
        return AnimationUtils.loadAnimation(cxt, AlertAnimateUtil.getAnimationResource(gravity, false));
    }
}
