/*
 * Hosts two list fragments, all shared-parking orders and overdue ones, in one container and
 * switches between them with a two-segment tab bar by showing one and hiding the other. Each
 * fragment reports its total through its Listener callback, and the tab titles are rebuilt with
 * both counts. When OCR is enabled in preferences, the title bar's right button starts a plate
 * scan, and a confirmed plate opens SharedParkingDetailActivity.
 */
package com.braberel.manager.ui.sharedparking;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseTitleLoadViewActivity;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.UIHelper;

import java.util.Locale;

public class SharedParkingActivity extends BaseTitleLoadViewActivity implements OnTabSelectListener, SharedParkingAllFragment.Listener, SharedParkingOverdueFragment.Listener {

    private static final int REQUEST_SCAN_PLATE = 1;

    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    SharedParkingAllFragment allFragment;
    SharedParkingOverdueFragment overdueFragment;

    String[] titles = new String[]{"全部", "逾期停放"};

    int allTotal = 0;
    int overdueTotal = 0;

    @Override
    public int getBarRightResId() {
        // The scan icon appears only when OCR is switched on; otherwise the base class decides the
        // right-hand icon.
        if (LMManagerSharePref.ocrIsOpen(this)) {
            return R.drawable.richscan_icon_black;
        }
        return super.getBarRightResId();
    }

    @Override
    protected void barRightOnclick() {
        OCRUtils.scanPlate(this, REQUEST_SCAN_PLATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful scans that return data are handled; cancelled scans and other request
        // codes are ignored.
        if (requestCode == REQUEST_SCAN_PLATE && resultCode == RESULT_OK && data != null) {
            final String plateNumber = OCRUtils.parsePlateScanResult(data);
            // The parsed plate is shown for confirmation. Only the lambda opens the detail screen,
            // passing the plate under the "plateNumber" extra.
            DialogManager.showBuilder(mContext, "请确认车牌号", plateNumber, null, null, v -> {
                Intent intent = new Intent(mContext, SharedParkingDetailActivity.class);
                intent.putExtra("plateNumber", plateNumber);
                UIHelper.jump(mContext, intent);
            }, null, true);
        }
    }

    @Override
    protected void refresh() {}

    @Override
    protected void setContent() {
        // Titles are set first with both counts at 0, so the tab bar has its two segments before
        // any fragment reports a total.
        updateTabTitles();

        tabLayout.setOnTabSelectListener(this);

        allFragment = (SharedParkingAllFragment) getSupportFragmentManager().findFragmentByTag("all");
        overdueFragment = (SharedParkingOverdueFragment) getSupportFragmentManager().findFragmentByTag("overdue");
        // After the activity is recreated, the fragment manager restores both fragments under the
        // tags "all" and "overdue". Reusing them avoids adding a second pair to the container. If
        // either tag is missing, a new pair is created and added.
        if (allFragment != null && overdueFragment != null) {
            return;
        }

        allFragment = SharedParkingAllFragment.newInstance();
        overdueFragment = SharedParkingOverdueFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, allFragment, "all")
                .add(R.id.fragment_container, overdueFragment, "overdue")
                .show(allFragment)
                .hide(overdueFragment)
                .commit();
    }

    @Override
    public void onTabSelect(int position) {
        // Position 0 is the "all" tab; any other position shows the overdue list.
        if (position == 0) {
            showAllParking();
        } else {
            showOverdueParking();
        }
    }

    @Override
    public void onTabReselect(int position) {}

    private void showAllParking() {
        getSupportFragmentManager().beginTransaction()
                .show(allFragment)
                .hide(overdueFragment)
                .commit();
    }

    private void showOverdueParking() {
        getSupportFragmentManager().beginTransaction()
                .show(overdueFragment)
                .hide(allFragment)
                .commit();
    }

    @OnClick(R.id.search_bar)
    public void search() {
        UIHelper.jump(this, SharedParkingSearchActivity.class);
    }

    @Override
    public void onOverdueTotalGet(int total) {
        overdueTotal = total;
        updateTabTitles();
    }

    @Override
    public void onAllTotalGet(int total) {
        allTotal = total;
        updateTabTitles();
    }

    private void updateTabTitles() {
        // With allTotal 5 and overdueTotal 2, the titles become "全部(5)" and "逾期停放(2)".
        // Locale.CHINA fixes how the numbers are formatted.
        String[] titleArray = new String[]{
                String.format(Locale.CHINA, "%s(%d)", titles[0], allTotal),
                String.format(Locale.CHINA, "%s(%d)", titles[1], overdueTotal)
        };

        tabLayout.setTabData(titleArray);
    }

    @Override
    protected String getTitleString() {
        return "共享停车";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shared_parking;
    }
}
