/*
 * Builds, but does not show, the condition list window: one tappable text row per condition, in
 * list order, inside a window sized to its content. A tap only reports the condition to the
 * callback. The window stays open until the caller dismisses it or the user taps outside it.
 */
package com.braberel.manager.view.conditionInputView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The drop-down list of search conditions shown under the condition name of
 * {@link ConditionInputView}; a tap on a name hands its condition to the callback.
 */
public class ConditionPopupWindow {

    public static PopupWindow conditionPopupWindow(Context context, List<ConditionPopBean> items,
                                                   final ConditionPopupWinClickCallBack callBack,
                                                   PopupWindow.OnDismissListener dismissListener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 12);
        // A null list gives an empty window.
        if (items != null) {
            for (final ConditionPopBean bean : items) {
                TextView item = new TextView(context);
                item.setText(bean.getName());
                item.setTextColor(Color.parseColor("#333333"));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER_VERTICAL);
                // Double padding on the right leaves room after the longest name, which sets the
                // window's width.
                item.setPadding(padding, padding, padding * 2, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.itemClick(bean);
                        }
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Focusable, so it takes focus and the back key while it is shown.
        PopupWindow popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with outside touches so that a tap outside the
        // window dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Called whenever the window closes, whichever way it closes.
        popupWindow.setOnDismissListener(dismissListener);
        return popupWindow;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
