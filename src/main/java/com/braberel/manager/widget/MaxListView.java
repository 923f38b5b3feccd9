/*
 * Makes a ListView whose height is capped. setListViewHeight stores a cap in pixels and asks for a
 * new layout, and onMeasure then swaps the parent's height spec for an AT_MOST spec of that cap.
 * As a result the list wraps its rows up to the cap and scrolls beyond it.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as its rows up to a set greatest height (setListViewHeight); beyond that it
 * scrolls.
 */
public class MaxListView extends ListView {

    /**
     * -1 means no cap, and the parent's spec is used unchanged.
     */
    private int listViewHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > -1) {
            // This replaces the parent's limit entirely; with a cap of 600, rows totalling 400
            // give a 400 px list, and rows totalling 900 give 600 px with scrolling.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
