/*
 * Shows a paged list of patrol tasks for the current community. The list is read from local DBFlow
 * tables that DevicePatrolOfflineHelper fills from the network, and it is narrowed by time range,
 * status and group. refreshData resets paging, starts an online fetch through initDb and queries
 * the local tables at once through loadFromObservable; a successful fetch queries again from page
 * one. Starting a patrol goes one of two ways. The QR path runs through a scan screen. The BLE
 * path runs a chain of checks: Bluetooth on, location service on, location permission, then beacon
 * connection. Results from child screens come back through onActivityResult, keyed by the request
 * codes in the companion object. Status-change events from RxBus update the loaded rows in place.
 */
package com.braberel.manager.ui.patrol

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.bean.PageResult
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.databinding.FragmentPatrolTabBinding
import com.braberel.manager.model.bean.BLEBean
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.parameter.utils.EquipmentRelatedTasksHelper
import com.braberel.manager.ui.patrol.adapter.PatrolMainAdapter
import com.braberel.manager.ui.patrol.bean.PatrolBean
import com.braberel.manager.ui.patrol.bean.PatrolBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolStatusEnum
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum
import com.braberel.manager.ui.patrol.event.PatrolTaskStatusChangedEvent
import com.braberel.manager.ui.patrol.utils.DevicePatrolOfflineHelper
import com.braberel.manager.ui.patrol.utils.PatrolDeviceComparator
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
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class PatrolTodayFragment : BaseBindingFragment<FragmentPatrolTabBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_patrol_tab
    }

    /**
     * Built on the first filter-button tap and then reused, so later taps show the same dialog
     * with its earlier choices.
     */
    private var filterDialog: GeneralFilterDialog? = null
    private var mAdapter: PatrolMainAdapter? = null

    /**
     * Replaced by the argument in initView and by setTimeType, and passed to the helper's time
     * filtering on every query.
     */
    private var timeType = PatrolTimeEnum.TODAY.timeValue
    /**
     * Holds the status code as text, for example "1", "2", "3" or "6". loadFromObservable parses
     * it, and null or unparseable text becomes -1, which means no status filter.
     */
    private var filterStatus: String? = null
    /**
     * A null or empty value adds no group condition to the device query.
     */
    private var filterGroup: String? = null
    /**
     * Remembers which row asked for Bluetooth while the system enable screen is open. -1 means
     * none, and onActivityResult reads it once and resets it.
     */
    private var pendingBlePosition: Int = -1

    // 离线数据获取助手
    private val offlineHelper: DevicePatrolOfflineHelper by lazy {
        // Being lazy, requireContext is only called on first use, after the fragment is attached.
        DevicePatrolOfflineHelper.getInstance(requireContext())
    }

    override fun initView() {
        // safe only covers a null bundle. A bundle without the key gives getInt's 0, not TODAY.
        timeType =
            arguments?.getInt(TIME_TYPE).safe(PatrolTimeEnum.TODAY.timeValue)
        filterStatus = arguments?.getString(EXTRA_STATUS)

        binding.lvPatrol.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    1,
                    R.drawable.normal_divider
                )
            )
        }
        // The adapter holds the paging state (curPage and row) that loadFromObservable reads to
        // build its limit and offset.
        mAdapter = PatrolMainAdapter(requireContext(), binding.lvPatrol)
        binding.lvPatrol.adapter = mAdapter
    }

    override fun initListener() {
        // Pull-to-refresh goes through the same full refresh as the first load, but without the
        // blocking progress dialog.
        binding.refreshLayout.initSwipeRefresh {
            refreshData(false)
        }

        // Load-more only queries the local tables. It does not trigger a network fetch.
        mAdapter?.setOnLoadMoreListener {
            loadFromObservable()
        }
        mAdapter?.setReloadListener {
            refreshData(false)
        }
        mAdapter?.setCompleteListener {
            PatrolDetailActivity.go(
                requireContext(),
                it.deviceID,
                it.patrolID
            )
        }
        // Action 2 opens the QR scanner, action 1 runs the Bluetooth checks, and any other value
        // does nothing. The row position travels with each path so the result can be matched back
        // to its row.
        mAdapter?.setStartPatrolListener { patrolAction: Int, position: Int ->
            when (patrolAction) {
                // 扫二维码巡检
                2 -> PatrolQRCodeActivity.startForResult(
                    this,
                    position,
                    REQUEST_CODE_SCAN
                )
                // 开始巡检
                1 -> openBLE(position)
                else -> {
                }
            }
        }
        binding.buttonFilter.setButtonClickListener {
            if (filterDialog == null) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
    }

    override fun initData() {
        // Each event with a non-empty id list walks every loaded PatrolBean and sets the event
        // status on device entries whose patrolID is in the list. The inner stream then ends and
        // triggers one full adapter refresh.
        RxBus.getInstance().toObservable(PatrolTaskStatusChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { event: PatrolTaskStatusChangedEvent -> !event.patrolIdList.isEmpty() }
            .flatMap { event: PatrolTaskStatusChangedEvent ->
                val patrolIdList: List<String> = event.patrolIdList
                Observable.fromIterable<PatrolBean>(mAdapter?.data)
                    .filter { patrolBean: PatrolBean -> !patrolBean.patrolList.isNullOrEmpty() }
                    .map { patrolBean: PatrolBean ->
                        patrolBean.patrolList
                    }
                    .doOnNext { patrolList ->
                        for (patrolDeviceBean in patrolList) {
                            if (patrolIdList.contains(patrolDeviceBean.patrolID)) {
                                patrolDeviceBean.patrolStatus = event.status
                            }
                        }
                        // Re-sorts after the status change so the order the comparator gives
                        // matches the new statuses.
                        Collections.sort(patrolList, PatrolDeviceComparator())
                    }
                    .doOnTerminate { mAdapter?.notifyDataSetChanged() }
            }
            .subscribe()
            .addTo(compositeDisposable)

        // The first load shows a progress dialog; onNext or onError of the local query cancels it.
        refreshData(true)
    }

    // 多日的切换，切换日child会刷新数据
    fun setTimeType(timeType: Int) {
        // Selecting the current time type again is ignored, so no extra query or progress dialog
        // appears.
        if (this.timeType == timeType) {
            return
        }
        this.timeType = timeType
        mAdapter?.resetPage()
        binding.lvPatrol.scrollToPosition(0)
        ProgressDialogUtils.showProgress(requireContext())
        // Only the local tables are queried here, not the network; the progress dialog shown above
        // is cancelled in the query's onNext or onError.
        loadFromObservable()
    }

    /**
     * 初始化离线数据
     */
    private fun initDb(showProgress: Boolean) {
        // Without a network only the spinner is stopped. refreshData still runs the local query,
        // so cached rows stay visible.
        if (!NetUtils.hasNetwork(requireContext())) {
            CustomToast.noNetOrNetError(requireContext())
            binding.refreshLayout.refreshComplete()
            return
        }

        // On success the list is reloaded from page one so freshly stored rows appear. Error and
        // cancel only stop the progress UI and leave the earlier local result in place.
        offlineHelper.fetchDataOnline(showProgress, object : DevicePatrolOfflineHelper.DataFetchListener {
            override fun onSuccess() {
                binding.refreshLayout.refreshComplete()
                mAdapter?.resetPage()
                loadFromObservable()
            }

            override fun onError() {
                ProgressDialogUtils.cancelProgress()
                binding.refreshLayout.refreshComplete()
            }

            override fun onCancel() {
                ProgressDialogUtils.cancelProgress()
                binding.refreshLayout.refreshComplete()
            }
        })
    }

    /**
     * Runs a two-step query on the io scheduler. First it collects the serial numbers of device
     * rows that match community, status, time and group. Then it pages through task rows with
     * those serial numbers. With row 20 and curPage 3, the offset is (3-1)*20 = 40 and the limit
     * is 20.
     */
    private fun loadFromObservable() {
        Observable.create<PagedBean<PatrolBean>> { observableEmitter: ObservableEmitter<PagedBean<PatrolBean>> ->
            // 设备表中筛选出符合条件的
            val where = SQLite.select(PatrolDeviceBean_Table.patrolSerialNum)
                .from(PatrolDeviceBean::class.java)
                .where(PatrolDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))

            // 未筛选状态时，排除状态为4的任务
            val curStatus = StringUtils.toInt(filterStatus, -1)
            // A chosen status keeps only that status. With no choice, rows with status 4 are left
            // out.
            if (curStatus != -1) {
                where.and(PatrolDeviceBean_Table.patrolStatus.eq(curStatus))
            } else {
                where.and(PatrolDeviceBean_Table.patrolStatus.notEq(4))
            }
            // The helper appends its own conditions for timeType to the same where builder before
            // the query runs.
            offlineHelper.filterMonthData(where, timeType)


            // 如果组团id不为空
            if (!TextUtils.isEmpty(filterGroup)) {
                where.and(PatrolDeviceBean_Table.groupID.eq(filterGroup))
            }
            val patrolDeviceBeans = where.queryList()
            // A set is used because several device rows can share one serial number, and the IN
            // clause needs each serial only once.
            val patrolDeviceSet: MutableSet<String> = HashSet()
            for (item in patrolDeviceBeans) {
                patrolDeviceSet.add(item.patrolSerialNum)
            }

            // 任务表取数据
            val sqlWhere = SQLite.select()
                .from(PatrolBean::class.java)
                .where(PatrolBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
                .and(PatrolBean_Table.patrolSerialNum.`in`(patrolDeviceSet))
                .limit(mAdapter?.row.safe(20))
                .offset((mAdapter?.curPage.safe(1) - 1) * mAdapter?.row.safe(20))
            val beans = sqlWhere.queryList()
            // 设置巡检设备明细
            for (bean in beans) {
                // Each task's device entries come from the helper's cache with the same status,
                // group and time filters, so the nested list agrees with the outer query.
                bean.patrolList = offlineHelper.getPatrolTasksFromCache(
                    bean.patrolSerialNum,
                    filterStatus,
                    filterGroup,
                    timeType,
                    null
                )
            }
            val pagedBean: PagedBean<PatrolBean> = PagedBean()
            val pageResult = PageResult()
            // Reports more pages whenever a full page came back. For example, 20 of 20 rows gives
            // true and 13 gives false, so an exact last page of 20 still allows one more, empty,
            // load.
            pageResult.isHasMore = beans.size >= mAdapter?.row.safe(20)
            pageResult.curPage = mAdapter?.curPage.safe()
            pagedBean.resultList = beans
            pagedBean.pageResult = pageResult
            observableEmitter.onNext(pagedBean)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PagedBean<PatrolBean>> {
                override fun onSubscribe(d: Disposable) {
                    // Registered with the fragment's compositeDisposable so the query subscription
                    // is disposed together with it.
                    compositeDisposable.add(d)
                }

                override fun onNext(patrolBeanPagedBean: PagedBean<PatrolBean>) {
                    // Cancels any dialog shown by initData, setTimeType or the helper fetch before
                    // the rows are handed to the adapter.
                    ProgressDialogUtils.cancelProgress()
                    mAdapter?.setData(patrolBeanPagedBean.resultList, patrolBeanPagedBean.pageResult)
                    // The empty view is configured after each result, so a page with no rows shows
                    // the no-content message.
                    mAdapter?.setEmptyLoadView(
                        getString(R.string.no_content_for_now),
                        R.drawable.common_none_content
                    )
                }

                override fun onError(e: Throwable) {
                    ProgressDialogUtils.cancelProgress()
                    e.printStackTrace()
                    // The adapter's error view pairs with setReloadListener, which runs a full
                    // refresh.
                    mAdapter?.setErrorLoadView()
                }

                override fun onComplete() {}
            })
    }

    /**
     * 设置筛选条件弹出窗
     */
    private fun setupFilterDialog() {
        // On confirm, both sections are read back and the list is refreshed from page one.
        filterDialog = GeneralFilterDialog(requireContext()) {
            // A null status choice clears the status filter. A null group choice clears the
            // group filter.
            filterStatus = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_STATUS)
            filterGroup = filterDialog?.getOptionFor(FILTER_SECTION_TITLE_GROUP)
            refreshData(false)
        }

        // 添加状态过滤
        val monuList = ArrayList<MenuTypeBean>()
        // 把filterStatus的string类型转为该页面的选中状态（0~4）
        val filterStatusNewType = when (filterStatus) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "6" -> 4
            else -> 0
        }
        // Offers statuses 1, 2, 3 and 6, each with its code as the value. The code maps the
        // current filterStatus to the selected index, so "6" gives 4 and null or any other text
        // gives 0.
        monuList.add(MenuTypeBean(PatrolStatusEnum.getStatusName(1), "1"))
        monuList.add(MenuTypeBean(PatrolStatusEnum.getStatusName(2), "2"))
        monuList.add(MenuTypeBean(PatrolStatusEnum.getStatusName(3), "3"))
        monuList.add(MenuTypeBean(PatrolStatusEnum.getStatusName(6), "6"))
        filterDialog?.addSection(FILTER_SECTION_TITLE_STATUS, monuList, filterStatusNewType)

        // 添加组团过滤
        val groupListString = LMManagerSharePref.getMenuGroup(requireContext())
        // 如果存在组团列表
        if (!TextUtils.isEmpty(groupListString)) {
            // The group list is stored as JSON in shared preferences. An empty string means no
            // group section is added, so filterGroup then stays null after confirm.
            val groupTypeBegans = ArrayList(
                JSONHelper.fromJsonList(
                    groupListString,
                    MenuTypeBean::class.java
                )
            )
            filterDialog?.addSection(FILTER_SECTION_TITLE_GROUP, groupTypeBegans)
        }
    }

    /**
     * Resets paging and scroll, starts the network fetch, and at once queries the local tables so
     * cached data shows while the fetch runs. A successful fetch queries a second time.
     */
    private fun refreshData(showProgress: Boolean) {
        mAdapter?.resetPage()
        binding.lvPatrol.scrollToPosition(0)
        initDb(showProgress)
        loadFromObservable()
    }

    /**
     * 检测并请求定位权限
     */
    private fun requestLocationPermissionFor(position: Int) {
        // After the helper's permission flow, the callback restarts the Bluetooth checks for the
        // row when its position is not negative.
        BluetoothHelper.requestLocationPermission(
            this,
            BluetoothHelper.ScanModule.DEVICE_PATROL,
            REQUEST_CODE_PERMISSION_SETTING
        ) {
            if (position >= 0) {
                openBLE(position)
            }
        }
    }

    /**
     * 启动蓝牙定位
     */
    private fun openBLE(position: Int) {
        // The checks run in order: Bluetooth enabled, then location service, then location
        // permission, then the beacon search. Each failing step returns and continues through a
        // dialog or a result callback.
        if (!BluetoothManager.isBluetoothEnabled(requireContext())) {
            // 弹出对话框提示用户是后去打开蓝牙。
            DialogManager.showBuilder(
                requireContext(), null, "请先开启蓝牙,才能进行设备巡检", null, null,
                { _: View? ->
                    if (BluetoothManager.isBluetoothEnabled(
                            requireContext()
                        )
                    ) {
                        // 设置完成以后自动重试
                        openBLE(position)
                    } else {
                        // Saved so the REQUEST_CODE_ENABLE_BLUETOOTH branch of onActivityResult
                        // can retry this row.
                        pendingBlePosition = position
                        val enableBtIntent =
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(
                            enableBtIntent,
                            REQUEST_CODE_ENABLE_BLUETOOTH
                        )
                    }
                }, "启动巡检", false
            )
            return
        }
        // REQUEST_CODE_LOCATION_SETTING has no branch in onActivityResult, so after the location
        // service is turned on the user starts the patrol again.
        if (!BluetoothHelper.isLocationEnabled(requireContext())) {
            // 定位服务未开启
            BluetoothHelper.showNeedLocationServiceEnabledDialog(
                this,
                REQUEST_CODE_LOCATION_SETTING
            )
            return
        }
        if (!RuntimePermissionHelper.hasLocationPermission(requireContext())) {
            requestLocationPermissionFor(position)
        } else {
            // 开始蓝牙巡检
            val fPatrolBean =
                mAdapter?.getItem(position) ?: return
            ProgressDialogUtils.showProgress(requireContext(), "正在搜索蓝牙…", false)
            try {
                // Major and minor are stored as hex text and turned into ints. Any exception here
                // or inside openBLE goes to the catch below, which shows the same failure dialog
                // as a missed beacon.
                val uuid = fPatrolBean.getUuid()
                val major = Utils.getHexToInt(fPatrolBean.getMajor())
                val minor = Utils.getHexToInt(fPatrolBean.getMinor())
                val bleBean = BLEBean(uuid, major, minor)
                // 去连接BLEBean和uuid是否符合巡检
                BluetoothHelper.openBLE(requireContext(), bleBean, object : BluetoothManager.BLEConnectListener {
                    override fun connect() {
                        ProgressDialogUtils.cancelProgress()
                        val patrolTypeEnum =
                            PatrolTypeEnum() // 依据PatrolType判断进入任务详情后显示蓝牙巡檢还是再显示二维码
                        // typeID 1 marks the Bluetooth path for the choose-device screen; the QR
                        // path uses 2 and the failure fallback uses 3.
                        patrolTypeEnum.typeID = 1
                        // 前往选择设备页面
                        PatrolChooseDeviceActivity.goForResult(
                            this@PatrolTodayFragment.requireContext(),
                            patrolTypeEnum,
                            fPatrolBean,
                            bleBean,
                            position,
                            REQUEST_CODE_CHOOSEDEVICE
                        )
                    }

                    override fun notConnect() {
                        ProgressDialogUtils.cancelProgress()
                        // When no matching beacon is found, the same failure dialog as below is
                        // offered.
                        onBluetoothConnectFailure(fPatrolBean, bleBean, position)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                ProgressDialogUtils.cancelProgress()
                // When the beacon data could not be built, a BLEBean with a null uuid and -1 major
                // and minor is passed on.
                onBluetoothConnectFailure(fPatrolBean, BLEBean(null, -1, -1), position)
            }
        }
    }

    /**
     * Asks the user whether to continue without a beacon. Confirming opens the choose-device
     * screen with typeID 3, the matching BLEBean and the row position.
     */
    private fun onBluetoothConnectFailure(
        patrolBean: PatrolBean,
        bleBean: BLEBean,
        position: Int
    ) {
        DialogManager.showNormalDialog(requireContext(), context?.getString(R.string.no_ble),
            {
                val patrolTypeEnum =
                    PatrolTypeEnum() // 依据PatrolType判断进入任务详情后显示蓝牙巡檢还是再显示二维码
                patrolTypeEnum.typeID = 3
                PatrolChooseDeviceActivity.goForResult(
                    context,
                    patrolTypeEnum,
                    patrolBean,
                    bleBean,
                    position,
                    REQUEST_CODE_CHOOSEDEVICE
                )
            }, "继续巡检", false
        )
    }

    /**
     * Only RESULT_OK is handled. A cancelled scan, device choice or Bluetooth request changes
     * nothing, and pendingBlePosition is then not cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        val patrolTaskList = mAdapter?.data
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                if (data == null || patrolTaskList == null) {
                    return
                }
                // The scan screen sends back the scanned text and the row it was started for, and
                // the row is checked against the current list size before use.
                val qrcode = data.getStringExtra("qrcode")
                val position = data.getIntExtra("position", -1)
                if (!Utils.isIndexValid(position, patrolTaskList.size)) {
                    return
                }
                val patrolBean =
                    patrolTaskList[position] ?: return
                // A scan counts as a match only when the text equals the task's patrolSerialNum.
                if (StringUtils.newString(patrolBean.patrolSerialNum) == qrcode) {
                    val patrolTypeEnum =
                        PatrolTypeEnum() // 依据PatrolType判断进入任务详情后显示蓝牙巡检还是显示二维码
                    patrolTypeEnum.typeID = 2
                    val patrolList = patrolBean.patrolList
                    if (patrolList.isNullOrEmpty()) {
                        return
                    }
                    // With exactly one device entry, the choose-device step is skipped. The entry
                    // is first checked for its executor, then routed by status: 2 opens the
                    // report, a status that canPatrol accepts opens execution, and anything else
                    // shows a toast.
                    if (patrolList.size == 1) {
                        // 如果只有一项巡检，则直接跳到任务详情
                        val item = patrolList[0] ?: return

                        // 判断是否为当前执行人
                        if (!EquipmentRelatedTasksHelper.canDoTasks(item.executorId)) {
                            CustomToast.makeToast(context, R.string.maint_patrol_inspection_not_executor_hint)
                            return
                        }
                        val curPatrolStatus = item.patrolStatus
                        if (2 == curPatrolStatus) {
                            // 如果是已完成状态,则进入报告页
                            PatrolDetailActivity.go(
                                context,
                                item.deviceID,
                                item.patrolID
                            )
                        } else if (PatrolStatusEnum.canPatrol(curPatrolStatus)) {

                            // 任务已下发，则进入执行页
                            PatrolExecuteTasksActivity.startForResult(
                                requireContext(),
                                item,
                                patrolTypeEnum,
                                REQUEST_CODE_POINT_DETAIL
                            )
                        } else {
                            // 任务状态不可巡检时提示
                            CustomToast.makeToast(context, getString(R.string.patrol_has_upload))
                        }
                    } else {
                        // 如果有多项巡检，则进入选择设备页面
                        PatrolChooseDeviceActivity.goForResult(
                            context,
                            patrolTypeEnum,
                            patrolBean,
                            null,
                            position,
                            REQUEST_CODE_CHOOSEDEVICE
                        )
                    }
                } else {
                    CustomToast.makeToast(
                        context,
                        "二维码与巡检设备不匹配，请选择正确的二维码进行扫描"
                    )
                }
            }
            REQUEST_CODE_CHOOSEDEVICE -> {
                if (data == null || patrolTaskList == null) {
                    return
                }
                // The choose-device screen returns the updated PatrolBean, which replaces the row
                // at its position so only that row redraws.
                val position = data.getIntExtra("position", -1)
                val patrolBean =
                    data.getSerializableExtra("PatrolBean") as PatrolBean?
                if (Utils.isIndexValid(position, patrolTaskList.size) && patrolBean != null) {
                    patrolTaskList[position] = patrolBean
                    mAdapter?.notifyItemChanged(position)
                }
            }
            // These codes trigger a full refresh instead of a single-row update.
            REQUEST_CODE_SEARCH, REQUEST_CODE_CHOOSEDEVICE_FROM_AUTODETECT -> refreshData(false)
            REQUEST_CODE_ENABLE_BLUETOOTH -> {
                // Cleared before the retry so a later result with this code cannot reuse an old
                // position.
                val position = pendingBlePosition
                pendingBlePosition = -1
                if (position >= 0) {
                    openBLE(position)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The helper is released before the base class tears down the view.
        offlineHelper.releaseRes()
        super.onDestroyView()
    }

    /**
     * Request codes 0 to 7 are distinct so each child result reaches its own branch in
     * onActivityResult.
     */
    companion object {
        private const val TIME_TYPE = "timeType"
        private const val EXTRA_STATUS = "status"

        /**
         * 搜索页面的requestcode
         */
        const val REQUEST_CODE_SEARCH = 3

        /**
         * 请求定位权限的requestcode
         */
        private const val REQUEST_CODE_PERMISSION_SETTING = 5

        /**
         * 用于判定是否打开了定位
         */
        private const val REQUEST_CODE_LOCATION_SETTING = 6

        /**
         * 扫描二维码的requestcode
         */
        private const val REQUEST_CODE_SCAN = 0

        /**
         * 跳转选择设备页面的requestcode
         */
        private const val REQUEST_CODE_CHOOSEDEVICE = 1

        /**
         * 跳转巡检执行页面的requestcode
         */
        private const val REQUEST_CODE_POINT_DETAIL = 2

        /**
         * 用于蓝牙设置之后返回
         */
        private const val REQUEST_CODE_ENABLE_BLUETOOTH = 7

        /**
         * 自动检测后选择设备的requestcode，返回后刷新页面
         */
        private const val REQUEST_CODE_CHOOSEDEVICE_FROM_AUTODETECT = 4


        // 筛选弹窗的分区标题
        private const val FILTER_SECTION_TITLE_STATUS = "状态"
        private const val FILTER_SECTION_TITLE_GROUP = "组团"

        /**
         * Passes the status and time type through arguments, which initView reads; a null status
         * means no status filter.
         */
        fun newInstance(todoStatus: String?, timeType: Int): PatrolTodayFragment {
            val fragment = PatrolTodayFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_STATUS, todoStatus)
            bundle.putInt(TIME_TYPE, timeType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
