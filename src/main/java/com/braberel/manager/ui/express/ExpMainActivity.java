/*
 * Hosts the express record list: a tab bar picks a status filter, and a single list fragment is
 * told to reload with that filter. The tab listener, the public refresh hook and a successful
 * search all feed the shared filter field into onStatusChanged, which finds the fragment by its
 * tag. An optional status extra from start seeds the first filter the fragment is created with and
 * preselects the second tab. The title bar's right icon opens search for a result.
 */
package com.braberel.manager.ui.express;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 快递记录
 */

public class ExpMainActivity extends BaseTitleLoadViewActivity {

    private static final String EXTRA_STATUS = "status";
    private static final String FRAGMENT_TAG = "express";

    /**
     * The status travels as a string extra and is parsed to an int in setContent.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, ExpMainActivity.class)
                .putExtra(EXTRA_STATUS, status);
        UIHelper.jump(context, intent);
    }

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    private static final int REQUEST_CODE_SEARCH = 11;

    /**
     * Filter value handed to the fragment; tab 0 and any tab past 2 map to -1.
     */
    private int filter = -1;
    @Override
    protected void barRightOnclick() {
        ExpressSearchActivity.startForResult(this, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void setContent() {
        MobclickAgent.onEvent(mContext, "ExpressRecord");
        MobclickAgent.onEvent(mContext, "ExpressRoomNumberCheck");
        ViewUtils.inject(this);
        LMManagerSharePref.clearAddress(this); //清除提上一次选择的地址信息

        String[] titles = getResources().getStringArray(R.array.express_record_tab_titles);
        ArrayList<CustomTabEntity> tabList = new ArrayList<>(titles.length);
        for (final String tabTitle : titles) {
            // Tabs carry only text; both icon ids are returned as 0.
            tabList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitle;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabLayout.setTabData(tabList);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeFilterParamWithCurrentTab(position);
                onStatusChanged();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A parsed value other than -1 becomes the filter unchanged and selects tab 1; the
        // fragment below is created afterwards, so its first load already uses it.
        final int statusFilter = StringUtils.toInt(getIntent().getStringExtra(EXTRA_STATUS), -1);
        if (statusFilter != -1) {
            filter = statusFilter;
            tabLayout.setCurrentTab(1);
        }
        // Only the fragment's initial filter is set here; later changes reach it through
        // onStatusChanged by FRAGMENT_TAG.
        ExpressListFragment expFrag = ExpressListFragment.Companion.getInstance(false, filter);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, expFrag, FRAGMENT_TAG)
                .commit();
    }

    /**
     * Re-derives the filter from the selected tab, so a status preset from the extra is replaced
     * by the tab mapping on the first refresh; e.g. tab 1 gives 0.
     */
    public void onRefreshPulled() {
        changeFilterParamWithCurrentTab(tabLayout.getCurrentTab());
        onStatusChanged();
    }

    private void changeFilterParamWithCurrentTab(int position) {
        //将界面的tab选中状态对应到服务器的过滤参数
        if (position == 0) {
            filter = -1;
        } else if (position == 1){
            filter = 0;
        } else if (position == 2) {
            filter = 1;
        } else {
            filter = -1;
        }
    }

    private void onStatusChanged() {
        ExpressListFragment fragment = (ExpressListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // A fragment that is not found or not visible is skipped, so a change made then only
        // updates the field.
        if (fragment != null && fragment.isVisible()) {
            fragment.filter(filter);
        }
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.express_record);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exp_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the list untouched; a successful one reloads with the current
        // filter.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SEARCH:
                onStatusChanged();
                break;
        }
    }

    @Override
    public int getBarRightResId() {
        return R.drawable.search_icon;
    }
}
