/*
 * Hosts two tabs of inspection lists, one for tasks still to inspect and one for inspected tasks.
 * The static start methods pass a status, a room id list or a type. setContent reads these from
 * the intent, creates both fragments and attaches them to the pager. The activity also routes work
 * to the fragments: the search icon goes to whichever tab is current, onActivityResult and new NFC
 * intents are passed to the fragments, and leaving the first tab pauses NFC on the to-inspect
 * fragment.
 */
package com.braberel.manager.ui.inspection;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.inspection.utils.PlanFinishTime;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionManagementActivity extends BaseTitleLoadViewActivity {

    private static final String EXTRA_STATUS = "status";
    /**
     * Uses the same key string as InspectionListFragment.EXTRA_ROOM.
     */
    private static final String EXTRA_ROOM = "roomIds";
    private static final String EXTRA_TYPE = "type";
    /**
     * These ids and the layout R here come from the common library. The drawable and layout
     * resources below name the app's R in full.
     */
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ToInspectListFragment toInspectFragment;
    private InspectedListFragment inspectedFragment;

    /**
     * roomIds is cast to ArrayList, so callers must pass an ArrayList or null. Any other List type
     * fails with ClassCastException.
     */
    public static void start(Context context, String status, List<String> roomIds) {
        Intent intent = new Intent(context, InspectionManagementActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putStringArrayListExtra(EXTRA_ROOM, (ArrayList<String>) roomIds);
        UIHelper.jump(context, intent);
    }

    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, InspectionManagementActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        UIHelper.jump(context, intent);
    }

    public static void startForResult(Context context, int code) {
        UIHelper.jumpForResult(context, InspectionManagementActivity.class, code);
    }

    /**
     * Tab 0 maps to the to-inspect list and tab 1 to the inspected list. Search starts only if
     * that tab's fragment is currently visible.
     */
    @Override
    protected void barRightOnclick() {
        int i = tabLayout.getCurrentTab();
        if (i == 0) {
            if (toInspectFragment != null && toInspectFragment.isVisible()) {
                toInspectFragment.goSearch();
            }
        } else if (i == 1) {
            if (inspectedFragment != null && inspectedFragment.isVisible()) {
                inspectedFragment.goSearch();
            }
        }
    }

    @Override
    public int getBarRightResId() {
        return com.braberel.manager.R.drawable.search_icon;
    }

    @Override
    protected int getLayoutResId() {
        return com.braberel.manager.R.layout.activity_inspection_management;
    }

    @Override
    protected String getTitleString() {
        return "巡查管理";
    }

    @Override
    protected void setContent() {
        String[] tabTitles = {"待巡查", "已巡查"};
        String status = getIntent().getStringExtra(EXTRA_STATUS);
        // None of the start methods here set "selectedIndex", so it defaults to tab 0. The range
        // check below ignores values outside the two tabs.
        int selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        ArrayList<String> roomIds = getIntent().getStringArrayListExtra(EXTRA_ROOM);
        // The status text is converted to an int, with PlanFinishTime.ALL.value as the default.
        // Type and room ids are passed through unchanged.
        toInspectFragment = ToInspectListFragment.getInstance(false, StringUtils.toInt(status, PlanFinishTime.ALL.value), getIntent().getStringExtra(EXTRA_TYPE), roomIds);
        inspectedFragment = InspectedListFragment.getInstance(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(toInspectFragment);
        fragments.add(inspectedFragment);
        tabLayout.setViewPager(viewPager, tabTitles, InspectionManagementActivity.this, fragments);
        if (selectedIndex >= 0 && selectedIndex < fragments.size()) {
            viewPager.setCurrentItem(selectedIndex);

        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    if (toInspectFragment != null) {
                        toInspectFragment.pauseNFC();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Passes each result to every attached fragment, so a fragment receives it whichever way its
     * request was started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment f : fragments) {
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * setIntent makes getIntent return the new intent before it is passed to the to-inspect
     * fragment for NFC handling.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (toInspectFragment != null) {
            toInspectFragment.handleNFCIntent(getIntent());
        }
    }
}
