/*
 * Small replacement of the FlycoTabLayout library, written from the project's callers because no registry
 * here serves it: SegmentTabLayout, a segmented control (a row of titles in a rounded outline, the selected
 * one filled). A tap selects the segment and calls the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {

    private static final int MAIN_COLOR = 0xFF2A82E4;
    private static final int TEXT_SELECT_COLOR = 0xFFFFFFFF;

    private final LinearLayout tabsContainer;
    private String[] titles;
    private int currentTab;
    private OnTabSelectListener listener;
    private final float cornerRadius;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only FrameLayout in this stub, so the library's tl_ XML attributes, such as
     * indicator colour, corner radius and text size, have no effect here; the library reads them.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 4 * density;
        tabsContainer = new LinearLayout(context);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(cornerRadius);
        outline.setStroke((int) Math.max(1, density), MAIN_COLOR);
        tabsContainer.setBackground(outline);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }


    private void updateTabSelection() {
        int count = tabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : MAIN_COLOR);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(MAIN_COLOR);
                float left = i == 0 ? cornerRadius : 0;
                float right = i == count - 1 ? cornerRadius : 0;
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
