/*
 * Drives a status overlay inside a host layout that switches between an error panel, a progress
 * panel, a no-data panel and a parking panel, all under a common parent. The error, progress and
 * parking methods hide the other panels and show the parent. The onNoDate methods hide only the
 * error and progress panels. onloadFinish hides all four panels and the parent. A tap on the error
 * panel calls ReloadListener.reload, and a tap on the no-data panel calls
 * NoDateClickListener.noDateClick, in each case only when that listener is set at tap time. The
 * views are looked up once, either from an Activity window or from a given view.
 */
package com.braberel.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.uitls.AnimUtils;

/**
 * 此widget为实现无数据加载效果 自定义布局
 */
public class LoadView {
    public LinearLayout error;
    private RelativeLayout load;
    private LinearLayout on_nodate;
    private RelativeLayout load_parent;
    private RelativeLayout park_illegal_layout;
    private TextView on_nodate_text;
    private ImageView progress_img1;
    private ImageView progress_img;
    private ImageView no_concern;
    private TextView car_text;
    /**
     * Set through setReloadListener and read only when the error panel is tapped.
     */
    public ReloadListener listener;
    /**
     * Has no setter, so callers assign this public field directly; it is read when the no-data
     * panel is tapped.
     */
    public NoDateClickListener noDateClickListener;

    public ReloadListener getListener() {
        return listener;
    }

    public void setReloadListener(ReloadListener listener) {
        this.listener = listener;
    }


    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static synchronized LoadView create(Context context) {
        return new LoadView(context);
    }

    /**
     * Builds a new instance each time, scoped to the hierarchy of the given view.
     */
    public static synchronized LoadView create(View view) {
        return new LoadView(view);
    }

    /**
     * Any id missing from the given hierarchy leaves its field null. The state methods check some
     * of these fields for null before touching them.
     */
    public LoadView(View view) {
        error = view.findViewById(R.id.on_error);
        load = view.findViewById(R.id.on_progress);
        on_nodate = view.findViewById(R.id.on_nodate);
        load_parent = view.findViewById(R.id.load_parent);
        on_nodate_text = view.findViewById(R.id.on_nodate_text);
        progress_img = view.findViewById(R.id.progress_img);
        progress_img1 = view.findViewById(R.id.progress_img1);
        no_concern = view.findViewById(R.id.no_concern);
        park_illegal_layout = view.findViewById(R.id.park_illegal_layout);
        car_text = view.findViewById(R.id.car_text);
        // The listener is read when the tap happens, so a listener assigned after construction
        // still takes effect.
        error.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.reload();
            }
        });
        on_nodate.setOnClickListener(view1 -> {
            if (noDateClickListener != null) {
                noDateClickListener.noDateClick();
            }
        });
    }


    /**
     * The context must be an Activity whose content view holds these ids, because of the casts
     * below.
     */
    private LoadView(Context context) {
        error = (LinearLayout) ((Activity) context).findViewById(R.id.on_error);
        load = (RelativeLayout) ((Activity) context).findViewById(R.id.on_progress);
        on_nodate = (LinearLayout) ((Activity) context).findViewById(R.id.on_nodate);
        load_parent = (RelativeLayout) ((Activity) context).findViewById(R.id.load_parent);
        on_nodate_text = (TextView) ((Activity) context).findViewById(R.id.on_nodate_text);
        progress_img1 = (ImageView) ((Activity) context).findViewById(R.id.progress_img1);
        progress_img = (ImageView) ((Activity) context).findViewById(R.id.progress_img);
        no_concern = (ImageView) ((Activity) context).findViewById(R.id.no_concern);
        park_illegal_layout = (RelativeLayout) ((Activity) context).findViewById(R.id.park_illegal_layout);
        car_text = (TextView) ((Activity) context).findViewById(R.id.car_text);
        error.setOnClickListener(view -> {
            if (listener != null) {
                listener.reload();
            }
        });
        on_nodate.setOnClickListener(view -> {
            if (noDateClickListener != null) {
                noDateClickListener.noDateClick();
            }
        });
    }

    public void onError() {
        // Does nothing unless the error, progress and no-data panels were all found. The parent is
        // made visible separately, and only when it exists.
        if (error != null && load != null && on_nodate != null) {
            error.setVisibility(View.VISIBLE);
            load.setVisibility(View.GONE);
            park_illegal_layout.setVisibility(View.GONE);
            on_nodate.setVisibility(View.GONE);
            if (load_parent != null) {
                load_parent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Changes the image of the no-data panel without changing which state is shown.
     */
    public void setPic(int resId) {
        no_concern.setImageResource(resId);
    }

    public void onLoad() {
        if (error != null && load != null && on_nodate != null) {
            error.setVisibility(View.GONE);
            load.setVisibility(View.VISIBLE);
            on_nodate.setVisibility(View.GONE);
            park_illegal_layout.setVisibility(View.GONE);
            if (load_parent != null) {
                load_parent.setVisibility(View.VISIBLE);
            }
            // Starts both progress images animating, the second one through
            // AnimUtils.progressConverse.
            AnimUtils.progress(progress_img);
            AnimUtils.progressConverse(progress_img1);
        }
    }

    /**
     * Unlike the other states, the parent is hidden even when the child panels were not found,
     * because its null check sits outside the main guard.
     */
    public void onloadFinish() {
        if (error != null && load != null && on_nodate != null) {
            error.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            on_nodate.setVisibility(View.GONE);
            park_illegal_layout.setVisibility(View.GONE);
        }
        if (load_parent != null) {
            load_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the parking panel's visibility as it was, unlike onError and onLoad, which hide it.
     */
    public void onNoDate(String text) {
        if (error != null && load != null && on_nodate != null) {
            error.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            on_nodate.setVisibility(View.VISIBLE);
            on_nodate_text.setText(text);
            if (load_parent != null) {
                load_parent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Works like onNoDate(String) and also replaces the no-data image with the given drawable
     * resource.
     */
    public void onNoDate(String text, int id) {
        if (error != null && load != null && on_nodate != null) {
            error.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            on_nodate.setVisibility(View.VISIBLE);
            no_concern.setImageResource(id);
            on_nodate_text.setText(text);
            if (load_parent != null) {
                load_parent.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onNoDate(int id) {
        if (error != null && load != null && on_nodate != null) {
            error.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            on_nodate.setVisibility(View.VISIBLE);
            // The int overload of setText treats id as a string resource id, not as a number to
            // display.
            on_nodate_text.setText(id);
            if (load_parent != null) {
                load_parent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks park_illegal_layout instead of on_nodate, and sets the car text after the parent has
     * been made visible.
     */
    public void onPark(String text) {
        if (error != null && load != null && park_illegal_layout != null) {
            error.setVisibility(View.GONE);
            load.setVisibility(View.GONE);
            on_nodate.setVisibility(View.GONE);
            park_illegal_layout.setVisibility(View.VISIBLE);
            if (load_parent != null) {
                load_parent.setVisibility(View.VISIBLE);
            }
            car_text.setText(text);
        }
    }

    public interface ReloadListener {
        void reload();
    }

    public interface NoDateClickListener {
        void noDateClick();
    }
}
