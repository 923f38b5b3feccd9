/*
 * Hosts the vehicle list in two tabs, residents' vehicles first and visitors' second, and offers
 * two ways into the search screen. The search icon opens it in the mode of the current tab. The
 * camera icon starts a plate scan, and onActivityResult sends a recognised plate to
 * checkScannedPlateNumberType. That method asks the server whether the plate belongs to an owner
 * or a visitor, then opens the search prefilled in that mode.
 */
package com.braberel.manager.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import cn.com.uama.retrofitmanager.rx.ErrorConsumer;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.ui.query.api.VehicleManagementService;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.OCRUtils;
import com.braberel.manager.uitls.UIHelper;
import com.belvabex.common.R;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.CommonTitleBar;

import java.util.ArrayList;

public class VehicleManagementMainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VehicleManagementMainActivity.class);
        UIHelper.jump(context, intent);
    }

    /**
     * Request code for the plate scan; onActivityResult only acts on this code.
     */
    private static final int REQUEST_CODE_SCAN_PLATENUMBER = 1;

    @BindView(com.braberel.manager.R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(com.braberel.manager.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created on the first lookup and reused for later scans.
     */
    private VehicleManagementService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberel.manager.R.layout.vehicle_management_activity_main);
        ButterKnife.bind(this);
        String[] tabTitles = getResources().getStringArray(com.braberel.manager.R.array.vehicle_management_tab_titles);

        // The first flag selects owner or visitor vehicles; the second is false here and true in
        // the search screen. The order must match the tab titles array, since the search icon
        // treats tab 0 as the owner tab.
        VehicleManagementVehicleListFragment fragmentOwner = VehicleManagementVehicleListFragment.Companion.getInstance(true, false);
        VehicleManagementVehicleListFragment fragmentVisitor = VehicleManagementVehicleListFragment.Companion.getInstance(false, false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(fragmentOwner);
        fragments.add(fragmentVisitor);

        tabLayout.setViewPager(viewPager, tabTitles, VehicleManagementMainActivity.this, fragments);

        // Returns null because the title bar's callbacks must return a value.
        titleBar.setRightIconClickListener(() -> {
            VehicleManagementSearchActivity.start(mContext, tabLayout.getCurrentTab() == 0);
            return null;
        });
        titleBar.setRightMoreIconClickListener(() -> {
            BuriedPointUtils.onEvent(mContext, "vehicl_management_take_photo_click");
            OCRUtils.scanPlate(mContext, REQUEST_CODE_SCAN_PLATENUMBER);
            return null;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored, and an empty recognition result
        // only shows a toast.
        if (requestCode == REQUEST_CODE_SCAN_PLATENUMBER && resultCode == RESULT_OK && data != null) {
            String plateNumber = OCRUtils.parsePlateScanResult(data);
            if (TextUtils.isEmpty(plateNumber)) {
                CustomToast.makeToast(VehicleManagementMainActivity.this, com.braberel.manager.R.string.vehicle_management_platenumber_not_recognized);
            } else {
                checkScannedPlateNumberType(plateNumber);
            }
        }
    }

    private void checkScannedPlateNumberType(String plateNumber) {
        if (apiService == null) {
            apiService = RetrofitManager.createService(VehicleManagementService.class);
        }
        ProgressDialogUtils.showProgress(mContext);
        String communityId = LoginInfoManager.getCurrentCommunityId();
        // Responses with null data are filtered out, so no branch of the subscriber runs for them,
        // while doAfterTerminate still cancels the progress dialog on success, filtering or error.
        apiService.getVehicleSource(plateNumber, communityId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(VehicleManagementMainActivity.this))
                .filter(r -> r.getData() != null)
                .map(SimpleResp::getData)
                .doAfterTerminate(ProgressDialogUtils::cancelProgress)
                .subscribe(bean -> {
                    // The returned result code picks the search mode, and passing the plate makes
                    // the search screen run the query immediately.
                    String result = bean.getResult();
                    if ("1".equals(result)) {
                        // 业主
                        VehicleManagementSearchActivity.start(mContext, true, plateNumber);
                    } else if ("2".equals(result)) {
                        // 是访客
                        VehicleManagementSearchActivity.start(mContext, false, plateNumber);
                    } else {
                        // 查询不到
                        CustomToast.makeToast(mContext, com.braberel.manager.R.string.vehicle_management_scanned_platenumber_not_found);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(BaseResp r) {
                        // Network and server errors show a toast with the response message.
                        CustomToast.makeNetErrorToast(mContext, r.getMsg());
                    }
                }).isDisposed();
    }
}
