/*
 * Runs the owner-verification screen: a segmented tab bar sits over one fragment container that
 * holds two or three VerificationFragment instances, created with type codes "2", "1" and an
 * optional "3". setContent builds the tab titles, adds the fragments and selects the requested
 * tab, and onTabSelect hides all fragments and then shows the one for the chosen tab. Each resume
 * fetches pending counts from OwnersService and rewrites the titles, so tabTitles, showWarningTab
 * and the three totals are state shared with updateTabTitles. The search bar opens
 * VerificationSearchActivity with the type code of the current tab.
 */
package com.braberel.manager.ui.owners.view.management;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.UserInfoManager;
import com.braberel.manager.model.bean.UserTypeEnum;
import com.braberel.manager.ui.owners.bean.ToVerifyCount;
import com.braberel.manager.ui.owners.repository.OwnersService;
import com.braberel.manager.ui.owners.view.management.verification.VerificationFragment;
import com.braberel.manager.ui.owners.view.management.verification.VerificationSearchActivity;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.widget.FakeSearchBar;

import java.util.Locale;

public class OwnersManagementActivity extends BaseTitleLoadViewActivity implements OnTabSelectListener {
    /**
     * Intent extra keys read back in setContent; position picks the first tab shown, and the
     * verification status goes only to that tab's fragment.
     */
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_VERIFICATION_STATUS = "verification_status";
    /**
     * Pending counts shown in brackets after each tab title; they stay 0 until getCount gets a
     * response.
     */
    private int needWuyeVerifyTotal = 0;
    private int needHuzhuVerifyTotal = 0;
    private int warningTotal = 0;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.search_bar)
    FakeSearchBar fakeSearchBar;

    private VerificationFragment wuyeVerificationFragment;
    private VerificationFragment huzhuVerificationFragment;
    private VerificationFragment warningFragment;
    private OwnersService apiService;
    private String[] tabTitles;
    /**
     * Whether the third, warning tab exists; it sets the length of tabTitles and whether
     * warningFragment is created, so index 2 is only valid when this is true.
     */
    private boolean showWarningTab;

    /**
     * Opens this screen at the given tab index; setContent turns an out-of-range index into tab 0.
     */
    public static void start(Context context, int position, String verificationStatus) {
        Intent it = new Intent(context, OwnersManagementActivity.class);
        it.putExtra(EXTRA_POSITION, position);
        it.putExtra(EXTRA_VERIFICATION_STATUS, verificationStatus);
        UIHelper.jump(context, it);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.owners_management_activity;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.owners_management);
    }

    @OnClick(R.id.search_bar)
    public void goSearch() {
        // Maps the tab index to the type code its fragment was created with: 0 gives "2", 1 gives
        // "1" and 2 gives "3".
        int position = tabLayout.getCurrentTab();
        String verifyState = "2";
        if (position == 2) {
            verifyState = "3";
        } else if (position == 1) {
            verifyState = "1";
        }
        VerificationSearchActivity.start(this, verifyState);
    }

    @Override
    protected void setContent() {
        apiService = RetrofitManager.createService(OwnersService.class);

        // Project-type users get the warning tab only if they are project managers; every other
        // user type gets it.
        if (UserTypeEnum.isProject(StringUtils.toInt(LMManagerSharePref.getUserType()))) {
            showWarningTab = UserInfoManager.INSTANCE.getUserIsProjectManager();
        } else {
            showWarningTab = true;
        }

        // Base titles without counts, in tab order 0, 1, 2; updateTabTitles adds the numbers by
        // index.
        tabTitles = showWarningTab ? new String[]{
                getString(R.string.owners_need_huzhu_verify),
                getString(R.string.owners_need_wuye_verify),
                "用户注册预警"
        } : new String[]{
                getString(R.string.owners_need_huzhu_verify),
                getString(R.string.owners_need_wuye_verify)
        };

        // Runs before any count has arrived, so each tab first reads as its title followed by
        // "(0)".
        updateTabTitles();
        tabLayout.setOnTabSelectListener(this);

        String verificationStatus = getIntent().getStringExtra(EXTRA_VERIFICATION_STATUS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // With the warning tab hidden tabTitles has length 2, so a requested position of 2 falls
        // back to 0 here.
        if (position < 0 || position >= tabTitles.length) {
            position = 0;
        }
        // Only the fragment for the starting tab gets the verification status filter; the others
        // get null.
        huzhuVerificationFragment = VerificationFragment.newInstance("2", position == 0 ? verificationStatus : null);
        wuyeVerificationFragment = VerificationFragment.newInstance("1", position == 1 ? verificationStatus : null);

        // Fragments are switched by show and hide rather than replaced, so each keeps its own
        // state; this transaction shows tab 0, and the onTabSelect call below corrects it to the
        // requested tab.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, huzhuVerificationFragment)
                .add(R.id.fragment_container, wuyeVerificationFragment)
                .show(huzhuVerificationFragment)
                .hide(wuyeVerificationFragment);
        if (showWarningTab) {
            warningFragment = VerificationFragment.newInstance("3", position == 2 ? verificationStatus : null);
            transaction.add(R.id.fragment_container, warningFragment).hide(warningFragment);
        }
        transaction.commit();
        // setCurrentTab only moves the selector; onTabSelect is called directly so the matching
        // fragment is shown.
        tabLayout.setCurrentTab(position);
        onTabSelect(position);
    }

    /**
     * Builds "title(count)" strings with Locale.CHINA; with tabTitles[0] "A" and
     * needHuzhuVerifyTotal 5 the first tab reads "A(5)". Slot 2 is filled only when showWarningTab
     * is true, matching the array length.
     */
    private void updateTabTitles() {
        String[] titles = new String[tabTitles.length];
        titles[0] = String.format(Locale.CHINA, "%s(%d)", tabTitles[0], needHuzhuVerifyTotal);
        titles[1] = String.format(Locale.CHINA, "%s(%d)", tabTitles[1], needWuyeVerifyTotal);
        if (showWarningTab) {
            titles[2] = String.format(Locale.CHINA, "%s(%d)", tabTitles[2], warningTotal);
        }
        tabLayout.setTabData(titles);
    }

    @Override
    public void onTabSelect(int position) {
        // Every fragment is hidden first so that only one is visible after the commit;
        // warningFragment stays null when the warning tab is off.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .hide(huzhuVerificationFragment)
                .hide(wuyeVerificationFragment);

        if (warningFragment != null) {
            transaction.hide(warningFragment);
        }

        // Any index other than 0 or 1 shows the warning fragment, or the wuye fragment when no
        // warning fragment exists.
        VerificationFragment showFragment = wuyeVerificationFragment;
        if (position == 0) {
            showFragment = huzhuVerificationFragment;
        } else if (position == 1) {
            showFragment = wuyeVerificationFragment;
        } else {
            showFragment = warningFragment != null ? warningFragment : showFragment;
        }

        transaction.show(showFragment).commit();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counts are fetched again on every resume, so the titles reflect changes made while this
        // screen was in the background.
        getCount();
    }

    /**
     * Maps getWgAuditCount to the wuye total, getHouseHoldAuditCount to the huzhu total and
     * getWarningCount to the warning total, then redraws the titles; when the response data is
     * null the old totals and titles stay.
     */
    public void getCount() {
        apiService.getToVerifyCount()
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe(resp -> {
                    ToVerifyCount toVerifyCount = resp.getData();
                    if (toVerifyCount != null) {
                        needWuyeVerifyTotal = StringUtils.toInt(toVerifyCount.getWgAuditCount());
                        needHuzhuVerifyTotal = StringUtils.toInt(toVerifyCount.getHouseHoldAuditCount());
                        warningTotal = StringUtils.toInt(toVerifyCount.getWarningCount());
                        updateTabTitles();
                    }
                });
    }
}
