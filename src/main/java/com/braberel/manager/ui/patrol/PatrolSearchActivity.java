/*
 * Searches the locally cached patrol tasks by device name and lets the user start a patrol from
 * the results. A search runs loadFromDb, which calls getDataFromCache on an io thread. That query
 * picks matching tasks for the current community and time window, then loads their device groups
 * and attaches each group's task list before handing the groups to the adapter. Starting a group
 * branches on its patrol type: type 1 goes through the Bluetooth and location checks in openBLE,
 * and type 2 opens QR scanning. Child activities report back through onActivityResult by request
 * code, and the adapter position travels through each intent so the group can be found again. Task
 * status events from RxBus update the displayed tasks in place.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.braberel.manager.ui.patrol.adapter.PatrolMainAdapter;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.event.PatrolTaskStatusChangedEvent;
import com.braberel.manager.ui.patrol.utils.DevicePatrolOfflineHelper;
import com.braberel.manager.ui.patrol.utils.PatrolDeviceComparator;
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
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 类用途:主页设备名称搜索
 */
public class PatrolSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Request codes that onActivityResult uses to tell child results apart. The location-setting
     * and permission-setting codes are only passed to BluetoothHelper.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private static final int REQUEST_CODE_CHOOSEDEVICE = 1;
    private static final int REQUEST_CODE_POINT_DETAIL = 2;// 点位详情
    private static final int REQUEST_CODE_PERMISSION_SETTING = 3;
    private static final int REQUEST_CODE_LOCATION_SETTING = 4;
    private static final int REQUEST_CODE_ENABLE_BLUETOOTH = 5;

    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    @BindView(R.id.search_list_layout)
    RelativeLayout searchListLayout;

    private String communityId;
    PatrolMainAdapter mAdapter;
    private int timeType;
    /**
     * Adapter position saved while the system enable-Bluetooth prompt is showing. A value of -1
     * means none is pending; onActivityResult consumes and resets it.
     */
    private int pendingBlePosition = -1;
    private DevicePatrolOfflineHelper offlineHelper;

    /**
     * timeType is read back in initView with default 0. The caller receives RESULT_OK through
     * requestCode once a device choice has returned here.
     */
    public static void goForResult(Context context, int timeType, int requestCode) {
        Intent intent = new Intent(context, PatrolSearchActivity.class);
        intent.putExtra("timeType", timeType);
        UIHelper.jumpForResult(context, intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        ButterKnife.bind(this);
        mContext = this;
        // Read once; every query in getDataFromCache is scoped to this community.
        communityId = LoginInfoManager.getCurrentCommunityId();
        offlineHelper = DevicePatrolOfflineHelper.getInstance(this);
        // Must run before the RxBus subscription below, because that subscription reads
        // mAdapter.getData() and mAdapter is created in initAdapter.
        initView();
        //任务状态改变时更改数据
        compositeDisposable.add(RxBus.getInstance().toObservable(PatrolTaskStatusChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<PatrolTaskStatusChangedEvent>() {
                    @Override
                    public boolean test(PatrolTaskStatusChangedEvent event) throws Exception {
                        // An event with no ids would change no task, so it is dropped before
                        // walking the adapter data.
                        return !event.getPatrolIdList().isEmpty();
                    }
                })
                .flatMap(new Function<PatrolTaskStatusChangedEvent, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(final PatrolTaskStatusChangedEvent event) throws Exception {
                        // Walks every displayed group that has a non-empty task list. Tasks whose
                        // id is in the event's list get the new status, mutating the adapter's own
                        // objects.
                        final List<String> patrolIdList = event.getPatrolIdList();
                        return Observable
                                .fromIterable(mAdapter.getData())
                                .filter(new Predicate<PatrolBean>() {
                                    @Override
                                    public boolean test(PatrolBean patrol) throws Exception {
                                        return patrol.getPatrolList() != null && !patrol.getPatrolList().isEmpty();
                                    }
                                })
                                .map(new Function<PatrolBean, List<PatrolDeviceBean>>() {
                                    @Override
                                    public List<PatrolDeviceBean> apply(PatrolBean patrolBean) throws Exception {
                                        return patrolBean.getPatrolList();
                                    }
                                })
                                .doOnNext(new Consumer<List<PatrolDeviceBean>>() {
                                    @Override
                                    public void accept(List<PatrolDeviceBean> patrolList) throws Exception {
                                        for (PatrolDeviceBean patrol : patrolList) {
                                            if (patrolIdList.contains(patrol.getPatrolID())) {
                                                patrol.setPatrolStatus(event.getStatus());
                                            }
                                        }
                                        // Re-sorting the group's task list in place keeps its
                                        // order consistent with the updated statuses.
                                        Collections.sort(patrolList, new PatrolDeviceComparator());
                                    }
                                })
                                .doOnTerminate(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Fires once when the inner stream for this event
                                        // completes or errors, so each event causes a single full
                                        // refresh.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                })
                .subscribe());
    }

    private void initView() {
        searchInput.setHint("请输入巡检设备名称");
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The search action key is what onEditorAction reacts to.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        initAdapter();
        searchInput.setOnEditorActionListener(this);
        // Selects the date window in getDataFromCache. A value that matches no PatrolTimeEnum
        // entry adds no date filter at all.
        timeType = getIntent().getIntExtra("timeType", 0);
    }

    private void initAdapter() {
        searchList.setLayoutManager(new LinearLayoutManager(mContext));
        searchList.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.normal_divider));
        mAdapter = new PatrolMainAdapter(mContext, searchList);
        // A completed task opens its detail page by device and patrol id.
        mAdapter.setCompleteListener(patrol -> PatrolDetailActivity.go(mContext, patrol.getDeviceID(), patrol.getPatrolID()));

        // The listener ignores its patrolType argument and reads the type from the item at
        // position. The position is then carried into child activities and returned in their
        // results.
        mAdapter.setStartPatrolListener((patrolType, position) -> {
            PatrolBean bean = mAdapter.getItem(position);
            startPatrol(bean.getPatrolType(), position);
        });

        searchList.setAdapter(mAdapter);
    }

    @Override
    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        // Compares against the common library's R id, the same one the view binding uses for the
        // cancel view.
        if (v.getId() == com.belvabex.common.R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        if (v.getId() == R.id.search_input) {
            // Accepts both the IME search action and a hardware Enter key. The event is null for
            // plain IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = Utils.getText(searchInput);
                closeKeyboard();
                // An empty query hides the list without touching the database, and still returns
                // true so the action counts as handled.
                if (TextUtils.isEmpty(text)) {
                    searchListLayout.setVisibility(View.GONE);
                    searchList.setVisibility(View.GONE);
                    return true;
                }
                searchListLayout.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.VISIBLE);
                loadFromDb(text);
                return true;
            }
        }
        // Returning false leaves any other action to the default handling.
        return false;
    }

    private void startPatrol(int patrolType, int position) {
        // Type 1 is a Bluetooth patrol and type 2 is a QR patrol. Any other value does nothing.
        switch (patrolType) {
            case 1:
                openBLE(position);
                break;
            case 2:
                PatrolQRCodeActivity.startForResult(PatrolSearchActivity.this, position, REQUEST_CODE_SCAN);
                break;
        }
    }

    /**
     * 本地搜索
     */
    private void loadFromDb(final String alias) {
        // The progress dialog is closed in doAfterTerminate, so it closes on both success and
        // error.
        ProgressDialogUtils.showProgress(mContext);
        Disposable disposable = Observable.just(alias).map(new Function<String, List<PatrolBean>>() {
            @Override
            public List<PatrolBean> apply(String s) {
                // Runs on the io scheduler; only the adapter updates below run on the main thread.
                return getDataFromCache(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() {
                ProgressDialogUtils.cancelProgress();
            }
        }).subscribe(new Consumer<List<PatrolBean>>() {
            @Override
            public void accept(List<PatrolBean> patrolPoints) {
                mAdapter.setNewData(patrolPoints);
                // setNewData is applied first, so an empty result clears the old rows before the
                // no-results view is shown.
                if (ListUtils.isListEmpty(patrolPoints)) {
                    mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed query looks the same to the user as a search with no matches.
                mAdapter.setNewData(null);
                mAdapter.setEmptyLoadView(getString(R.string.no_content_for_search), R.drawable.common_none_search_content);
            }
        });
        // Tracking the disposable alongside the event subscription keeps it in the activity's
        // composite disposable.
        compositeDisposable.add(disposable);
    }

    private List<PatrolBean> getDataFromCache(String searchKeyWord) {
        // Only the device serial numbers of matching tasks are selected; the full groups are
        // loaded afterwards by serial.
        Where<PatrolDeviceBean> selectWhere = SQLite.select(PatrolDeviceBean_Table.patrolSerialNum)
                .from(PatrolDeviceBean.class)
                .where(PatrolDeviceBean_Table.communityId.eq(communityId));
        // Tasks with status 4 are never returned by a search.
        selectWhere.and(PatrolDeviceBean_Table.patrolStatus.notEq(4));
        // The keyword is wrapped for a substring match; "pump" becomes "%pump%" and matches "Water
        // pump 2". Any % or _ typed by the user acts as a wildcard.
        selectWhere.and(PatrolDeviceBean_Table.name.like("%" + searchKeyWord + "%"));
        // SQLite's date() function strips the time part, so the conditions below compare calendar
        // days.
        Method patrolDate = new Method("date", PatrolDeviceBean_Table.patrolDate);
        // TODAY, TOMORROW and AFTER_TOMORROW compare against one day at offsets 0, 1 and 2. WEEK
        // and MONTH use an inclusive range from the first to the last day of the current period.
        if (PatrolTimeEnum.TODAY.getTimeValue() == timeType) {
            selectWhere.and(patrolDate.eq(DateUtils.getNowDate()));
        } else if (PatrolTimeEnum.TOMORROW.getTimeValue() == timeType) {
            selectWhere.and(patrolDate.eq(DateUtils.getBeforeAndAfterDate(1)));
        } else if (PatrolTimeEnum.AFTER_TOMORROW.getTimeValue() == timeType) {
            selectWhere.and(patrolDate.eq(DateUtils.getBeforeAndAfterDate(2)));
        } else if (PatrolTimeEnum.WEEK.getTimeValue() == timeType) {
            selectWhere.and(patrolDate.greaterThanOrEq(DateUtils.getThisWeekOfFirstDate())).and(patrolDate.lessThanOrEq(DateUtils.getThisWeekOfLastDate()));
        } else if (PatrolTimeEnum.MONTH.getTimeValue() == timeType) {
            selectWhere.and(patrolDate.greaterThanOrEq(DateUtils.getThisMonthOfFirstDate())).and(patrolDate.lessThanOrEq(DateUtils.getThisMonthOfLastDate()));
        }
        // Orders by status and then by intime. This order only applies to this task list, because
        // the serials are gathered into a HashSet and the group query below has no ordering of its
        // own.
        selectWhere.orderBy(OrderBy.fromString("patrolStatus, datetime(intime)"));

        List<PatrolDeviceBean> patrolDeviceDbList = selectWhere.queryList();
        // Several tasks can belong to one device serial; the set keeps each serial once.
        Set<String> patrolSerialNums = new HashSet<>();
        for (PatrolDeviceBean patrol : patrolDeviceDbList) {
            patrolSerialNums.add(patrol.getPatrolSerialNum());
        }
        List<PatrolBean> patrolList = SQLite.select().from(PatrolBean.class)
                .where(PatrolBean_Table.communityId.eq(communityId))
                .and(PatrolBean_Table.patrolSerialNum.in(patrolSerialNums))
                .queryList();

        for (PatrolBean patrolDb : patrolList) {
            // Each group's task list is fetched again through the offline helper using the same
            // time type and keyword, so a group only shows the tasks that match.
            List<PatrolDeviceBean> patrolTasksDbList = offlineHelper.getPatrolTasksFromCache(patrolDb.getPatrolSerialNum(), null, null, timeType, searchKeyWord);
            patrolDb.setPatrolList(patrolTasksDbList);
        }

        return patrolList;
    }

    private void openBLE(final int position) {
        // The checks run in a fixed order: Bluetooth on, location service on, location permission
        // granted, and only then scanning. A failed check shows its own UI and returns early.
        if (!BluetoothManager.isBluetoothEnabled(mContext)) { //蓝牙未开启
            DialogManager.showBuilder(mContext, null, "请先开启蓝牙,才能进行设备巡检", null, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Bluetooth is checked again on tap because the user may have turned
                            // it on while the dialog was open. Otherwise the position is saved for
                            // the enable-Bluetooth result.
                            if (BluetoothManager.isBluetoothEnabled(mContext)) {
                                openBLE(position);
                            } else {
                                pendingBlePosition = position;
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(intent, REQUEST_CODE_ENABLE_BLUETOOTH);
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
            // Once permission is granted, openBLE runs again for the same position.
            BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.DEVICE_PATROL, REQUEST_CODE_PERMISSION_SETTING,
                    () -> openBLE(position));
            return;
        }

        final PatrolBean patrolBean;
        // The position may be stale if the search results were replaced. An out-of-range index
        // throws here and the method simply returns.
        try {
            patrolBean = mAdapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (patrolBean == null) return;
        ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...");
        try {
            String uuid = patrolBean.getUuid();
            // Any exception thrown while building the beacon or starting the scan is caught below,
            // and leads to the same failure dialog as a failed connection.
            int major = Utils.getHexToInt(patrolBean.getMajor());
            int minor = Utils.getHexToInt(patrolBean.getMinor());
            final BLEBean bleBean = new BLEBean(uuid, major, minor);
            BluetoothHelper.openBLE(mContext, bleBean, new BluetoothManager.BLEConnectListener() {
                @Override
                public void connect() {
                    ProgressDialogUtils.cancelProgress();
                    PatrolTypeEnum patrolTypeEnum = new PatrolTypeEnum();
                    patrolTypeEnum.setTypeID(1);
                    // A successful connection opens device choice as type 1 and passes the scanned
                    // beacon.
                    PatrolChooseDeviceActivity.goForResult(PatrolSearchActivity.this.mContext, patrolTypeEnum, patrolBean, bleBean, position, REQUEST_CODE_CHOOSEDEVICE);
                }

                @Override
                public void notConnect() {
                    ProgressDialogUtils.cancelProgress();
                    // The progress dialog is closed before the failure dialog is shown.
                    onBluetoothConnectFailure(patrolBean, bleBean, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtils.cancelProgress();
            // The failure dialog is still offered, using a BLEBean with a null uuid and -1 for
            // major and minor.
            onBluetoothConnectFailure(patrolBean, new BLEBean(null, -1, -1), position);
        }
    }

    /**
     * 蓝牙连接失败
     */
    private void onBluetoothConnectFailure(final PatrolBean patrolBean, final BLEBean bleBean, final int position) {
        // The user can continue the patrol without a Bluetooth link. Device choice is then opened
        // as type 3 instead of type 1.
        DialogManager.showNormalDialog(mContext, getString(R.string.no_ble), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolTypeEnum patrolTypeEnum = new PatrolTypeEnum();
                patrolTypeEnum.setTypeID(3);
                PatrolChooseDeviceActivity.goForResult(PatrolSearchActivity.this.mContext, patrolTypeEnum, patrolBean, bleBean, position, REQUEST_CODE_CHOOSEDEVICE);
            }
        }, "继续巡检", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The location-setting and permission-setting codes match
        // no case below, so after them the user has to tap start again.
        if (resultCode != RESULT_OK) return;
        // Results can arrive before the adapter exists or while it holds no data. In those cases
        // the result is ignored.
        if (mAdapter == null) return;
        List<PatrolBean> patrolBeenLists = mAdapter.getData();
        if (patrolBeenLists == null) return;
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                if (data == null) return;
                String qrCode = data.getStringExtra("qrcode");
                int qrCodePosition = data.getIntExtra("position", -1);
                if (!Utils.isIndexValid(qrCodePosition, patrolBeenLists.size())) return;
                PatrolBean patrolBean = patrolBeenLists.get(qrCodePosition);
                if (patrolBean == null) return;
                // The scanned code must equal the group's serial number. StringUtils.newString is
                // applied to a possibly null serial before the comparison.
                if (StringUtils.newString(patrolBean.getPatrolSerialNum()).equals(qrCode)) {
                    PatrolTypeEnum patrolTypeEnum = new PatrolTypeEnum();
                    patrolTypeEnum.setTypeID(2);
                    List<PatrolDeviceBean> patrols = patrolBean.getPatrolList();
                    if (patrols == null || patrols.isEmpty()) return;
                    // A group with a single task is handled here directly. A group with several
                    // tasks goes to device choice with no beacon.
                    if (patrols.size() == 1) {
                        PatrolDeviceBean patrol = patrols.get(0);
                        if (patrol == null) return;
                        // The executor check comes before the status check, so a non-executor
                        // never reaches detail or execution.
                        if (!EquipmentRelatedTasksHelper.canDoTasks(patrol.getExecutorId())) {
                            CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint);
                            return;
                        }
                        int status = patrol.getPatrolStatus();
                        // Status 2 only opens the detail page. Statuses that
                        // PatrolStatusEnum.canPatrol accepts start execution, and any other status
                        // shows the already-uploaded toast.
                        if (status == 2) {
                            PatrolDetailActivity.go(mContext,patrol.getDeviceID(),patrol.getPatrolID());
                        } else if (PatrolStatusEnum.canPatrol(status)) {
                            // Request code 2 equals REQUEST_CODE_POINT_DETAIL, and the switch here
                            // has no case for it.
                            PatrolExecuteTasksActivity.startForResult(mContext, patrol, patrolTypeEnum, 2);
                        } else {
                            CustomToast.makeToast(mContext, getString(R.string.patrol_has_upload));
                        }
                    } else {
                        PatrolChooseDeviceActivity.goForResult(mContext, patrolTypeEnum, patrolBean, null, qrCodePosition, REQUEST_CODE_CHOOSEDEVICE);
                    }
                } else {
                    CustomToast.makeToast(mContext, "二维码与巡检设备不匹配，请选择正确的二维码进行扫描");
                }
                break;
            case REQUEST_CODE_CHOOSEDEVICE: {
                if (data == null) return;
                // RESULT_OK is set before the returned data is checked, so the caller learns that
                // a device choice came back even if no group is replaced.
                setResult(RESULT_OK);
                int position = data.getIntExtra("position", -1);
                final PatrolBean patrolBean1 = (PatrolBean) data.getSerializableExtra("PatrolBean");
                if (Utils.isIndexValid(position, patrolBeenLists.size())) {
                    if (patrolBean1 != null) {
                        // The returned group replaces the one at the same position, and only that
                        // row is redrawn.
                        patrolBeenLists.set(position, patrolBean1);
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
            break;
            case REQUEST_CODE_ENABLE_BLUETOOTH:
                // The saved position is cleared before the retry. A later enable-Bluetooth result
                // with nothing pending then does nothing.
                int blePosition = pendingBlePosition;
                pendingBlePosition = -1;
                if (blePosition >= 0) {
                    openBLE(blePosition);
                }
                break;
        }
    }
}
