/*
 * Wraps the views of a shared title bar so a screen can set its title, its right-side text and
 * image, what is visible and how the back button behaves, all through one object. create builds it
 * either from an Activity or from an inflated View. The Activity form also looks up the outer
 * layouts and the filter and search buttons; the View form finds only the title, right text,
 * return button and right image views. Nothing is cached: each create call builds a new wrapper
 * and looks the views up again.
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
import com.braberel.manager.uitls.UIHelper;

public class Toolbar {


    /**
     * Kept so the click handlers set by back can cast it to Activity and finish it. With the View
     * constructor it is the view's context, which must then be an Activity by the time the button
     * is clicked.
     */
    private Context mContext;

    public TextView title_text, right_text;
    public ImageView tool_return_btn;
    private ImageView tool_right_img;
    public LinearLayout tool_right_img_btn;

    public RelativeLayout rl_title, rl_title_main;

    public View filterButton;//筛选标题栏
    public View searchButton;//搜索标题栏
    public static synchronized Toolbar create(Context cxt) {
        return new Toolbar(cxt);
    }

    public static synchronized Toolbar create(View view) {
        return new Toolbar(view);
    }

    /**
     * The context is cast to Activity for every lookup, so any other Context throws
     * ClassCastException. The bar layout must already be the activity's content, or these lookups
     * return null.
     */
    private Toolbar(Context context) {
        mContext = context;
        title_text = (TextView) ((Activity) context).findViewById(R.id.tool_title_txt);
        right_text = (TextView) ((Activity) context).findViewById(R.id.tool_right_txt);
        tool_return_btn = (ImageView) ((Activity) context).findViewById(R.id.tool_return);
        tool_right_img = (ImageView) ((Activity) context).findViewById(R.id.tool_right_img);
        tool_right_img_btn = (LinearLayout) ((Activity) context).findViewById(R.id.tool_right_img_btn);
        rl_title = (RelativeLayout) ((Activity) context).findViewById(R.id.rl_title);
        rl_title_main = (RelativeLayout) ((Activity) context).findViewById(R.id.rl_title_main);
        filterButton = ((Activity) context).findViewById(R.id.titlebar_button_filter);
        searchButton = ((Activity) context).findViewById(R.id.titlebar_button_search);

    }
    /**
     * Unlike the other setters, this one returns quietly when the return button was not found.
     */
    public void setLeftImg(int res){
        if (tool_return_btn==null)return;
        tool_return_btn.setImageResource(res);
    }
    /**
     * rl_title, rl_title_main, filterButton and searchButton stay null here, so
     * setMainBackgroundColor needs an instance made from an Activity.
     */
    private Toolbar(View view) {
        mContext = view.getContext();
        title_text = (TextView) view.findViewById(R.id.tool_title_txt);
        right_text = (TextView) view.findViewById(R.id.tool_right_txt);
        tool_return_btn = view.findViewById(R.id.tool_return);
        tool_right_img = view.findViewById(R.id.tool_right_img);
        tool_right_img_btn = view.findViewById(R.id.tool_right_img_btn);
    }


    /**
     * Each back overload replaces any listener set by an earlier call. When anim is true the
     * activity is handed to UIHelper.finish; when false it is finished directly.
     */
    public void back(final boolean anim) {
        tool_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (anim) {
                    UIHelper.finish((Activity) mContext);
                } else {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /**
     * overridePendingTransition runs right after finish, which is when Android applies the given
     * enter and exit animations.
     */
    public void back(final int enter, final int exit) {
        tool_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
                ((Activity) mContext).overridePendingTransition(enter, exit);
            }
        });
    }

    public void back() {
        tool_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.finish((Activity) mContext);
            }
        });
    }

    public void isShowLeft(boolean isshow) {
        if (isshow) {
            tool_return_btn.setVisibility(View.VISIBLE);
        } else {
            tool_return_btn.setVisibility(View.GONE);
        }

    }


    /**
     * Colours the whole title bar, given as a color string such as "#2862C7".
     */
    public void setMainBackgroundColor(String color) {
        rl_title_main.setBackgroundColor(android.graphics.Color.parseColor(color));
    }

    public void setTitle(int res) {
        this.title_text.setText(res);
    }

    public void setTitle(String value) {
        this.title_text.setText(value);
    }


    public void setRight(int res) {
        this.right_text.setText(res);
    }

    public void setRight(String value) {
        this.right_text.setText(value);
    }

    /**
     * Toggles only the inner image, while setRightImgVisiable toggles its container; the image
     * shows only when both are visible.
     */
    public void isRightImg(boolean isshow) {
        if (isshow) {
            tool_right_img.setVisibility(View.VISIBLE);
        } else {
            tool_right_img.setVisibility(View.GONE);
        }

    }

    /**
     * Also makes the container visible, so setting an image is enough to show it without a
     * separate visibility call.
     */
    public void setRightImg(int res) {
        tool_right_img_btn.setVisibility(View.VISIBLE);
        tool_right_img.setImageResource(res);
    }

    public void setRightImgVisiable(boolean isShow) {
        if (isShow) {
            tool_right_img_btn.setVisibility(View.VISIBLE);
        } else {
            tool_right_img_btn.setVisibility(View.GONE);
        }
    }

}
