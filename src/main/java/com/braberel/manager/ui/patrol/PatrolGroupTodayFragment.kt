/*
 * Shows a paged list of patrol groups with their device rooms for the current community, and
 * starts Bluetooth or QR-code patrols from it. On refresh, offlineHelper fetches data online into
 * the local database, then loadFromObservable reads one page back on an IO thread and hands it to
 * PatrolGroupMainAdapter. The adapter's page counters (curPage, row) are shared by paging, refresh
 * and time-type changes, so resetPage must run before a first-page load. Patrol status events from
 * RxBus update the loaded rows in place. Results from the scan, search, device-choice and
 * Bluetooth-enable screens come back through onActivityResult.
 */
package com.braberel.manager.ui.patrol

import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.model.bean.BLEBean
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper
import com.braberel.manager.ui.patrol.adapter.PatrolGroupMainAdapter
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum
import com.braberel.manager.ui.patrol.event.PatrolGroupTaskStatusChangedEvent
import com.braberel.manager.ui.patrol.utils.DeviceGroupPatrolOfflineHelper
import com.braberel.manager.ui.patrol.utils.PatrolGroupDeviceComparator
import com.braberel.manager.ui.patrol.utils.PatrolTimeEnum
import com.braberel.manager.uitls.BluetoothHelper
import com.braberel.manager.uitls.BluetoothManager
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.DividerItemDecoration
import com.braberel.manager.uitls.JSONHelper
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CommonBottomButton
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_patrol_group_tab.*
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class PatrolGroupTodayFragment : BaseFragment() {

    companion object {

        /**
         * Packs status and timeType into the arguments under the same keys that setContent reads
         * back.
         */
        fun newInstance(status: String?, timeType: Int): PatrolGroupTodayFragment {
            val patrolGroupTodayFragment = PatrolGroupTodayFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            bundle.putInt("timeType", timeType)
            patrolGroupTodayFragment.arguments = bundle
            return patrolGroupTodayFragment
        }

        /**
         * Public in the companion, unlike the other request codes; here a result with this code
         * only triggers a full refresh.
         */
        val REQUEST_CODE_SEARCH = 17 //搜索
    }

    private val REQUEST_CODE_SCAN = 8      // 二维码扫描
    private val REQUEST_CODE_CHOOSEDEVICE_FROM_AUTODETECT = 18      // 蓝牙巡检自动检测
    private val REQUEST_CODE_PERMISSION_SETTING: Int = 19    // 启动蓝牙巡检之前，转到设置页面打开定位权限申请
    private val REQUEST_CODE_LOCATION_SETTING: Int = 20   // 启动蓝牙巡检之前，转到定位服务页面打开定位
    private val REQUEST_CODE_ENABLE_BLUETOOTH = 21        // 启动蓝牙巡检之前，打开蓝牙
    private var mAdapter: PatrolGroupMainAdapter? = null
    private var filterStatus: String? = null
    private var filterGroup: String? = null
    private var filterDialog: GeneralFilterDialog? = null
    private var timeType: Int = PatrolTimeEnum.TODAY.timeValue
    /**
     * Row position waiting for the Bluetooth-enable screen to return; -1 means nothing is pending.
     */
    private var pendingBlePosition: Int = -1

    /**
     * Created on first use so that mContext is available; it is released in onDestroyView.
     */
    private val offlineHelper: DeviceGroupPatrolOfflineHelper by lazy {
        DeviceGroupPatrolOfflineHelper.getInstance(mContext)
    }

    /**
     * Section titles are also the keys used to read the chosen option back from the filter dialog,
     * so each pair must stay identical.
     */
    private val FILTER_SECTION_TITLE_STATUS = "状态"
    private val FILTER_SECTION_TITLE_GROUP = "组团"


    protected override fun getLayoutResId(): Int = R.layout.fragment_patrol_group_tab


    protected override fun setContent() {
        filterStatus = arguments?.getString("status")
        timeType = arguments?.getInt("timeType", 0).safe()
        // For each status-changed event, every loaded group's roomPatrolList is scanned. Rows
        // whose patrolID matches take the new status, and the list is re-sorted with
        // PatrolGroupDeviceComparator. The adapter is redrawn once the inner stream ends. Groups
        // with a null or empty room list are skipped.
        compositeDisposable.add(RxBus.getInstance()
                .toObservable(PatrolGroupTaskStatusChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { event ->
                    Observable.fromIterable(mAdapter?.data)
                            .filter {
                                it.roomPatrolList != null && it.roomPatrolList.size > 0
                            }
                            .map { it.roomPatrolList }
                            .doOnNext {
                                for (bean in it) {
                                    if (bean.patrolID == event.patrolID) {
                                        bean.patrolStatus = event.status
                                    }
                                }
                                Collections.sort(it, PatrolGroupDeviceComparator())
                            }.doOnTerminate {
                                mAdapter?.notifyDataSetChanged()
                            }
                }.subscribe())
        // The adapter must exist before initListener, because the listeners are attached through
        // mAdapter and would silently do nothing on null.
        initAdapter()
        initListener()
        refreshData(true)
    }

    private fun initAdapter() {
        lv_patrol.layoutManager = LinearLayoutManager(mContext)
        lv_patrol.addItemDecoration(DividerItemDecoration(mContext, RecyclerView.VERTICAL, R.drawable.normal_divider))
        mAdapter = PatrolGroupMainAdapter(mContext, lv_patrol)
        lv_patrol.adapter = mAdapter
    }

    private fun initListener() {
        refresh_layout.initSwipeRefresh {
            refreshData(false)
        }
        button_filter.setButtonClickListener {
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
        mAdapter?.setOnLoadMoreListener {
            loadFromObservable()
        }
        mAdapter?.setReloadListener {
            refreshData(false)
        }
        mAdapter?.setCompleteListener {
            PatrolGroupDetailActivity.go(mContext, it?.deviceRoomId, it?.patrolID)
        }
        // patrolType 1 goes through the Bluetooth checks in openBLE. Type 2 opens the QR scanner
        // and passes the row position, which comes back in the result. Any other value is ignored.
        mAdapter?.setStartPatrolListener { patrolType, position ->
            if (patrolType == 1) {     //蓝牙扫描
                openBLE(position)
            } else if (patrolType == 2) {     //二维码扫描
                PatrolQRCodeActivity.startForResult(this, position, REQUEST_CODE_SCAN)
            }
        }
    }

    /**
     * Local data is loaded straight away. If initDb succeeds online it reloads the list a second
     * time, so cached rows show first and fresher rows replace them.
     */
    private fun refreshData(showPro: Boolean) {
        mAdapter?.resetPage()
        lv_patrol.scrollToPosition(0)
        initDb(showPro)
        loadFromObservable()
    }


    /**
     * Does nothing when the value is unchanged. Otherwise it restarts paging and reloads only from
     * the local database, with no online fetch, after updating the red-dot count.
     */
    fun setTimeType(timeType: Int) {
        if (this.timeType == timeType) {
            return
        }
        this.timeType = timeType
        mAdapter?.resetPage()
        uploadUnCompleteData()
        loadFromObservable()
    }

    /**
     * 初始化本地数据
     */
    private fun initDb(showProgress: Boolean) {
        // With no network, the spinner is stopped and nothing is fetched, but refreshData still
        // shows whatever is already cached.
        if (!NetUtils.hasNetwork(mContext)) {
            CustomToast.noNetOrNetError(mContext)
            refresh_layout.refreshComplete()
            return
        }
        offlineHelper.fetchDataOnline(showProgress, object : DeviceGroupPatrolOfflineHelper.DataFetchListener {
            override fun onSuccess() {
                refresh_layout.refreshComplete()
                mAdapter?.resetPage()
                // The unfinished-task count is recomputed only when paging is back on page one
                // after the reset.
                if (mAdapter?.curPage == 1) {
                    uploadUnCompleteData()
                }
                loadFromObservable()
            }

            override fun onError() {
                // Both failure paths only close the progress dialog and the refresh spinner,
                // leaving the list as loaded from cache.
                ProgressDialogUtils.cancelProgress()
                refresh_layout.refreshComplete()
            }

            override fun onCancel() {
                ProgressDialogUtils.cancelProgress()
                refresh_layout.refreshComplete()
            }
        })
    }


    /**
     * 加载本地数据
     */
    private fun loadFromObservable() {

        // The query runs in two steps. First it selects the serial numbers of devices that match
        // the community, status, time and group filters, then it pages the groups whose serial
        // number is in that set.
        Observable.create<PagedBean<PatrolGroupBean>> {
            val groupDeviceIds = SQLite.select(PatrolGroupDeviceBean_Table.patrolSerialNum)
                    .from(PatrolGroupDeviceBean::class.java)
                    .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
            // A status that yields -1 here, the default passed for a null or unparsable filter,
            // means no status was chosen. Devices with status 4 are then excluded instead.
            val statesArray = StringUtils.toInt(filterStatus, -1)
            if (statesArray != -1) {
                groupDeviceIds.and(PatrolGroupDeviceBean_Table.patrolStatus.eq(statesArray))
            } else {
                groupDeviceIds.and(PatrolGroupDeviceBean_Table.patrolStatus.notEq(4))
            }
            // The builder goes to offlineHelper together with timeType, so the time scoping lives
            // there, before the group condition is added.
            offlineHelper.filterMonthData(groupDeviceIds, timeType)
            if (!TextUtils.isEmpty(filterGroup)) {
                groupDeviceIds.and(PatrolGroupDeviceBean_Table.groupID.eq(filterGroup))
            }
            val selectedGroups = groupDeviceIds.queryList()
            // Several devices share one group serial number, so the set removes duplicates before
            // the IN clause.
            val patrolSerialNumSet = HashSet<String>()
            selectedGroups.forEach {
                patrolSerialNumSet.add(it.patrolSerialNum)
            }
            // Paging uses the adapter's counters, defaulting to 20 rows and page 1. For example,
            // curPage 3 with row 20 gives offset 40 and returns rows 41 to 60.
            var tasks: List<PatrolGroupBean> = SQLite.select()
                    .from(PatrolGroupBean::class.java)
                    .where(PatrolGroupBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                    .and(PatrolGroupBean_Table.patrolSerialNum.`in`(patrolSerialNumSet))
                    .limit(mAdapter?.row.safe(20))
                    .offset((mAdapter?.curPage.safe(1) - 1) * mAdapter?.row.safe(20)).queryList()
            // Each group's device rows come from offlineHelper with the same status, group and
            // time filters, so the nested list matches the outer filter.
            tasks.forEach { task ->
                val deviceRooms = offlineHelper.getPatrolTasksFromCache(task.patrolSerialNum, filterStatus, filterGroup, timeType, null)
                task.roomPatrolList = deviceRooms
            }
            val pagedBean = PagedBean<PatrolGroupBean>()
            val pageResult = PageResult()
            // A full page counts as "has more". When exactly 20 rows remain, the next load returns
            // an empty page.
            pageResult.isHasMore = tasks.size >= mAdapter?.row.safe(20)
            pageResult.curPage = mAdapter?.curPage.safe(1)
            pagedBean.resultList = tasks
            pagedBean.pageResult = pageResult
            // Emits a single page and nothing else. Errors thrown in the query reach onError below
            // through Observable.create.
            it.onNext(pagedBean)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<PagedBean<PatrolGroupBean>> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept in compositeDisposable so that onDestroyView can cancel a load that
                        // is still running.
                        compositeDisposable.add(d)
                    }

                    override fun onNext(patrolBeanPagedBean: PagedBean<PatrolGroupBean>) {
                        ProgressDialogUtils.cancelProgress()
                        // setData receives curPage from pageResult, so the adapter can tell a
                        // first page, which replaces the list, from a later page.
                        mAdapter?.setData(patrolBeanPagedBean.resultList, patrolBeanPagedBean.pageResult)
                        mAdapter?.setEmptyLoadView(getString(R.string.no_content_for_now), R.drawable.common_none_content)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        ProgressDialogUtils.cancelProgress()
                        e.printStackTrace()
                        mAdapter?.setErrorLoadView()
                    }
                })
    }


    /**
     * 有未完成的巡检任务时显示红点
     */
    private fun uploadUnCompleteData() {
        // Counts devices in the current community whose status is neither 4 nor 2. Any non-zero
        // count turns the red dot on.
        Observable.create<Long> {
            // 从本地数据库获取
            val selectedGroups = SQLite.selectCountOf()
                    .from(PatrolGroupDeviceBean::class.java)
                    .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                    .and(PatrolGroupDeviceBean_Table.patrolStatus.notIn(listOf(4, 2)))
                    .count()
            it.onNext(selectedGroups)

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // Errors are swallowed, so a failed count leaves the dot as it was.
                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(aLong: Long) {
                        (activity as? PatrolMainActivity)?.showDotStatus(0L != aLong)
                    }
                })


    }

    /**
     * 初始化筛选弹窗
     */
    private fun setupFilterDialog() {
        // The callback runs when the user confirms the dialog. The status keeps its previous value
        // if the dialog returns none. The group is replaced even by null, which clears the group
        // filter, and then the list reloads from page one.
        filterDialog = GeneralFilterDialog(mContext) {
            filterStatus = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_STATUS) ?: filterStatus
            filterGroup = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_GROUP)
            refreshData(false)
        }
        val statusOptions: ArrayList<MenuTypeBean> = ArrayList()
        // Maps the current filter value to its 1-based place among the four options added below
        // ("6" is the fourth). Anything else gives 0.
        val selectedStatus = when (filterStatus) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "6" -> 4
            else -> 0
        }
        statusOptions.add(MenuTypeBean(PatrolStatusEnum.getStatusName(1), "1"))
        statusOptions.add(MenuTypeBean(PatrolStatusEnum.getStatusName(2), "2"))
        statusOptions.add(MenuTypeBean(PatrolStatusEnum.getStatusName(3), "3"))
        statusOptions.add(MenuTypeBean(PatrolStatusEnum.getStatusName(6), "6"))
        filterDialog?.addSection(FILTER_SECTION_TITLE_STATUS, statusOptions, selectedStatus)

        // The group section appears only when a menu-group JSON string has been saved in
        // preferences; otherwise the dialog offers status alone.
        val groupsJson = LMManagerSharePref.getMenuGroup(mContext)
        /*添加分组*/
        if (!TextUtils.isEmpty(groupsJson)) {
            val jsonGroup = ArrayList<MenuTypeBean>(JSONHelper.fromJsonList(groupsJson, MenuTypeBean::class.java))
            filterDialog?.addSection(FILTER_SECTION_TITLE_GROUP, jsonGroup)
        }
    }

    /*主动请求定位权限*/
    private fun requestLocationPermissionFor(position: Int) {
        // Once permission is granted, the callback re-enters openBLE, so the Bluetooth and
        // location checks run again with the same position.
        BluetoothHelper.requestLocationPermission(this, BluetoothHelper.ScanModule.DEVICE_PATROL, REQUEST_CODE_PERMISSION_SETTING) {
            if (position >= 0) {
                openBLE(position)
            }
        }
    }

    private fun onBluetoothConnectFailure(patrolBean: PatrolGroupBean, bleBean: BLEBean, position: Int) {

        // The confirm button moves to device selection with typeID 3 and the same BLEBean, so the
        // patrol can go on without a Bluetooth match.
        DialogManager.showNormalDialog(mContext, mContext.getString(R.string.no_ble),
                View.OnClickListener {
                    //不再搜索
                    val patrolTypeEnum = PatrolTypeEnum()
                    patrolTypeEnum.typeID = 3
                    PatrolGroupChooseDeviceActivity.goForResult(mContext, patrolTypeEnum, patrolBean, bleBean)
                }, "继续巡检", false)
    }

    /**
     * Preconditions are checked in a fixed order: Bluetooth on, location service on, location
     * permission. Each failing check shows a prompt and returns, and every path back re-enters
     * this method with the same position.
     */
    private fun openBLE(position: Int) {
        if (!BluetoothManager.isBluetoothEnabled(mContext)) {
            DialogManager.showBuilder(mContext, null, "请先开启蓝牙,才能进行设备巡检", null, null,
                    View.OnClickListener {
                        // Bluetooth may have been turned on while the dialog was open, so the
                        // state is checked again before asking the system.
                        if (BluetoothManager.isBluetoothEnabled(mContext)) {
                            openBLE(position)
                        } else {
                            // Ensures Bluetooth is enabled on the device.  If Bluetooth is not currently
                            // enabled, fire an intent to display a dialog asking the user to grant permission
                            // to enable it.
                            pendingBlePosition = position
                            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                    REQUEST_CODE_ENABLE_BLUETOOTH)
                        }
                    }, "启动巡检", false)
            return
        }
        if (!BluetoothHelper.isLocationEnabled(mContext)) {
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING)
            return
        }
        if (!RuntimePermissionHelper.hasLocationPermission(mContext)) {
            requestLocationPermissionFor(position)
            return
        }
        // The position may be stale after a reload, so a failed lookup ends the attempt quietly
        // instead of crashing.
        val patrolBean: PatrolGroupBean? = try {
            mAdapter?.getItem(position)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        patrolBean ?: return
        ProgressDialogUtils.showProgress(mContext, "正在搜索蓝牙...")
        try {
            //搜索连接蓝牙
            val uuid = patrolBean.uuid
            // The item's major and minor fields are hex strings, converted to ints before the
            // beacon scan.
            val major = Utils.getHexToInt(patrolBean.major)
            val minor = Utils.getHexToInt(patrolBean.minor)
            val bleBean = BLEBean(uuid, major, minor)
            BluetoothHelper.openBLE(mContext, bleBean, object : BluetoothManager.BLEConnectListener {
                // On a match, the device chooser opens with typeID 1 and the matched beacon.
                override fun connect() {
                    ProgressDialogUtils.cancelProgress()
                    val patrolTypeEnum = PatrolTypeEnum()
                    patrolTypeEnum.typeID = 1
                    PatrolGroupChooseDeviceActivity.goForResult(mContext, patrolTypeEnum, patrolBean, bleBean)
                }

                override fun notConnect() {
                    ProgressDialogUtils.cancelProgress()
                    onBluetoothConnectFailure(patrolBean, bleBean, position)

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            ProgressDialogUtils.cancelProgress()
            val bleBean = BLEBean(null, -1, -1)
            onBluetoothConnectFailure(patrolBean, bleBean, position)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results of every request code are ignored, including the
        // Bluetooth-enable request.
        if (RESULT_OK != resultCode) {
            return
        }
        val items = mAdapter?.data
        if (requestCode == REQUEST_CODE_SCAN) {
            // handle scan result
            data ?: return
            items ?: return
            if (items.isEmpty()) {
                return
            }
            val qrCode = data.getStringExtra("qrcode")
            val position = data.getIntExtra("position", -1)
            if (!Utils.isIndexValid(position, items.size)) {
                return
            }
            val groupBean = items[position]
            // The scanned text must equal the group's serial number exactly; a null serial is
            // compared through StringUtils.newString.
            if (StringUtils.newString(groupBean.patrolSerialNum) != qrCode) {
                CustomToast.makeToast(mContext, "二维码与巡检设备不匹配，请选择正确的二维码进行扫描")
                return
            }
            val patrolTypeEnum = PatrolTypeEnum()
            patrolTypeEnum.typeID = 2
            if (groupBean.roomPatrolList.isNullOrEmpty()) {
                return
            }
            // With exactly one device room, the chooser is skipped. After the executor check,
            // status 2 opens the detail screen, a status that canPatrol accepts starts execution,
            // and any other status shows a toast.
            if (groupBean.roomPatrolList.size == 1) {
                val patrolGroupDeviceBean = groupBean.roomPatrolList[0]
                patrolGroupDeviceBean ?: return
                if (!EquipmentRelatedTasksHelper.canDoTasks(patrolGroupDeviceBean.executorId)) {
                    CustomToast.makeToast(mContext, R.string.maint_patrol_inspection_not_executor_hint)
                    return
                }
                val patrolStatus = patrolGroupDeviceBean.patrolStatus
                if (2 == patrolStatus) {
                    PatrolGroupDetailActivity.go(mContext, patrolGroupDeviceBean.deviceRoomId, patrolGroupDeviceBean.patrolID)
                } else if (PatrolStatusEnum.canPatrol(patrolStatus)) {
                    PatrolGroupExecuteTasksActivity.start(mContext, patrolGroupDeviceBean, patrolTypeEnum)
                } else {
                    CustomToast.makeToast(mContext, getString(R.string.patrol_has_upload))
                }

            } else {
                // Several rooms: the user picks one in the chooser, with typeID 2 and no beacon.
                PatrolGroupChooseDeviceActivity.goForResult(mContext, patrolTypeEnum, groupBean, null)
            }

        } else if (requestCode == REQUEST_CODE_SEARCH) {
            //搜索回调
            refreshData(false)
        } else if (requestCode == REQUEST_CODE_CHOOSEDEVICE_FROM_AUTODETECT) {
            //点击蓝牙检测列表选中的房间
            refreshData(false)
        } else if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            // The stored position is cleared before the retry, so a later result with the same
            // code cannot reopen an old row.
            val position = pendingBlePosition
            pendingBlePosition = -1
            if (position >= 0) {
                openBLE(position)
            }
        }
    }

    override fun onDestroyView() {
        // Cancels running database loads and the RxBus subscription before the views go away,
        // because their callbacks touch lv_patrol and refresh_layout.
        compositeDisposable.dispose()
        offlineHelper.releaseRes()
        super.onDestroyView()
    }
}
