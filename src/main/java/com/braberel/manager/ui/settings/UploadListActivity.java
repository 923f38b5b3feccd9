/*
 * Shows the locally stored records that are waiting to be uploaded, with one tab per category the
 * user has permission for, and uploads every record of the selected tab. setTitle builds the
 * ordered tabs list, and the pager pages and tab titles are built from it at the same indices.
 * startUploadService reads that list through the tab layout's current index. It counts the pending
 * rows, checks the application-wide upLoadFlag, collects Bluetooth UUIDs with filterData and runs
 * the Bluetooth check on them. Only after the check passes does it start NewUploadService with the
 * category, set RESULT_UPLOAD_ALL and close.
 */
package com.braberel.manager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.dbuitls.db.sqlite.Selector;
import com.braberel.manager.model.bean.PanelFedBackBean;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.model.entity.TypesEntity;
import com.braberel.manager.service.NewUploadService;
import com.braberel.manager.ui.check.bean.ToUploadCheckBean;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.epatrol.bean.ToUploadEPatrolPointBean;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupFedBackBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupFedBackBean;
import com.braberel.manager.ui.report.bean.ToUploadReportBean;
import com.braberel.manager.ui.settings.fragment.UplaodParkedFragment;
import com.braberel.manager.ui.settings.utils.ToUploadTabType;
import com.braberel.manager.uitls.BuriedPointUtils;
import com.braberel.manager.uitls.CheckBlueToothReportUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ModelPermissionUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.ViewUtils;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.braberel.manager.widget.Toolbar;
import com.belvabex.common.utils.CommonExtendKt;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import static com.braberel.manager.ui.settings.utils.ToUploadTabType.DEVICE_GROUP_PATROL;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.DEVICE_MAINT;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.DEVICE_MAINT_GROUP;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.DEVICE_PATROL;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.ELEVATOR_MAINT;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.EPATROL;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.ILLEGAL_CAR_PARKING;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.INSPECTION_MANAGEMENT;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.METER_READING;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.REPORT_MANAGEMENT;
import static com.braberel.manager.ui.settings.utils.ToUploadTabType.TAKE_CHECK;

/**
 * The layout comes from the ContentView annotation, and the ViewInject fields are filled by
 * ViewUtils.inject in onCreate.
 */
@ContentView(R.layout.layout_upload_list)
public class UploadListActivity extends BaseActivity {

    Toolbar toolbar;

    /**
     * Set as the result just before the screen finishes, once the upload service has been started
     * for a category.
     */
    public static final int RESULT_UPLOAD_ALL = 1;

    /**
     * Ordered categories shown as tabs. Index i matches the fragment and title at i, so
     * tabLayout.getCurrentTab() indexes this list directly.
     */
    List<ToUploadTabType> tabs = new ArrayList<>();

    @ViewInject(R.id.viewpager)
    ViewPager viewPager;

    @ViewInject(R.id.pagertitle)
    SlidingTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything touches viewPager or tabLayout, and setTitle at the
        // end of onCreate relies on it.
        ViewUtils.inject(this);
        mContext = this;
        MobclickAgent.onEvent(mContext, "CarManage_AddOffenceWaitUp");
        toolbar = Toolbar.create(this);
        toolbar.back();
        toolbar.setTitle(R.string.to_upload_title);
        toolbar.setRight(R.string.to_upload_button_upload_all);
        // A database error while counting or filtering is only printed, so the tap does nothing
        // and the screen stays open.
        toolbar.right_text.setOnClickListener(v -> {
            BuriedPointUtils.onEvent(mContext, "workbench_waiting_upload_all_click");
            try {
                startUploadService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        setTitle();
    }

    /**
     * Counts the pending rows for one category in the local database. Both maintenance tabs share
     * the MaintFedBackBean table and are told apart by maintCategory: "1" for DEVICE_MAINT and "2"
     * for ELEVATOR_MAINT. A category with no case here counts as 0, so startUploadService ignores
     * it.
     */
    private long getDataSize(ToUploadTabType type) throws DbException {
        switch (type) {

            case ILLEGAL_CAR_PARKING: {
                return LMmanagerApplication.dbUtils.count(TypesEntity.class);
            }
            case REPORT_MANAGEMENT://报事管理
                return LMmanagerApplication.dbUtils.count(ToUploadReportBean.class);
            case DEVICE_PATROL://设备巡更
                return LMmanagerApplication.dbUtils.count(PatrolFedBackEntity.class);
            case METER_READING: {
                return LMmanagerApplication.dbUtils.count(PanelFedBackBean.class);
            }
            case DEVICE_MAINT: {
                // This filter must match the one filterData uses for DEVICE_MAINT, or the count
                // and the checked rows would cover different records.
                Selector selector = Selector.from(MaintFedBackBean.class).where("maintCategory", "=", "1");
                return LMmanagerApplication.dbUtils.count(selector);
            }
            case EPATROL:
                return LMmanagerApplication.dbUtils.count(ToUploadEPatrolPointBean.class);
            case INSPECTION_MANAGEMENT:
                return LMmanagerApplication.dbUtils.count(DecorationFeedBackBean.class);
            case ELEVATOR_MAINT: {
                Selector selector = Selector.from(MaintFedBackBean.class).where("maintCategory", "=", "2");
                return LMmanagerApplication.dbUtils.count(selector);
            }
            case TAKE_CHECK:
                return LMmanagerApplication.dbUtils.count(ToUploadCheckBean.class);
            case DEVICE_MAINT_GROUP:
                return LMmanagerApplication.dbUtils.count(MaintGroupFedBackBean.class);
            case DEVICE_GROUP_PATROL:
                return LMmanagerApplication.dbUtils.count(PatrolGroupFedBackBean.class);
        }
        // Any type without a case above falls through to here.
        return 0;
    }

    /**
     * Uploads only the current tab's category. When it has no pending rows nothing happens at all,
     * not even a toast. The steps are: claim upLoadFlag, gather UUIDs, run the Bluetooth check if
     * needed, then hand off to startUpLoad.
     */
    private void startUploadService() throws DbException {
        ToUploadTabType type = tabs.get(tabLayout.getCurrentTab());
        if (getDataSize(type) > 0) {
            // upLoadFlag is shared across the application. It is set before any asynchronous work,
            // so a second tap during the check or the upload shows the in-progress toast instead
            // of starting twice.
            if (!LMmanagerApplication.upLoadFlag) {
                LMmanagerApplication.upLoadFlag = true;
                List<String> btList = filterData(type);
                // If no row needs a Bluetooth check, the upload starts at once without the loading
                // indicator.
                if (btList.isEmpty()) {
                    startUpLoad(type);
                } else {
                    showLoading();
                    // Maps the category to the code string passed to the check: EPATROL gives "3",
                    // the three maintenance tabs give "2", the two patrol tabs give "1" and
                    // inspection gives "4". Any other category keeps the empty string.
                    String uploadType = "";
                    if (EPATROL.equals(type)) {
                        uploadType = "3";
                    } else if (DEVICE_MAINT.equals(type) || ELEVATOR_MAINT.equals(type) || DEVICE_MAINT_GROUP.equals(type)) {
                        uploadType = "2";
                    } else if (DEVICE_PATROL.equals(type) || DEVICE_GROUP_PATROL.equals(type)) {
                        uploadType = "1";
                    } else if (INSPECTION_MANAGEMENT.equals(type)) {
                        uploadType = "4";
                    }
                    // A category that has no code skips the check and goes straight to upload.
                    if (TextUtils.isEmpty(uploadType)) {
                        startUpLoad(type);
                        return;
                    }

                    // The callback gets the list of check errors and first hides the loading
                    // indicator. An empty list leads to the upload. Otherwise the flag is cleared
                    // so the user can try again, and a dialog names the failing tab. The callback
                    // has to return a value to Java, hence the null.
                    CheckBlueToothReportUtils.INSTANCE.checkBlueToothReport(mContext, uploadType, btList, (errors) -> {
                        misLoading();
                        if (errors.isEmpty()) {
                            startUpLoad(type);
                        } else {
                            LMmanagerApplication.upLoadFlag = false;
                            DialogManager.showNormalDialog(mContext, String.format(getString(R.string.blue_tooth_abnormal_hint), type.getTabName()), v -> {
                            }, getString(R.string.confirm), true);
                        }
                        return null;
                    });
                }
            } else {
                CustomToast.makeToast(mContext, "正在上传中");
            }
        }
    }

    /**
     * The category travels as the "type" extra, which works because enum values are Serializable.
     * The screen sets its result and closes right after the service starts and does not wait for
     * it.
     */
    private void startUpLoad(ToUploadTabType type) {
        Intent intent = new Intent(this, NewUploadService.class);
        intent.putExtra("type", type);
        startService(intent);
        setResult(RESULT_UPLOAD_ALL);
        UIHelper.finish(this);
    }

    /**
     * 收集待上传数据中需要蓝牙校验的蓝牙 UUID（去重）
     *
     * @param type 当前上传的分类
     * @return 蓝牙 UUID 集合
     * @throws DbException
     */
    private List<String> filterData(ToUploadTabType type) throws DbException {
        // Each branch loads every pending row of the category (maintenance rows filtered by
        // maintCategory, as in getDataSize) and keeps only the rows that need a check. A UUID is
        // added only when the list doesn't already hold it, so order of first appearance is kept:
        // UUIDs A, B, A give [A, B]. EPATROL does not skip null UUIDs; it passes them through
        // CommonExtendKt.safe with an empty default.
        List<String> btList = new ArrayList<>();
        if (EPATROL.equals(type)) {
            List<ToUploadEPatrolPointBean> epatrolPointBeans = LMmanagerApplication.dbUtils.findAll(ToUploadEPatrolPointBean.class);
            for (ToUploadEPatrolPointBean pointBean : epatrolPointBeans) {
                if ("0".equals(pointBean.getType())) {
                    if (!btList.contains(CommonExtendKt.safe(pointBean.getBluetoothUuid(), "")))
                        btList.add(CommonExtendKt.safe(pointBean.getBluetoothUuid(), ""));
                }
            }
        } else if (DEVICE_MAINT.equals(type) || ELEVATOR_MAINT.equals(type)) {
            List<MaintFedBackBean> lifts = LMmanagerApplication.dbUtils.findAll(Selector.from(MaintFedBackBean.class).where("maintCategory", "=", type.equals(ELEVATOR_MAINT) ? "2" : "1"));
            for (MaintFedBackBean entity : lifts) {
                if ("0".equals(entity.getType()) && entity.getBluetoothUuid() != null && !btList.contains(entity.getBluetoothUuid())) {
                    btList.add(entity.getBluetoothUuid());
                }
            }
        } else if (DEVICE_PATROL.equals(type)) {
            List<PatrolFedBackEntity> devices = LMmanagerApplication.dbUtils.findAll(PatrolFedBackEntity.class);
            for (PatrolFedBackEntity entity : devices) {
                if ("0".equals(entity.getType()) && entity.getBluetoothUuid() != null && !btList.contains(entity.getBluetoothUuid())) {
                    btList.add(entity.getBluetoothUuid());
                }
            }
        } else if (INSPECTION_MANAGEMENT.equals(type)) {
            List<DecorationFeedBackBean> inspectionEntities = LMmanagerApplication.dbUtils.findAll(DecorationFeedBackBean.class);
            for (DecorationFeedBackBean entity : inspectionEntities) {
                // Inspection rows are selected by inspectMode "3", not by getType() as in the
                // other branches.
                if ("3".equals(entity.getInspectMode()) && entity.getBluetoothUuid() != null && !btList.contains(entity.getBluetoothUuid())) {
                    btList.add(entity.getBluetoothUuid());
                }
            }
        } else if (DEVICE_MAINT_GROUP.equals(type)) {
            List<MaintGroupFedBackBean> lifts = LMmanagerApplication.dbUtils.findAll(MaintGroupFedBackBean.class);
            for (MaintGroupFedBackBean entity : lifts) {
                if ("0".equals(entity.getType()) && entity.getBluetoothUuid() != null && !btList.contains(entity.getBluetoothUuid())) {
                    btList.add(entity.getBluetoothUuid());
                }
            }
        } else if (DEVICE_GROUP_PATROL.equals(type)) {
            List<PatrolGroupFedBackBean> devices = LMmanagerApplication.dbUtils.findAll(PatrolGroupFedBackBean.class);
            for (PatrolGroupFedBackBean entity : devices) {
                if ("0".equals(entity.getType()) && entity.getBluetoothUuid() != null && !btList.contains(entity.getBluetoothUuid())) {
                    btList.add(entity.getBluetoothUuid());
                }
            }
        }
        // Categories with no branch return an empty list, which startUploadService treats as
        // needing no check.
        return btList;
    }


    /**
     * Adds tabs in a fixed order, gated by permission. The patrol and device maintenance
     * permissions each add two tabs, a single one and a group one. One fragment and one title are
     * then made per tab.
     */
    private void setTitle() {
        if (ModelPermissionUtils.hasCarManagementPermission()) {
            tabs.add(ILLEGAL_CAR_PARKING);
        }
        if (ModelPermissionUtils.hasReportManagementPermission()) {
            tabs.add(REPORT_MANAGEMENT);
        }
        if (ModelPermissionUtils.hasDevicePatrolPermission()) {
            tabs.add(DEVICE_PATROL);
            tabs.add(DEVICE_GROUP_PATROL);
        }
        if (ModelPermissionUtils.hasMeterReadingPermission()){
            tabs.add(METER_READING);
        }
        if (ModelPermissionUtils.hasDeviceMaintPermission()) {
            tabs.add(DEVICE_MAINT);
            tabs.add(DEVICE_MAINT_GROUP);
        }
        if (ModelPermissionUtils.hasElevatorMaintPermission()) {
            tabs.add(ELEVATOR_MAINT);
        }
        if (ModelPermissionUtils.hasEPatrolPermission()) {
            tabs.add(EPATROL);
        }
        if (ModelPermissionUtils.hasInspectionPermission()) {
            tabs.add(INSPECTION_MANAGEMENT);
        }
        if (ModelPermissionUtils.hasTakeCheckPermission()) {
            tabs.add(TAKE_CHECK);
        }
        // With no permitted categories the pager and tab layout are left unset.
        if (tabs.size() > 0) {
            ArrayList<Fragment> fragments = new ArrayList<>(tabs.size());
            String[] mTitles = new String[tabs.size()];
            for (int i = 0; i < tabs.size(); i++) {
                fragments.add(UplaodParkedFragment.newInstance(tabs.get(i)));
                mTitles[i] = tabs.get(i).getTabName();
            }
            tabLayout.setViewPager(viewPager, mTitles, this, fragments);
            // Opens on the first tab that has pending rows. For example, tabs [REPORT_MANAGEMENT,
            // DEVICE_PATROL] with counts 0 and 3 select tab 1. If no tab has rows, the layout's
            // default tab stays selected. A database error on one tab is printed and the loop goes
            // on to the next.
            for (int i = 0; i < tabs.size(); i++) {
                try {
                    if (getDataSize(tabs.get(i)) > 0) {
                        tabLayout.setCurrentTab(i);
                        break;
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
