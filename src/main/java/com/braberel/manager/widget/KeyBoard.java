/*
 * Wraps a keyboard panel that already exists in an inflated layout. It finds a grid, a completion
 * button and the panel's parent by id, starts with the panel hidden, and toggles the panel through
 * show and hide. The keys come from the adapter the caller hands to setAdapter. A tap on the
 * completion button is forwarded to the registered OnCompleteClickListener without a null check,
 * so the listener is expected to be set before the panel is shown. Each create call builds a fresh
 * instance.
 */
package com.braberel.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.manager.R;

import java.util.Objects;

/**
 * 键盘视图
 */
public class KeyBoard {
    /**
     * Overwritten by each create call with the instance that the call returns.
     */
    private static KeyBoard keyBoard;
    private GridView show_pros;
    private TextView complete;
    private RelativeLayout keyboard_parent;
    private OnCompleteClickListener onCompleteListener;

    public OnCompleteClickListener getOnCompleteListener() {
        return onCompleteListener;
    }

    public void setOnCompleteListener(OnCompleteClickListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * The context must be an Activity whose content view already holds the keyboard ids, because
     * the constructor casts it to Activity.
     */
    public static synchronized KeyBoard create(Context context) {
        return keyBoard = new KeyBoard(context);
    }

    /**
     * Looks the keyboard views up inside the given view's hierarchy instead of the activity
     * window.
     */
    public static synchronized KeyBoard create(View view) {
        return keyBoard = new KeyBoard(view);
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        // Fails fast with a NullPointerException carrying this message when the grid id was not
        // found in the hierarchy.
        Objects.requireNonNull(show_pros, "GridView is null");
        show_pros.setAdapter(baseAdapter);
    }

    private KeyBoard(View view) {
        show_pros = view.findViewById(R.id.show_pros);
        complete = view.findViewById(R.id.cancle_select_pro_btn);
        keyboard_parent = view.findViewById(R.id.keyboard_parent);
        // The panel starts hidden and stays hidden until show is called.
        keyboard_parent.setVisibility(View.GONE);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so a listener set after construction still
                // receives the click.
                onCompleteListener.onComplete(view);
            }
        });
    }

    private KeyBoard(Context context) {
        show_pros = (GridView) ((Activity) context).findViewById(R.id.show_pros);
        complete = (TextView) ((Activity) context).findViewById(R.id.cancle_select_pro_btn);
        keyboard_parent = (RelativeLayout) ((Activity) context).findViewById(R.id.keyboard_parent);
        keyboard_parent.setVisibility(View.GONE);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompleteListener.onComplete(view);
            }
        });
    }

    public void hide() {
        keyboard_parent.setVisibility(View.GONE);
    }

    public void show() {
        keyboard_parent.setVisibility(View.VISIBLE);
    }


    public interface OnCompleteClickListener {
        void onComplete(View view);
    }
}
