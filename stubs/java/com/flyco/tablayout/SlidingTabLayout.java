/*
 * Small replacement of the FlycoTabLayout library, written from the project's callers because no registry
 * here serves it: SlidingTabLayout, a scrollable strip of title tabs bound to a ViewPager. A tap on a tab
 * switches the ViewPager's page and calls the OnTabSelectListener; page changes move the indicator line and
 * the selected title colour; showDot/hideMsg draw or remove a red dot on a tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_SELECT_COLOR = 0xFF333333;
    private static final int TEXT_UNSELECT_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF2A82E4;
    private static final int DOT_COLOR = 0xFFF43530;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseBooleanArray dots = new SparseBooleanArray();
    private ViewPager viewPager;
    private CharSequence[] titles;
    private int currentTab;
    private float currentPositionOffset;
    private float tabPaddingPx;
    private float indicatorWidthPx = -1;
    private final float indicatorHeightPx;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only HorizontalScrollView in this stub, so the library's tl_ XML attributes,
     * such as indicator colour, tab padding and text size, have no effect here; the library reads
     * them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabPaddingPx = dp2px(20);
        indicatorHeightPx = dp2px(2);
        indicatorPaint.setColor(INDICATOR_COLOR);
        dotPaint.setColor(DOT_COLOR);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        bindViewPager(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        bindViewPager(vp, titles);
    }

    /** Gives the ViewPager an adapter over the fragments (through the activity's fragment manager), then binds it. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        if (vp == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        bindViewPager(vp, titles);
    }

    private void bindViewPager(ViewPager vp, CharSequence[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = vp;
        this.titles = titles;
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tab views from the titles (or the adapter's page titles). */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding((int) tabPaddingPx, 0, (int) tabPaddingPx, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }


    /** Left and right padding of each tab, in dp. */
    public void setTabPadding(float tabPadding) {
        this.tabPaddingPx = dp2px(tabPadding);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding((int) tabPaddingPx, 0, (int) tabPaddingPx, 0);
        }
    }

    /** Width of the indicator line in dp; a negative value makes it as wide as the tab. */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidthPx = indicatorWidth < 0 ? -1 : dp2px(indicatorWidth);
        invalidate();
    }

    /** Shows a red dot at the top right of the tab's title. */
    public void showDot(int position) {
        dots.put(position, true);
        invalidate();
    }

    /** Removes the dot of the tab. */
    public void hideMsg(int position) {
        dots.delete(position);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentTab = position;
        this.currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentTab = position;
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        scrollToCurrentTab();
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() <= 0) {
            return;
        }
        int height = getHeight();
        View current = tabsContainer.getChildAt(currentTab);
        if (current != null) {
            float left = current.getLeft();
            float right = current.getRight();
            View next = tabsContainer.getChildAt(currentTab + 1);
            if (next != null && currentPositionOffset > 0f) {
                left += currentPositionOffset * (next.getLeft() - left);
                right += currentPositionOffset * (next.getRight() - right);
            }
            if (indicatorWidthPx >= 0) {
                float center = (left + right) / 2;
                left = center - indicatorWidthPx / 2;
                right = center + indicatorWidthPx / 2;
            }
            canvas.drawRect(left + getPaddingLeft(), height - indicatorHeightPx, right + getPaddingLeft(), height, indicatorPaint);
        }
        float radius = dp2px(3);
        for (int i = 0; i < dots.size(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(dots.keyAt(i));
            if (tab == null) {
                continue;
            }
            float textWidth = tab.getPaint().measureText(String.valueOf(tab.getText()));
            float cx = tab.getLeft() + getPaddingLeft() + (tab.getWidth() + textWidth) / 2 + radius;
            float cy = height / 2f - tab.getTextSize() / 2 - radius / 2;
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
    }

    private float dp2px(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
