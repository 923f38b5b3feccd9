/*
 * Shows two tabbed fragment lists of maintenance items, one for single devices and one for device
 * rooms or groups, and sends the title bar's search action and its result to whichever tab is
 * visible. start puts a status, an optional time status and a group flag into the launch intent.
 * setContent reads these, hands the status only to the fragment that matches the flag, passes null
 * to the other, and then opens that tab. showNotifyText and showDotStatus let other code update
 * the notice bar and the dot on the group tab.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaintMainActivity extends BaseTitleLoadViewActivity {

  /**
   * Both search screens use this request code, so a returning result is routed only by which tab
   * is current.
   */
  public final static int REQUEST_MAINT_SEARCH = 2;
  public final static String ARG_BEAN = "maintBean";
  public final static String ARG_GROUP_BEAN = "maintGroupBean";
  private final static String EXTRA_IS_GROUP = "isGroup";
  @BindView(R.id.tabs_classify)
  SlidingTabLayout tabLayout;
  @BindView(R.id.vp_classify)
  ViewPager viewPager;
  private final static String EXTRA_STATUS = "status";
  private final static String TIME_STATUS = "timeStatus";
  private List<Fragment> mFragmentList;

  /**
   * No time status is put here, so setContent reads null for it.
   */
  public static void start(Context context, String status, boolean isGroup) {
    final Intent intent = new Intent(context, MaintMainActivity.class);
    intent.putExtra(EXTRA_STATUS, status);
    intent.putExtra(EXTRA_IS_GROUP, isGroup);
    UIHelper.jump(context, intent);
  }

  public static void start(Context context, String status, String timeStatus, boolean isGroup) {
    final Intent intent = new Intent(context, MaintMainActivity.class);
    intent.putExtra(EXTRA_STATUS, status);
    intent.putExtra(TIME_STATUS, timeStatus);
    intent.putExtra(EXTRA_IS_GROUP, isGroup);
    UIHelper.jump(context, intent);
  }


  /**
   * Starts with no extras, so setContent sees isGroup as false with null status and time, and
   * shows the device tab unfiltered.
   */
  public static void startForResult(Context context, int requestCode) {
    UIHelper.jumpForResult(context, MaintMainActivity.class, requestCode);
  }


  @Override
  protected String getTitleString() {
    return getString(R.string.device_maint_title);
  }

  @Override
  protected void setContent() {
    final boolean isGroup = getIntent().getBooleanExtra(EXTRA_IS_GROUP, false);
    final String statusStr = getIntent().getStringExtra(EXTRA_STATUS);
    final String timeStr = getIntent().getStringExtra(TIME_STATUS);
    mFragmentList = new ArrayList<>();
    // With isGroup true and status "x", the device fragment gets (null, null) and the group
    // fragment gets ("x", timeStr). With isGroup false, the device fragment gets the values
    // instead.
    mFragmentList.add(MaintMainFragment.newInstance(isGroup ? null : statusStr, isGroup ? null : timeStr));
    mFragmentList.add(MaintGroupMainFragment.Companion.newInstance(!isGroup ? null : statusStr, !isGroup ? null : timeStr));
    // Titles pair with mFragmentList by position, so index 0 is the device tab and index 1 is the
    // group tab everywhere in this class.
    final String[] titles = {"设备维保", "设备房/组维保"};
    ViewUtils.tabsBindPager(tabLayout, Arrays.asList(titles), viewPager, mFragmentList, getSupportFragmentManager(), DisplayUtil.dip2px(mContext, 30.0F));
    // The tab is switched after the pager is bound, so the pager already has its pages.
    if (isGroup) {
      viewPager.setCurrentItem(1);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_maint_main;
  }

  @Override
  public int getBarRightResId() {
    return R.drawable.search_icon;
  }

  @Override
  protected void barRightOnclick() {
    if (viewPager.getCurrentItem() == 0) {
      MaintSearchActivity.goForResult(mContext, false, REQUEST_MAINT_SEARCH);
    } else {
      MaintGroupSearchActivity.goForResult(mContext, REQUEST_MAINT_SEARCH);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results are forwarded, and only after setContent has built the list. The
    // receiving fragment is the one whose tab is visible when the result arrives.
    if (resultCode == RESULT_OK && mFragmentList != null) {
      if (viewPager.getCurrentItem() == 1) {
        mFragmentList.get(1).onActivityResult(requestCode, resultCode, data);
      } else {
        mFragmentList.get(0).onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  public void showNotifyText(Long count) {
    // For a count of 3, the number replaces %s. A null count is formatted as the text null.
    showNotifyBar(String.format("共有%s条未完成维保,请及时处理", count));
  }

  public void showDotStatus(boolean isShow) {
    if (isShow) {
      // Index 1 is the group tab, and hideMsg clears the dot shown there.
      tabLayout.showDot(1);
    } else {
      tabLayout.hideMsg(1);
    }
  }

}
