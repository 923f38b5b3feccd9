/*
 * Hosts the device patrol screen: two pager pages, one for single devices and one for device rooms
 * or groups, sharing a single selected time period. init() reads the launch extras, builds the
 * toolbar, the period label and both fragments, then binds them to the tabs. The period lives in
 * currentSelectDateIndex. Choosing a period in the popup from createPopupWindow goes through
 * dealWithSelectData, which updates the label and pushes the value into both fragments. Activity
 * results are relayed to both fragments so that the search screens started from the toolbar can
 * report back.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.parameter.CompatViewPager;
import com.braberel.manager.ui.patrol.utils.PatrolTimeEnum;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatrolMainActivity extends BaseActivity {
    /**
     * Intent extra keys written by start() and read back in init(); startForResult() sets none of
     * them, so init() falls back to tab position 0, a null status and isGroup false.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_TAB_POSITION = "tab_position";
    private static final String EXTRA_IS_GROUP = "isGroup";
    /**
     * Kept as fields so that the period picker and onActivityResult can reach both pages directly;
     * both are assigned once in init().
     */
    private PatrolTodayFragment patrolFragment;
    private PatrolGroupTodayFragment patrolGroupFragment;

    /**
     * Page order is fixed by init(): index 0 holds patrolFragment and index 1 holds
     * patrolGroupFragment. This matches the two tab titles, the getCurrentItem() == 0 test on the
     * search button and the tab index used by showDotStatus.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tv_select_date)
    TextView currentSelectDateView;
    @BindView(R.id.cl_select_date)
    View selectDate;
    @BindView(R.id.tabs_patrol)
    SlidingTabLayout tabsPatrol;
    @BindView(R.id.vp_patrol)
    CompatViewPager vpPatrol;

    /**
     * Null until the date row is first tapped; each opening builds a fresh PopupWindow and
     * overwrites this reference.
     */
    private PopupWindow mCustomPopWindow;

    /**
     * Holds the getTimeValue() of the chosen PatrolTimeEnum rather than a list position. It seeds
     * both fragments, is passed to both search screens and decides which popup row is marked.
     */
    private int currentSelectDateIndex = 0;

    public static void startForResult(Context context, int requestCode) {
        UIHelper.jumpForResult(context, PatrolMainActivity.class, requestCode);
    }

    public static void start(Context context, String status, int tabPosition, boolean isGroup) {
        Intent intent = new Intent(context, PatrolMainActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_TAB_POSITION, tabPosition);
        intent.putExtra(EXTRA_IS_GROUP, isGroup);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_main);
        // Views must be bound before init(), which attaches listeners to them. mContext is set
        // first for the same reason, since init() hands it to Toolbar.create, the search launchers
        // and dip2px.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        // Tab positions 1 to 5 map to tomorrow, the day after, week, month and quarter. 0 and any
        // other value, including a missing extra, fall back to today; for example start(ctx, s, 3,
        // false) opens with the week period selected.
        int tabPosition = getIntent().getIntExtra(EXTRA_TAB_POSITION, 0);
        if (tabPosition == 1) {
            currentSelectDateIndex = PatrolTimeEnum.TOMORROW.getTimeValue();
        } else if (tabPosition == 2) {
            currentSelectDateIndex = PatrolTimeEnum.AFTER_TOMORROW.getTimeValue();
        } else if (tabPosition == 3) {
            currentSelectDateIndex = PatrolTimeEnum.WEEK.getTimeValue();
        } else if (tabPosition == 4) {
            currentSelectDateIndex = PatrolTimeEnum.MONTH.getTimeValue();
        } else if (tabPosition == 5) {
            currentSelectDateIndex = PatrolTimeEnum.QUARTER.getTimeValue();
        } else {
            currentSelectDateIndex = PatrolTimeEnum.TODAY.getTimeValue();
        }
        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle("设备巡检");
        toolbar.back();
        toolbar.setRightImg(R.drawable.search_icon);
        // The search target follows the visible page. Page 0 opens PatrolSearchActivity with
        // request code 3, and any other page opens the group search with the group fragment's own
        // request code; both receive the current period.
        toolbar.tool_right_img_btn.setOnClickListener(v -> {
            if (vpPatrol.getCurrentItem() == 0) {
                PatrolSearchActivity.goForResult(mContext, currentSelectDateIndex, 3);
            } else {
                PatrolGroupSearchActivity.goForResult(mContext, currentSelectDateIndex, PatrolGroupTodayFragment.Companion.getREQUEST_CODE_SEARCH());
            }
        });

        // Acts as a toggle: a showing popup is dismissed, otherwise a new one is built and shown,
        // which also covers a popup that was dismissed earlier.
        selectDate.setOnClickListener(v -> {
            if (mCustomPopWindow != null) {
                if (mCustomPopWindow.isShowing()) {
                    mCustomPopWindow.dismiss();
                } else {
                    createPopupWindow();
                }
            } else {
                createPopupWindow();
            }
        });
        // The label is derived from the index set above, so the row and the fragments start on the
        // same period.
        currentSelectDateView.setText(getSelectTimeString());

        String[] mTitles = {"设备巡检", "设备房/组巡检"};
        String status = getIntent().getStringExtra(EXTRA_STATUS);
        patrolFragment = PatrolTodayFragment.Companion.newInstance(status, currentSelectDateIndex);
        // The group page always starts with an empty status, whereas the device page receives the
        // status extra, which may be null.
        patrolGroupFragment = PatrolGroupTodayFragment.Companion.newInstance("", currentSelectDateIndex);
        fragments.add(patrolFragment);
        fragments.add(patrolGroupFragment);
        ViewUtils.tabsBindPager(tabsPatrol, Arrays.asList(mTitles), vpPatrol, fragments,
                getSupportFragmentManager(), DisplayUtil.dip2px(mContext, 30));

        // Switching to page 1 only after the pager is bound lets callers open directly on the
        // group tab.
        if (getIntent().getBooleanExtra(EXTRA_IS_GROUP, false)) {
            vpPatrol.setCurrentItem(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to both fragments whatever its request code, so each fragment
        // has to ignore codes it did not start; this is how the search screens launched from the
        // toolbar report back.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != patrolFragment) {
            patrolFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != patrolGroupFragment) {
            patrolGroupFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the period picker below the date row. Each row's selected state and check icon come
     * from comparing its enum value with currentSelectDateIndex, so the row matching the stored
     * period is highlighted.
     */
    private void createPopupWindow() {
        View popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popup_select_patrol_date, null);
        TextView tvTodayDate = popupWindow.findViewById(R.id.tv_today);
        TextView tvTomorrowDate = popupWindow.findViewById(R.id.tv_tomorrow);
        TextView tvAfterTomorrowDate = popupWindow.findViewById(R.id.tv_after_tomorrow);
        TextView tvThisWeek = popupWindow.findViewById(R.id.tv_week);
        TextView tvCurrentMonth = popupWindow.findViewById(R.id.tv_month);
        TextView tvCurrentQuarter = popupWindow.findViewById(R.id.tv_quarter);

        ImageView checkToday = popupWindow.findViewById(R.id.check_today);
        ImageView checkTomorrow = popupWindow.findViewById(R.id.check_tomorrow);
        ImageView checkAfterTomorrow = popupWindow.findViewById(R.id.check_after_tomorrow);
        ImageView checkWeek = popupWindow.findViewById(R.id.check_week);
        ImageView checkMonth = popupWindow.findViewById(R.id.check_month);
        ImageView checkQuarter = popupWindow.findViewById(R.id.check_quarter);

        tvTodayDate.setSelected(currentSelectDateIndex == PatrolTimeEnum.TODAY.getTimeValue());
        tvTomorrowDate.setSelected(currentSelectDateIndex == PatrolTimeEnum.TOMORROW.getTimeValue());
        tvAfterTomorrowDate.setSelected(currentSelectDateIndex == PatrolTimeEnum.AFTER_TOMORROW.getTimeValue());
        tvThisWeek.setSelected(currentSelectDateIndex == PatrolTimeEnum.WEEK.getTimeValue());
        tvCurrentMonth.setSelected(currentSelectDateIndex == PatrolTimeEnum.MONTH.getTimeValue());
        tvCurrentQuarter.setSelected(currentSelectDateIndex == PatrolTimeEnum.QUARTER.getTimeValue());

        checkToday.setVisibility(currentSelectDateIndex == PatrolTimeEnum.TODAY.getTimeValue() ? View.VISIBLE : View.GONE);
        checkTomorrow.setVisibility(currentSelectDateIndex == PatrolTimeEnum.TOMORROW.getTimeValue() ? View.VISIBLE : View.GONE);
        checkAfterTomorrow.setVisibility(currentSelectDateIndex == PatrolTimeEnum.AFTER_TOMORROW.getTimeValue() ? View.VISIBLE : View.GONE);
        checkWeek.setVisibility(currentSelectDateIndex == PatrolTimeEnum.WEEK.getTimeValue() ? View.VISIBLE : View.GONE);
        checkMonth.setVisibility(currentSelectDateIndex == PatrolTimeEnum.MONTH.getTimeValue() ? View.VISIBLE : View.GONE);
        checkQuarter.setVisibility(currentSelectDateIndex == PatrolTimeEnum.QUARTER.getTimeValue() ? View.VISIBLE : View.GONE);

        // Each row hands its enum to dealWithSelectData, which closes the popup and applies the
        // choice.
        tvTodayDate.setOnClickListener(v -> dealWithSelectData(PatrolTimeEnum.TODAY));
        tvTomorrowDate.setOnClickListener(v -> dealWithSelectData(PatrolTimeEnum.TOMORROW));
        tvAfterTomorrowDate.setOnClickListener(v -> dealWithSelectData(PatrolTimeEnum.AFTER_TOMORROW));
        tvThisWeek.setOnClickListener(v -> dealWithSelectData(PatrolTimeEnum.WEEK));
        tvCurrentMonth.setOnClickListener(v -> dealWithSelectData(PatrolTimeEnum.MONTH));
        tvCurrentQuarter.setOnClickListener(v -> dealWithSelectData(PatrolTimeEnum.QUARTER));

        // Tapping the view_default area closes the popup without changing the period.
        popupWindow.findViewById(R.id.view_default).setOnClickListener(v -> mCustomPopWindow.dismiss());

        mCustomPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with outside-touchable lets the back key and outside touches dismiss
        // it. The dismiss listener restores the down arrow however the popup closes.
        mCustomPopWindow.setFocusable(true);// 获取焦点  
        mCustomPopWindow.setOutsideTouchable(true);
        mCustomPopWindow.setOnDismissListener(() -> currentSelectDateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.popup_select_down, 0));

        // The height is the space from the row's bottom edge to the bottom of the visible window
        // frame, so the popup covers only the area under the row. Example: a row whose top is at
        // 200 px and which is 100 px tall ends at 300; with a visible frame bottom of 1920 the
        // popup is 1620 px high.
        int[] location = new int[2];
        selectDate.getLocationOnScreen(location);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int currentSelectDateBottom = location[1] + selectDate.getHeight();
        mCustomPopWindow.setWidth(rect.width());
        mCustomPopWindow.setHeight(rect.bottom - currentSelectDateBottom);

        mCustomPopWindow.showAsDropDown(selectDate, 0, 0);
        // Shows the up arrow while the popup is open; the dismiss listener set above switches it
        // back.
        currentSelectDateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.popup_select_up, 0);
    }

    /**
     * Applies a period picked in the popup. The popup is dismissed first so that it closes even
     * when the same period is tapped again. Picking the current value again then returns early
     * without touching the fragments.
     */
    private void dealWithSelectData(PatrolTimeEnum timeEnum) {
        if (mCustomPopWindow != null) {
            mCustomPopWindow.dismiss();
        }
        if (currentSelectDateIndex == timeEnum.getTimeValue()) {
            return;
        }
        currentSelectDateIndex = timeEnum.getTimeValue();
        // The label, the field and both fragments are updated together, so the header and the two
        // pages show the same period.
        currentSelectDateView.setText(timeEnum.getTimeString());
        if (patrolFragment != null) {
            patrolFragment.setTimeType(currentSelectDateIndex);
        }

        if (patrolGroupFragment != null) {
            patrolGroupFragment.setTimeType(currentSelectDateIndex);
        }

    }

    /**
     * Reverses the mapping in init(), turning the stored value back into display text; any
     * unmatched value is shown as today.
     */
    private String getSelectTimeString() {
        if (currentSelectDateIndex == PatrolTimeEnum.TOMORROW.getTimeValue()) {
            return PatrolTimeEnum.TOMORROW.getTimeString();
        } else if (currentSelectDateIndex == PatrolTimeEnum.AFTER_TOMORROW.getTimeValue()) {
            return PatrolTimeEnum.AFTER_TOMORROW.getTimeString();
        } else if (currentSelectDateIndex == PatrolTimeEnum.WEEK.getTimeValue()) {
            return PatrolTimeEnum.WEEK.getTimeString();
        } else if (currentSelectDateIndex == PatrolTimeEnum.MONTH.getTimeValue()) {
            return PatrolTimeEnum.MONTH.getTimeString();
        } else if (currentSelectDateIndex == PatrolTimeEnum.QUARTER.getTimeValue()) {
            return PatrolTimeEnum.QUARTER.getTimeString();
        } else {
            return PatrolTimeEnum.TODAY.getTimeString();
        }
    }

    /**
     * Tab index 1 is the group page, so this shows or hides the dot on the second tab only.
     */
    public void showDotStatus(boolean show) {
        if (show) {
            tabsPatrol.showDot(1);
        } else {
            tabsPatrol.hideMsg(1);
        }
    }

}
