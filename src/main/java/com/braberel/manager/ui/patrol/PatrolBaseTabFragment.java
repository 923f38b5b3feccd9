/*
 * Base for patrol list tabs: shows PatrolBean rows in a paged RecyclerView and reloads them
 * through the subclass's initDb and loadData on pull-to-refresh, error reload or filter confirm.
 * The status and group picked in a lazily built filter dialog are kept in filterStatus and
 * filterGroup for loadData to read. Starting a Bluetooth patrol passes Bluetooth, location-service
 * and location-permission checks before searching for the row's beacon, while a QR patrol opens
 * the scanner. Screens launched from here report back through onActivityResult, keyed by the
 * request codes, where rows are replaced or the list is refreshed.
 */
package com.braberel.manager.ui.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.adapter.PatrolMainAdapter;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener;
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog;
import com.braberel.manager.view.loadView.ReloadListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout;

public abstract class PatrolBaseTabFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        PatrolMainAdapter.StartPatrolListener, PatrolMainAdapter.PatrolCompleteListener, ReloadListener {

    /**
     * Argument key whose string seeds filterStatus in onCreate; subclasses put it in their
     * arguments.
     */
    protected static final String EXTRA_STATUS = "status";

    /**
     * Used both as section titles when building the dialog and as keys when reading the chosen
     * option back in confirm, so each pair must stay identical.
     */
    private static final String FILTER_SECTION_TITLE_STATUS = "状态";
    private static final String FILTER_SECTION_TITLE_GROUP   = "组团";

    /**
     * 扫码result
     */
    private static final int REQUEST_CODE_SCAN = 0;

    /**
     * Each request code must stay distinct, because onActivityResult picks its branch by this
     * value alone.
     */
    private static final int REQUEST_CODE_CHOOSEDEVICE = 1;

    private static final int REQUEST_CODE_POINT_DETAIL = 2;

    public static final int REQUEST_CODE_SEARCH = 3;

    protected static final int REQUEST_CODE_CHOOSEDEVICE_FROM_AUTODETECT = 4;

    protected static final int REQUEST_CODE_PERMISSION_SETTING = 5;

    private static final int REQUEST_CODE_LOCATION_SETTING = 6;

    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 7;

    /**
     * Filled by the ButterKnife binder before setContent runs, since initAdapter and
     * refreshLayout.initSwipeRefresh use them there.
     */
    RecyclerView lvPatrol;
    BaseSwipeRefreshLayout refreshLayout;

    /**
     * Raw option keys passed straight into request parameters by subclasses; an empty or null
     * value means no filter on that field.
     */
    protected String filterStatus, filterGroup;

    /**
     * Row whose Bluetooth patrol waits for the system enable-Bluetooth screen; -1 means no row is
     * waiting.
     */
    private int pendingBlePosition = -1;

    protected PatrolService patrolService = RetrofitManager.createService(PatrolService.class);

    protected PatrolMainAdapter mAdapter;

    private GeneralFilterDialog filterDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the status comes from arguments here; the group filter always starts unset.
        if (getArguments() != null) {
            filterStatus = getArguments().getString(EXTRA_STATUS);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_patrol_tab;
    }

    @Override
    protected void setContent() {
        initAdapter();
        refreshLayout.initSwipeRefresh(this);
    }

    /**
     * The fragment registers itself as load-more, reload, start-patrol and complete listener, so
     * all row actions come back to the methods below.
     */
    private void initAdapter() {
        lvPatrol.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PatrolMainAdapter(this.mContext, lvPatrol);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setReloadListener(this);
        mAdapter.setStartPatrolListener(this);
        mAdapter.setCompleteListener(this);
        lvPatrol.addItemDecoration(new DividerItemDecoration(this.mContext, 1, R.drawable.normal_divider));
        lvPatrol.setAdapter(mAdapter);
    }

    /**
     * The dialog is built once, on the first filter() call, so its sections reflect filterStatus
     * and the stored group menu as they were at that moment.
     */
    private void setupFilterDialog() {
        filterDialog = new GeneralFilterDialog(mContext, new FilterDialogConfirmListener() {
            @Override
            public void confirm() {
                // A null status option leaves the previous status filter in place, while the group
                // is overwritten even with null, which clears the group filter.
                String statusOption = filterDialog.getOptionFor(FILTER_SECTION_TITLE_STATUS);
                if (statusOption != null)
                    filterStatus = statusOption;
                filterGroup = filterDialog.getOptionFor(FILTER_SECTION_TITLE_GROUP);
                refresh();
            }
        });

        List<MenuTypeBean> menuTypeBeans = new ArrayList<>();
        // checkedPos ends as the status number itself: empty filterStatus gives 0, "2" gives 2,
        // and a non-empty value outside "1" to "3" stays -1.
        int checkedPos = (TextUtils.isEmpty(filterStatus)) ? 0 : -1;
        // Three options with keys "1", "2" and "3"; the label of each comes from PatrolStatusEnum.
        for (int i = 1, count = 4; i < count; i++) {
            String key = String.valueOf(i);
            menuTypeBeans.add(new MenuTypeBean(PatrolStatusEnum.getStatusName(i), key));
            if (key.equals(filterStatus)) {
                checkedPos = i;
            }
        }
        filterDialog.addSection(FILTER_SECTION_TITLE_STATUS, menuTypeBeans, checkedPos);

        // The group section is added only when a group menu has been saved as JSON in shared
        // preferences; otherwise the dialog shows status alone.
        String menuGroup = LMManagerSharePref.getMenuGroup(mContext);
        if (!TextUtils.isEmpty(menuGroup)) {
            List<MenuTypeBean> data = new ArrayList<>(JSONHelper.fromJsonList(menuGroup, MenuTypeBean.class));
            filterDialog.addSection(FILTER_SECTION_TITLE_GROUP, data);
        }
    }

    public void filter() {
        if (filterDialog == null) {
            setupFilterDialog();
        }
        filterDialog.show();
    }

    /**
     * Does nothing before initAdapter has run. Otherwise the page counter is reset before loadData
     * so the request asks for the first page, and the list scrolls back to the top.
     */
    @Override
    protected void refresh() {
        if (mAdapter != null) {
            mAdapter.resetPage();
            lvPatrol.scrollToPosition(0);
            initDb();
            loadData();
        }
    }

    /**
     * The callback retries openBLE only for a non-negative position, so passing -1 asks for the
     * permission without starting a patrol.
     */
    protected void requestLocationPermissionFor(int pos) {
        BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.DEVICE_PATROL, REQUEST_CODE_PERMISSION_SETTING, () -> {
            if (pos >= 0) {
                openBLE(pos);
            }
        });
    }

    /**
     * The row's patrol type picks the flow: 1 is Bluetooth, 2 is QR scan, and any other value does
     * nothing.
     */
    private void startPatrol(int patrolType, int pos) {
        switch (patrolType) {
            case 1:
                openBLE(pos);
                break;
            case 2:
                PatrolQRCodeActivity.startForResult(this, pos, REQUEST_CODE_SCAN);
                break;
        }
    }

    /**
     * Each precondition that fails shows a prompt and returns; the patrol continues only when
     * Bluetooth, location service and location permission all pass, in that order.
     */
    private void openBLE(final int pos) {
        if (!BluetoothManager.isBluetoothEnabled(mContext)) {
            DialogManager.showBuilder(mContext
                    , null
                    , "请先开启蓝牙,才能进行设备巡检"
                    , null
                    , null
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Bluetooth may have been switched on while the dialog was open, so it
                            // is checked again before asking the system to enable it.
                            if (BluetoothManager.isBluetoothEnabled(mContext)) {
                                openBLE(pos);
                            }
                            else {
                                // Stored so the REQUEST_CODE_ENABLE_BLUETOOTH result can resume
                                // this row's patrol.
                                pendingBlePosition = pos;
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, "启动巡检", false);
            return;
        }
        if (!BluetoothHelper.isLocationEnabled(mContext)) {
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
            return;
        }
        if (!RuntimePermissionHelper.hasLocationPermission(mContext)) {
            requestLocationPermissionFor(pos);
            return;
        }

        // getItem can throw for a position no longer in the list; that case, like a null row, ends
        // the attempt quietly.
        PatrolBean data;
        try {
            data = mAdapter.getItem(pos);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            data = null;
        }
        if (data == null) return;

        Dialog dialog = DialogManager.showDialog(mContext, "正在搜索蓝牙...");

        try {
            final PatrolBean fPatrolBean = data;
            // Major and minor are read from the row as hex strings and turned into ints for the
            // beacon search.
            BLEBean bleBean = new BLEBean(data.getUuid(),
                    Utils.getHexToInt(data.getMajor()),
                    Utils.getHexToInt(data.getMinor()));
            BluetoothHelper.openBLE(mContext, bleBean, new BluetoothManager.BLEConnectListener() {
                @Override
                public void connect() {
                    // Found beacon: the device chooser opens with type 1 and the beacon data.
                    DialogManager.dismiss(dialog);
                    PatrolTypeEnum patrolTypeEnum = new PatrolTypeEnum();
                    patrolTypeEnum.setTypeID(1);
                    PatrolChooseDeviceActivity.goForResult(mContext, patrolTypeEnum, fPatrolBean, bleBean, pos, REQUEST_CODE_CHOOSEDEVICE);
                }

                @Override
                public void notConnect() {
                    DialogManager.dismiss(dialog);
                    onBluetoothConnectFailure(fPatrolBean, bleBean, pos);
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
            DialogManager.dismiss(dialog);
            // If building the beacon or starting the search throws, the same failure dialog is
            // offered, with a BLEBean holding a null uuid and -1 for major and minor.
            onBluetoothConnectFailure(data, new BLEBean(null, -1, -1), pos);
        }
    }

    /**
     * Lets the user go on without the beacon: confirming opens the device chooser with type 3 and
     * whatever beacon data was passed in.
     */
    private void onBluetoothConnectFailure(final PatrolBean patrolBean, final BLEBean bleBean, final int pos) {
        DialogManager.showNormalDialog(mContext, mContext.getString(R.string.no_ble), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolTypeEnum typeEnum = new PatrolTypeEnum();
                typeEnum.setTypeID(3);
                PatrolChooseDeviceActivity.goForResult(mContext, typeEnum, patrolBean, bleBean, pos, REQUEST_CODE_CHOOSEDEVICE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "继续巡检", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, including the
        // enable-Bluetooth one, so a refused Bluetooth request does not resume the patrol.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (mAdapter == null) {
            return;
        }

        List<PatrolBean> patrolBeans = mAdapter.getData();
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (data == null || patrolBeans == null) {
                    return;
                }

                // The scanner returns the scanned text and the row position it was started for; an
                // out-of-range position ends here.
                String codeResult = data.getStringExtra("qrcode");
                int indexChoose= data.getIntExtra("position", -1);
                if (!Utils.isIndexValid(indexChoose, patrolBeans.size())) {
                    return;
                }
                PatrolBean bean = patrolBeans.get(indexChoose);
                if (bean == null) {
                    return;
                }

                // The scanned code must equal the row's serial number exactly.
                if (!StringUtils.newString(bean.getPatrolSerialNum()).equals(codeResult)) {
                    CustomToast.makeToast(mContext, "二维码与巡检设备不匹配，请选择正确的二维码进行扫描");
                    return;
                }

                PatrolTypeEnum typeEnum = new PatrolTypeEnum();
                typeEnum.setTypeID(2);
                List<PatrolDeviceBean> patrolDeviceBeans = bean.getPatrolList();
                if (patrolDeviceBeans == null || patrolDeviceBeans.isEmpty()) {
                    return;
                }
                // With one device the chooser is skipped. Status 2 opens the read-only detail, 1
                // or 3 opens task execution, and any other status shows a toast.
                if (patrolDeviceBeans.size() == 1) {
                    PatrolDeviceBean patrolDeviceBean = patrolDeviceBeans.get(0);
                    if (patrolDeviceBean == null) {
                        return;
                    }
                    // A user who is not that device's executor is stopped before either screen
                    // opens.
                    if (!EquipmentRelatedTasksHelper.canDoTasks(patrolDeviceBean.getExecutorId())) {
                        CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                        return;
                    }
                    int patrolStatus = patrolDeviceBean.getPatrolStatus();
                    if (patrolStatus == 2) {
                        PatrolDetailActivity.go(mContext, patrolDeviceBean.getDeviceID(), patrolDeviceBean.getPatrolID());
                    } else if (patrolStatus == 3 || patrolStatus == 1) {
                        PatrolExecuteTasksActivity.startForResult(mContext, patrolDeviceBean, typeEnum, REQUEST_CODE_POINT_DETAIL);
                    } else {
                        CustomToast.makeToast(mContext, getString(R.string.patrol_has_upload));
                    }
                } else {
                    // Several devices: the chooser opens for type 2 with no beacon data.
                    PatrolChooseDeviceActivity.goForResult(mContext, typeEnum, bean, null, indexChoose, REQUEST_CODE_CHOOSEDEVICE);
                }
                break;
            case REQUEST_CODE_CHOOSEDEVICE:
                if (data == null || patrolBeans == null) {
                    return;
                }

                int index = data.getIntExtra("position", -1);
                PatrolBean patrol = (PatrolBean) data.getSerializableExtra("PatrolBean");
                if (!Utils.isIndexValid(index, patrolBeans.size()) || patrol == null) {
                    return;
                }

                // The chooser returns the updated row, which replaces the one at that index in
                // place instead of reloading the list.
                patrolBeans.set(index, patrol);
                mAdapter.notifyItemChanged(index);

                updateAutoDetectedDevices(patrol);

                break;
            case REQUEST_CODE_SEARCH:
                refresh();
                break;
            case REQUEST_CODE_CHOOSEDEVICE_FROM_AUTODETECT:
                // The list is refreshed before the null check, so it reloads even when no row
                // comes back; a missing PatrolBean extra reaches the hook as null.
                refresh();
                if (data == null) {
                    return;
                }

                PatrolBean _bean = (PatrolBean) data.getSerializableExtra("PatrolBean");
                updateAutoDetectedDevices(_bean);
                break;
            case REQUEST_CODE_ENABLE_BLUETOOTH:
                // Cleared before retrying, so a later result cannot resume the same row again.
                int blePosition = pendingBlePosition;
                pendingBlePosition = -1;
                if (blePosition >= 0) {
                    openBLE(blePosition);
                }
                break;
        }
    }

    /**
     * Reuses loadData; the adapter's current page tells the subclass which page to ask for.
     */
    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Hook called after a row comes back from a device chooser; it does nothing here and
     * subclasses override it.
     */
    protected void updateAutoDetectedDevices(PatrolBean patrol) {

    }


    /**
     * The patrolType argument is ignored; the type is read from the row at pos.
     */
    @Override
    public void startPatrolonClick(int patrolType, int pos) {
        try {
            PatrolBean bean = mAdapter.getItem(pos);
            startPatrol(bean.getPatrolType(), pos);
        } catch (IndexOutOfBoundsException e) {
            // 条目已不存在时忽略点击
        }
    }

    /**
     * This opens the detail of one device tapped inside a patrol row.
     */
    @Override
    public void complete(PatrolDeviceBean patrolDeviceBean) {
        PatrolDetailActivity.go(mContext, patrolDeviceBean.getDeviceID(), patrolDeviceBean.getPatrolID());
    }

    @Override
    public void reload() {
        refresh();
    }



    /**
     * Loads the adapter's current page into mAdapter, reading filterStatus and filterGroup.
     */
    protected abstract void loadData();

    /**
     * Called by refresh just before loadData.
     */
    protected abstract void initDb();
}
