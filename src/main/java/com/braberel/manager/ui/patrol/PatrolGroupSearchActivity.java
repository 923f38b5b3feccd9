/*
 * Searches locally cached patrol groups whose device-room names contain the typed text, for the
 * current community and the time window passed in at launch, and lets the user start a patrol on a
 * result. A search runs getDataFromCache on an io thread through loadFromDb and hands the groups
 * to the adapter on the main thread. Bluetooth patrols go through openBLE, which re-enters itself
 * after each missing prerequisite is supplied. QR patrols come back through onActivityResult,
 * which matches the scanned code against the group. An RxBus subscription keeps device statuses in
 * the shown rows current.
 */
package com.braberel.manager.ui.patrol;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.LoginInfoManager;
import com.braberel.manager.core.util.RuntimePermissionHelper;
import com.braberel.manager.model.bean.BLEBean;
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper;
import com.braberel.manager.ui.patrol.adapter.PatrolGroupMainAdapter;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.event.PatrolGroupTaskStatusChangedEvent;
import com.braberel.manager.ui.patrol.utils.DeviceGroupPatrolOfflineHelper;
import com.braberel.manager.ui.patrol.utils.PatrolGroupDeviceComparator;
import com.braberel.manager.ui.patrol.utils.PatrolTimeEnum;
import com.braberel.manager.uitls.BluetoothHelper;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.DividerItemDecoration;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.belvabex.common.utils.ProgressDialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PatrolGroupSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.search_parent)
    LinearLayout searchParent;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    @BindView(R.id.search_list_layout)
    RelativeLayout searchListLayout;
    private DeviceGroupPatrolOfflineHelper offlineHelper;
    /**
     * Read from the "timeType" extra in initView, default 0; compared with PatrolTimeEnum values
     * in getDataFromCache and passed to the offline helper.
     */
    private int timeType;
    /**
     * Adapter position waiting for the system Bluetooth-enable result; -1 means none pending, and
     * onActivityResult resets it to -1 once consumed.
     */
    private int pendingBlePosition = -1;
    /**
     * The extra key "timeType" must match the key initView reads back.
     */
    public static void goForResult(Context context, int timeType, int requestCode) {
        Intent mIntent = new Intent(context, PatrolGroupSearchActivity.class);
        mIntent.putExtra("timeType",timeType);
        UIHelper.jumpForResult(context,mIntent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        ButterKnife.bind(this);
        // mContext is set before initView because initAdapter builds the layout manager, divider
        // and adapter from it.
        mContext = this;
        offlineHelper = DeviceGroupPatrolOfflineHelper.getInstance(this);
        initView();
        // On each status-change event, every shown group with a non-empty device list has the
        // device with the matching patrolID updated and its list re-sorted; the adapter is
        // refreshed once, when the inner stream ends, instead of once per group.
        compositeDisposable.add(RxBus.getInstance().toObservable(PatrolGroupTaskStatusChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(patrolTaskStautsChangeEvent -> Observable.fromIterable(mAdapter.getData())
                        .filter(patrolGroupBean -> patrolGroupBean.getRoomPatrolList() != null && !patrolGroupBean.getRoomPatrolList().isEmpty())
                        .map(PatrolGroupBean::getRoomPatrolList)
                        .doOnNext(patrolGroupDeviceBeans -> {
                            for (PatrolGroupDeviceBean patrolGroupDeviceBean : patrolGroupDeviceBeans) {
                                if (patrolGroupDeviceBean.getPatrolID().equals(patrolTaskStautsChangeEvent.getPatrolID())) {
                                    patrolGroupDeviceBean.setPatrolStatus(patrolTaskStautsChangeEvent.getStatus());
                                }
                            }
                            // Re-sorting after the status change lets the row order follow the new
                            // status.
                            Collections.sort(patrolGroupDeviceBeans, new PatrolGroupDeviceComparator());
                        }).doOnTerminate(() -> mAdapter.notifyDataSetChanged()))
                .subscribe());
    }

    private void initView() {
        searchInput.setHint("请输入巡检设备房/组名称");
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        initAdapter();
        searchInput.setOnEditorActionListener(this);
        // timeType only has to be read before the first search, which needs user input, so reading
        // it after initAdapter is enough.
        timeType = getIntent().getIntExtra("timeType", 0);
    }

    PatrolGroupMainAdapter mAdapter;

    private void initAdapter() {
        searchList.setLayoutManager(new LinearLayoutManager(mContext));
        searchList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        mAdapter = new PatrolGroupMainAdapter(mContext, searchList);
        mAdapter.setCompleteListener(bean -> {
            PatrolGroupDetailActivity.go(mContext, bean.getDeviceRoomId(), bean.getPatrolID());
        });
        mAdapter.setStartPatrolListener((view, position) -> {
            // The clicked position is resolved to its group here so startPatrol can branch on that
            // group's workType; the same position is carried on to the Bluetooth or QR flow.
            PatrolGroupBean itemData = mAdapter.getItem(position);
            startPatrol(itemData.getWorkType(), position);
        });
        searchList.setAdapter(mAdapter);
    }

    /**
     * The request codes are distinct, so onActivityResult can tell the scan and the
     * Bluetooth-enable results apart; codes 3 and 4 are only handed to BluetoothHelper prompts.
     */
    private static final int REQUEST_CODE_SCAN = 0;//二维码扫描
    private static final int REQUEST_CODE_PERMISSION_SETTING = 3;
    private static final int REQUEST_CODE_LOCATION_SETTING = 4;
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 5;


    @OnClick(com.belvabex.common.R.id.tv_cancel)
    @Override
    public void onClick(View v) {
        if (v.getId() == com.belvabex.common.R.id.tv_cancel) {
            this.finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.search_input) {
            // Accepts the IME search action or a hardware Enter key; event is null for IME
            // actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String search = Utils.getText(searchInput);
                closeKeyboard();
                // An empty query hides the result area instead of listing every group.
                if (TextUtils.isEmpty(search)) {
                    searchListLayout.setVisibility(View.GONE);
                    searchList.setVisibility(View.GONE);
                } else {
                    searchListLayout.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.VISIBLE);
                    loadFromDb(search);
                }
                // Returning true consumes the action so the default editor handling does not also
                // run it.
                return true;
            }
        }
        return false;
    }

    // workType 1: Bluetooth patrol, 2: QR code patrol
    private void startPatrol(int workType, final int position) {
        // Any workType other than 1 or 2 does nothing.
        switch (workType) {
            case 1:
                openBLE(position);
                break;
            case 2:
                PatrolQRCodeActivity.startForResult(this, position, REQUEST_CODE_SCAN);
                break;
        }
    }

    private void loadFromDb(String search) {
        // The progress dialog is cancelled in doAfterTerminate, which runs on both success and
        // error.
        ProgressDialogUtils.showProgress(mContext);
        // subscribeOn puts the database work in map on an io thread, and observeOn delivers the
        // list to the adapter on the main thread.
        Disposable subscribe = Observable.just(search)
                .map(new Function<String, List<PatrolGroupBean>>() {
                    @Override
                    public List<PatrolGroupBean> apply(String s) throws Exception {
                        return getDataFromCache(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.cancelProgress();
                    }
                })
                .subscribe(resultList -> {
                    mAdapter.setNewData(resultList);
                    // The error path clears the data and shows the same empty view as a search
                    // with no matches.
                    if (ListUtils.isListEmpty(resultList)) {
                        mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search),R.drawable.common_none_search_content);
                    }
                }, e -> {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
                });
        compositeDisposable.add(subscribe);

    }

    private List<PatrolGroupBean> getDataFromCache(String search) {
        // Selects only serial numbers of device rows in the current community, with status other
        // than 4 and a room name containing the query, e.g. "B2" matches "Building B2 Pump Room".
        Where<PatrolGroupDeviceBean> where = SQLite.select(PatrolGroupDeviceBean_Table.patrolSerialNum)
                .from(PatrolGroupDeviceBean.class)
                .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()));
        where.and(PatrolGroupDeviceBean_Table.patrolStatus.notEq(4));
        where.and(PatrolGroupDeviceBean_Table.deviceRoomName.like("%" + search + "%"));
        // SQLite's date() is applied to patrolDate so only its date part is compared with the
        // DateUtils values.
        Method method = new Method("date", PatrolGroupDeviceBean_Table.patrolDate);
        // Today, tomorrow and the day after use an exact date, and week and month use inclusive
        // ranges; any other timeType adds no date filter.
        if (PatrolTimeEnum.TODAY.getTimeValue() == timeType) {
            where.and(method.eq(DateUtils.getNowDate()));
        } else if (PatrolTimeEnum.TOMORROW.getTimeValue() == timeType) {
            where.and(method.eq(DateUtils.getBeforeAndAfterDate(1)));
        } else if ((PatrolTimeEnum.AFTER_TOMORROW.getTimeValue() == timeType)) {
            where.and(method.eq(DateUtils.getBeforeAndAfterDate(2)));
        } else if (PatrolTimeEnum.WEEK.getTimeValue() == timeType) {
            where.and(method.greaterThanOrEq(DateUtils.getThisWeekOfFirstDate()))
                    .and(method.lessThanOrEq(DateUtils.getThisWeekOfLastDate()));
        } else if (PatrolTimeEnum.MONTH.getTimeValue() == timeType) {
            where.and(method.greaterThanOrEq(DateUtils.getThisMonthOfFirstDate()))
                    .and(method.lessThanOrEq(DateUtils.getThisMonthOfLastDate()));
        }
        where.orderBy(OrderBy.fromString("patrolStatus, datetime(intime)"));
        List<PatrolGroupDeviceBean> queryList = where.queryList();
        // The set removes duplicate serial numbers, so a group appears once however many of its
        // devices matched: rows A, A, A, B give {A, B} and two groups.
        Set<String> set = new HashSet<>();
        for (PatrolGroupDeviceBean bean : queryList) {
            set.add(bean.getPatrolSerialNum());
        }
        // Groups are filtered by community again as well as by the serial numbers found above.
        List<PatrolGroupBean> groupBeans = SQLite.select().from(PatrolGroupBean.class).where(PatrolGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                .and(PatrolGroupBean_Table.patrolSerialNum.in(set)).queryList();
        for (PatrolGroupBean groupBean : groupBeans) {
            // Each group's device list is reloaded through the offline helper with the same
            // timeType and query, so a row lists only the devices that match.
            groupBean.setRoomPatrolList(offlineHelper.getPatrolTasksFromCache(groupBean.getPatrolSerialNum(), null, null, timeType, search));
        }
        return groupBeans;
    }

    // 打开蓝牙进行巡检
    private void openBLE(final int position) {
        // The checks run in order: Bluetooth, then location services, then location permission.
        // Each failed check shows a prompt and returns, so a scan starts only when all three pass.
        if (!BluetoothManager.isBluetoothEnabled(mContext)) {
            DialogManager.showBuilder(mContext, null, "请先开启蓝牙,才能进行设备巡检", null, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If Bluetooth was turned on while the dialog was open, the flow restarts;
                    // otherwise the position is saved and the system enable request is sent.
                    if (BluetoothManager.isBluetoothEnabled(mContext)) {//再检测一次蓝牙是否打开
                        openBLE(position);
                    } else {
                        pendingBlePosition = position;
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BLUETOOTH);
                    }
                }
            }, "启动巡检", false);
            return;
        }
        if (!BluetoothHelper.isLocationEnabled(mContext)) {
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING);
            return;
        }
        if (!RuntimePermissionHelper.hasLocationPermission(this)) {
            // The callback given here re-enters openBLE with the same position, so the remaining
            // checks run again.
            BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.DEVICE_PATROL, REQUEST_CODE_PERMISSION_SETTING, () -> openBLE(position));
            return;
        }

        // The position can be stale after a new search replaced the list; an out-of-range get
        // throws, is caught, and the method returns without scanning.
        PatrolGroupBean patrolBean = null;
        try {
            patrolBean = mAdapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (patrolBean == null) {
            return;
        }
        // This progress dialog is cancelled in both listener callbacks and in the catch block.
        ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...");
        try {
            String uuid = patrolBean.getUuid();
            // major and minor are kept as hex strings and converted to ints; a parse failure falls
            // to the catch, which reports a connection failure with BLEBean(null, -1, -1).
            int major = Utils.getHexToInt(patrolBean.getMajor());
            int minor = Utils.getHexToInt(patrolBean.getMinor());
            BLEBean bleBean = new BLEBean(uuid, major, minor);
            final PatrolGroupBean fPatrolBean = patrolBean;
            // On connect the device chooser opens with type id 1; on notConnect the failure dialog
            // is shown.
            BluetoothHelper.openBLE(mContext, bleBean, new BluetoothManager.BLEConnectListener() {
                @Override
                public void connect() {
                    ProgressDialogUtils.cancelProgress();
                    PatrolTypeEnum typeBean = new PatrolTypeEnum();
                    typeBean.setTypeID(1);
                    PatrolGroupChooseDeviceActivity.goForResult(mContext, typeBean, fPatrolBean, bleBean);
                }

                @Override
                public void notConnect() {
                    ProgressDialogUtils.cancelProgress();
                    onBluetoothConnectFailure(fPatrolBean, bleBean, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
            onBluetoothConnectFailure(patrolBean, new BLEBean(null, -1, -1), position);
        }
    }

    /**
     * Offers to continue without a Bluetooth link: the dialog button opens the device chooser with
     * type id 3, the same group and the beacon data that was tried.
     */
    private void onBluetoothConnectFailure(PatrolGroupBean patrolBean, BLEBean bleBean, int position) {
        View.OnClickListener cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolTypeEnum typeBean = new PatrolTypeEnum();
                typeBean.setTypeID(3);
                PatrolGroupChooseDeviceActivity.goForResult(mContext, typeBean, patrolBean, bleBean);
            }
        };
        DialogManager.showNormalDialog(mContext, getString(R.string.no_ble), cl, "继续巡检", false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results are acted on: the QR scan and the Bluetooth-enable requests.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        List<PatrolGroupBean> patrolList = mAdapter.getData();
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            // The pending position is read and reset before openBLE, so a new enable request made
            // during that call can store a fresh one.
            int blePosition = pendingBlePosition;
            pendingBlePosition = -1;
            if (blePosition >= 0) {
                openBLE(blePosition);
            }
        }
        // The scan activity returns the scanned text as "qrcode" and echoes back the adapter
        // position it was started with as "position".
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            if (patrolList == null) {
                return;
            }
            String qrCode = data.getStringExtra("qrcode");
            int position = data.getIntExtra("position", -1);
            // The index is checked again because the list may have changed while the scanner was
            // open.
            if (!Utils.isIndexValid(position, patrolList.size())) {
                return;
            }
            PatrolGroupBean patrolBean = patrolList.get(position);
            if (patrolBean == null) {
                return;
            }
            // The scan only counts when it equals the group's serial number, e.g. serial "PG001"
            // and scan "PG001".
            if (StringUtils.newString(patrolBean.getPatrolSerialNum()).equals(qrCode)) {
                PatrolTypeEnum typeBean = new PatrolTypeEnum();
                typeBean.setTypeID(2);
                List<PatrolGroupDeviceBean> patrolList1 = patrolBean.getRoomPatrolList();
                if (patrolList1 == null || patrolList1.isEmpty()) return;
                // A group with one device is handled directly: the executor is checked first, then
                // status decides between details, execution and a toast. Larger groups go to the
                // device chooser, with no beacon data.
                if (patrolList1.size() == 1) {
                    PatrolGroupDeviceBean bean = patrolList1.get(0);
                    if (bean == null) return;
                    if (!EquipmentRelatedTasksHelper.canDoTasks(bean.getExecutorId())) {
                        CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                        return;
                    }
                    int deviceStatus = bean.getPatrolStatus();
                    // Status 2 opens the read-only detail screen instead of running the tasks
                    // again.
                    if (deviceStatus == 2) {
                        PatrolGroupDetailActivity.go(mContext, bean.getDeviceRoomId(), bean.getPatrolID());
                    } else if (PatrolStatusEnum.canPatrol(deviceStatus)) {
                        PatrolGroupExecuteTasksActivity.start(mContext, bean, typeBean);
                    } else {
                        CustomToast.makeToast(mContext, getString(R.string.patrol_has_upload));
                    }
                } else {
                    PatrolGroupChooseDeviceActivity.goForResult(mContext, typeBean, patrolBean, null);
                }
            } else
                CustomToast.makeToast(mContext, "二维码与巡检设备不匹配，请选择正确的二维码进行扫描");

        }
    }
}
