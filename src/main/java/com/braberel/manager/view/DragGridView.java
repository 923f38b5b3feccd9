package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.braberel.manager.ui.allapps.adapter.MyAppAdapter;

/**
 * The grid of the user's own apps on the all-apps screen. While dragging is on, a long press picks an
 * app up (its cell is hidden), moving over another cell swaps the two in the adapter's list, and
 * lifting the finger puts it down.
 */
public class DragGridView extends GridView {
    private boolean isDrag;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!isDrag) {
                return false;
            }
            dragPosition = position;
            ((MyAppAdapter) getAdapter()).hideView(position);
            return true;
        });
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        MyAppAdapter adapter = (MyAppAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int over = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (over != AdapterView.INVALID_POSITION && over != dragPosition) {
                    adapter.swapView(dragPosition, over);
                    dragPosition = over;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = AdapterView.INVALID_POSITION;
                adapter.showHideView();
                return true;
            default:
                return true;
        }
    }
}
