/*
 * Shows a bottom-anchored dialog that lists sort options as centred rows, followed by a cancel
 * row. The constructor copies the options and the preselected index. onCreate builds one view per
 * option, records them in itemViews in option order, and calls refresh, which colours the row
 * whose index equals checkedItem. A tap on an option stores its index, recolours the rows and then
 * passes the dialog and the index to the listener. Cancel dismisses the dialog without calling the
 * listener.
 */
package com.braberel.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of sort options. A tap marks the option and tells the listener its index (the
 * listener dismisses the dialog); checkedItem -1 starts with none marked.
 */
public class GeneralSortDialog extends Dialog {

    /**
     * The options are copied, so later changes to the caller's list do not alter the dialog.
     */
    private final List<String> items = new ArrayList<>();
    private final DialogInterface.OnClickListener listener;
    /**
     * -1, or any index outside the list, matches no row, so no option is highlighted.
     */
    private int checkedItem;
    /**
     * Filled in onCreate in the same order as items, so a position here equals the option index
     * that refresh compares against.
     */
    private final List<TextView> itemViews = new ArrayList<>();

    public GeneralSortDialog(Context context, List<String> items, DialogInterface.OnClickListener listener) {
        this(context, items, listener, -1);
    }

    public GeneralSortDialog(Context context, List<String> items, DialogInterface.OnClickListener listener, int checkedItem) {
        super(context);
        // A null list leaves only the cancel row.
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
        this.checkedItem = checkedItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it is called here, ahead of building the
        // views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = dp(15);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the index that the click listener can capture.
            final int which = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new index is stored and the rows repainted before the listener runs, so
                    // the highlight is already updated if the listener leaves the dialog open.
                    checkedItem = which;
                    refresh();
                    if (listener != null) {
                        listener.onClick(GeneralSortDialog.this, which);
                    }
                }
            });
            itemViews.add(item);
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8 dp gap lets the window's grey background show as a band that sets cancel apart
        // from the options.
        cancelParams.topMargin = dp(8);
        list.addView(cancel, cancelParams);
        setContentView(list);
        // The first colouring happens once every row exists, marking the preselected option.
        refresh();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, so the sheet spans the screen at the bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void refresh() {
        for (int i = 0; i < itemViews.size(); i++) {
            // For example, with checkedItem 2 the third row turns blue and every other row stays
            // dark grey.
            itemViews.get(i).setTextColor(i == checkedItem ? Color.parseColor("#0288CE") : Color.parseColor("#333333"));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
