/*
 * Builds a drop-down menu as a focusable PopupWindow wrapped around a vertical LinearLayout that
 * holds one TextView per item, in list order. A click on a row hands that row's bean to the
 * callback, and the window itself closes only on an outside touch or when the caller dismisses it.
 * The light grey background of the layout shows through the top margin given to every row after
 * the first, and these gaps serve as the dividers between the white rows.
 */
package com.braberel.manager.view.normalPopupWindow;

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
 * A small drop-down menu of entries; a tap on an entry hands it to the callback (which usually
 * dismisses the menu).
 */
public class NormalPopupWindow {

    /**
     * Bound to the same T as the items, so the callback receives the caller's own bean subclass
     * without a cast.
     */
    public interface NormalPopupWindowOnItemClickCallback<T extends NormalPopupWindowBaseBean> {
        void itemClick(T bean);
    }

    /**
     * Builds the menu for items; dismissListener (may be null) hears when it closes, and
     * dividerHeight (dp) separates the entries.
     */
    public static <T extends NormalPopupWindowBaseBean> PopupWindow normalPopupWindow(Context context, List<T> items,
                                                                                       final NormalPopupWindowOnItemClickCallback<T> callback,
                                                                                       PopupWindow.OnDismissListener dismissListener,
                                                                                       int dividerHeight) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#EEEEEE"));
        float density = context.getResources().getDisplayMetrics().density;
        // Base padding of 14 dp in pixels; at density 2 this is 28 px, so each row gets 56 px left
        // and right and 28 px top and bottom.
        int padding = (int) (14 * density);
        // A null list gives an empty menu instead of failing.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Declared final so each click listener captures its own row's bean.
                final T bean = items.get(i);
                TextView item = new TextView(context);
                item.setText(bean.getName());
                item.setTextColor(Color.parseColor("#333333"));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setBackgroundColor(Color.WHITE);
                item.setPadding(padding * 2, padding, padding * 2, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null callback the rows show but do nothing when tapped.
                        if (callback != null) {
                            callback.itemClick(bean);
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get the margin, so gaps fall between rows and never
                // above the first; dividerHeight 1 at density 3 gives 3 px, and 0 gives no
                // divider.
                if (i > 0) {
                    params.topMargin = (int) (dividerHeight * density);
                }
                list.addView(item, params);
            }
        }
        PopupWindow popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the outside-touch setting close the window on older platform
        // releases; being transparent, it leaves the list's own colours showing.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // A null dismissListener is accepted and simply means nobody is told when the window
        // closes.
        popupWindow.setOnDismissListener(dismissListener);
        return popupWindow;
    }
}
