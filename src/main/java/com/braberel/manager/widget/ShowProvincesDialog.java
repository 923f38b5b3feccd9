/*
 * Shows a bottom dialog with two pages in a ViewPager, each page a grid of strings from the pros
 * and pros1 string arrays. Tapping a grid item dismisses the dialog and passes that string to the
 * listener set through setSelctListener. The two tab labels switch pages when clicked,
 * onPageSelected highlights the label of the current page, and onPageScrolled slides a half-width
 * underline as the pager moves. The fading flag, set from the scroll state, decides whether the
 * underline follows scrolling that starts from the second page.
 */
package com.braberel.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.braberel.manager.R;
import com.braberel.manager.adapter.ShowProAdapter;
import com.braberel.manager.adapter.ViewAdapter;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.uitls.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowProvincesDialog extends Dialog implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Context mContext;
    private TextView tvQrCode, tvExrpessCode;
    private View indicater;
    ViewPager viewPager;

    /**
     * Replaced in initView by fixed-size lists backed by the string arrays; grid positions index
     * into them directly.
     */
    List<String> pros = new ArrayList<>();
    List<String> pros1 = new ArrayList<>();
    List<View> viewList = new ArrayList<>();
    private ViewAdapter viewAdapter;

    public interface OnProvincesSelectListener {
        void provinceSelected(String pro);
    }

    private OnProvincesSelectListener mListener;

    public ShowProvincesDialog(Context context) {
        super(context, R.style.DialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_show_provinces, null);
        setContentView(contentView);
        this.mContext = context;
        initView(contentView);
        Window window = getWindow();
        if(window !=null){
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = LMmanagerApplication.displayWidth;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.dialog_style);
        }
    }

    private void initView(View contentView) {
        pros = Arrays.asList(mContext.getResources().getStringArray(R.array.pros));
        pros1 = Arrays.asList(mContext.getResources().getStringArray(R.array.pros1));
        viewPager = contentView.findViewById(R.id.viewpager);
        tvQrCode = (TextView) contentView.findViewById(R.id.qr_code);
        tvExrpessCode = (TextView) contentView.findViewById(R.id.exrpess_code);
        tvQrCode.setOnClickListener(this);
        tvExrpessCode.setOnClickListener(this);
        viewList = new ArrayList<>();
        View viewPro = LayoutInflater.from(mContext).inflate(R.layout.layout_grid, null);
        View viewPro1 = LayoutInflater.from(mContext).inflate(R.layout.layout_grid, null);
        viewList.add(viewPro);
        viewList.add(viewPro1);
        indicater = contentView.findViewById(R.id.indicater);
        // The underline is half the display width, one per tab, and 1dp high.
        indicater.setLayoutParams(new LinearLayout.LayoutParams(LMmanagerApplication.displayWidth / 2, Utils.dpToPx(mContext, 1)));
        viewAdapter = new ViewAdapter(viewList);
        viewPager.setAdapter(viewAdapter);
        // Both pages inflate the same layout, so each page has its own show_pros grid.
        GridView gridPro = viewPro.findViewById(R.id.show_pros);
        GridView gridPro1 = viewPro1.findViewById(R.id.show_pros);
        gridPro.setAdapter(new ShowProAdapter().setContext(mContext).setT(pros));
        gridPro1.setAdapter(new ShowProAdapter().setContext(mContext).setT(pros1));
        gridPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener is called, so the callback runs with
                // the dialog already closing.
                dismiss();
                if (mListener != null) {
                    mListener.provinceSelected(pros.get(position));
                }
            }
        });
        gridPro1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    mListener.provinceSelected(pros1.get(position));
                }
            }
        });
        contentView.findViewById(R.id.cancle_select_pro_btn).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_select_pro_btn:
                dismiss();
                break;
            case R.id.qr_code:
                viewPager.setCurrentItem(0);
                break;
            case R.id.exrpess_code:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Returns this so that the call can be chained after the constructor.
     */
    public ShowProvincesDialog setSelctListener(OnProvincesSelectListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 0) {
            // The underline moves half as far as the page, because it spans half the screen; for
            // example, a 540px drag moves it to 270 (integer division).
            indicater.setX(positionOffsetPixels / 2);
        }else if (position == 1){
            if (fading) {
                // From the second page the underline starts at half the display width and follows
                // the drag only while a scroll is in progress.
                indicater.setX(LMmanagerApplication.displayWidth / 2 + positionOffsetPixels / 2);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the label of the selected page and resets the other label.
        switch (position) {
            case 0:
                tvQrCode.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue));
                tvExrpessCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal));
                break;
            case 1:
                tvQrCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_normal));
                tvExrpessCode.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue));
                break;
        }
    }

    /**
     * True while the pager is being dragged or is settling, and false once it is idle.
     */
    private boolean fading;

    @Override
    public void onPageScrollStateChanged(int state) {
        fading = (state != ViewPager.SCROLL_STATE_IDLE);
    }
}
