/*
 * A screen showing the details of one decoration record, laid out as five tabs in a ViewPager,
 * with each tab a fragment built from the same record id. The id and an isTarget flag arrive as
 * intent extras, and isTarget decides whether the application tab opens first. Page changes log
 * analytics events. Fragments report completion through check(), which puts a dot on the
 * application and construction tabs or clears it. Activity results are passed on to every fragment
 * so each can react to its own requests.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.ui.decoration.bean.DecorationCompleteSituationBean;
import com.braberel.manager.uitls.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class DecorationDetailActivity extends BaseTitleLoadViewActivity implements BaseDecorationDetailFragment.CheckCompleteSituationListener {

    private static final String PARAMS_ID = "PARAMS_ID";
    private static final String PARAMS_IS_TARGET = "PARAMS_IS_TARGET";

    @BindView(R.id.stl)
    SlidingTabLayout stl;

    @BindView(R.id.vp_detail)
    ViewPager vpDetail;

    private String[] titles;
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Starts this screen for one record id. With isTarget true the application tab is selected and
     * the apply event is logged instead of the base-info one.
     */
    public static void go(Context context, String id, boolean isTarget) {
        Intent intent = new Intent(context, DecorationDetailActivity.class);
        intent.putExtra(PARAMS_ID, id);
        intent.putExtra(PARAMS_IS_TARGET, isTarget);
        UIHelper.jump(context,intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_decoration_detail;
    }

    @Override
    protected void refresh() {
    }

    @Override
    protected void setContent() {
        // If the extra is absent, isTarget falls back to false and the screen opens on the first
        // tab.
        String param_id = getIntent().getStringExtra(PARAMS_ID);
        boolean isTarget = getIntent().getBooleanExtra(PARAMS_IS_TARGET, false);
        // No page-selected callback fires for the page shown first, so the entry event is logged
        // here.
        if (!isTarget) {
            MobclickAgent.onEvent(mContext, "DecorationManager_BaseInfo");
        }else{
            MobclickAgent.onEvent(mContext, "DecorationManager_ApplyInfo");
        }
        // The order of titles must match the order of fragmentList, because setViewPager pairs
        // them by index. Every indexOf lookup on titles also depends on this order: info 0,
        // application 1, builders 2, construct 3, record 4.
        titles = new String [] {getString(R.string.decoration_detail_info),
                getString(R.string.decoration_detail_application),
                getString(R.string.decoration_detail_builders),
                getString(R.string.decoration_detail_construct),
                getString(R.string.decoration_detail_record),
        };
        fragmentList.add(DecorationDetailBaseInfoFragment.newInstance(param_id));
        fragmentList.add(DecorationDetailApplicationInfoFragment.newInstance(param_id));
        fragmentList.add(DecorationDetailBuildersInfoFragment.newInstance(param_id));
        fragmentList.add(DecorationDetailConstructInfoFragment.newInstance(param_id));
        fragmentList.add(DecorationPassAndOutRecordFragment.Companion.getInstance(param_id));
        stl.setViewPager(vpDetail, titles, DecorationDetailActivity.this, fragmentList);
        vpDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The tab is found by title position rather than a fixed number. For example,
                // selecting position 2 matches the builders title and logs PersonInfo. The record
                // tab at position 4 matches no branch and logs nothing.
                if(position == Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_info))) {
                    MobclickAgent.onEvent(mContext, "DecorationManager_BaseInfo");
                }else if(position == Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_builders))) {
                    MobclickAgent.onEvent(mContext, "DecorationManager_PersonInfo");
                }else if(position == Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_construct))) {
                    MobclickAgent.onEvent(mContext, "DecorationManager_WorkInfo");
                }else if(position == Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_application))) {
                    MobclickAgent.onEvent(mContext, "DecorationManager_ApplyInfo");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // indexOf gives 1 for the application title, so the pager moves to the second tab.
        if(isTarget){
            vpDetail.setCurrentItem(Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_application)));
        }
    }

    /**
     * Called back by the detail fragments. Each flag controls one tab: an incomplete application
     * puts a dot on tab 1 and an incomplete construction puts one on tab 3, while a complete one
     * clears its badge.
     */
    @Override
    public void check(DecorationCompleteSituationBean data) {
        if(data.isApplyIsComplete()){
            stl.hideMsg( Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_application)));
        }else{
            stl.showDot(Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_application)));
        }
        if(data.isConstructionIsComplete()){
            stl.hideMsg( Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_construct)));
        }else{
            stl.showDot(Arrays.asList(titles).indexOf(getString(R.string.decoration_detail_construct)));
        }

    }

    @Override
    protected String getTitleString() {
        return "装修详情";
    }

    /**
     * Results reach the activity, not the fragments, so each result is handed to all five. Each
     * fragment must filter by request code and result code on its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
