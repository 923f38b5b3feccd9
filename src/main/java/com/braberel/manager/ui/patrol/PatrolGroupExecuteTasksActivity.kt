/*
 * Shows one group patrol task, collects the user's operation-step input for it and then opens
 * PatrolGroupFedbackActivity. setContent fetches the current time first, then onSingleTask reloads
 * the task's row from the local database, stamps the start time and calls upDatePatrolUI to fill
 * the header and build one PatrolContentView from the stored step JSON. saveStepDataToLocal writes
 * the view's step input back into that same row, both on back press and before execution.
 * executeSingleTask checks the steps, may start a BLE connection that is reported by broadcast,
 * and then opens the feedback screen. A status event of 2 or 5 closes the screen.
 */
package com.braberel.manager.ui.patrol

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.model.bean.BLEBean
import com.braberel.manager.model.entity.PatrolPointEntity
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum
import com.braberel.manager.ui.patrol.event.PatrolGroupTaskStatusChangedEvent
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.BluetoothHelper
import com.braberel.manager.uitls.BluetoothManager
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.JSONHelper
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.SystemTimeUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.UpLoadStepPicUtils
import com.braberel.manager.view.PatrolContentView
import com.braberel.manager.widget.CommonMenuItem
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.and
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.rx2.language.RXSQLite
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.view.CommonBottomButton
import kotlinx.android.synthetic.main.activity_patrol_group_execute_tasks.*

class PatrolGroupExecuteTasksActivity : BaseTitleLoadViewActivity() {
    // Null until the database query in onSingleTask returns; until then saveStepDataToLocal saves
    // nothing and returns an empty list.
    private var patrolDeviceBean: PatrolGroupDeviceBean? = null
    // Set by the SystemTimeUtils callback and written into the row's startTime in onSingleTask.
    private var mStartTime: String? = null

    // Read once from the launch intent; null when the extra was not passed.
    private val typeEnum by lazy {
        intent.getSerializableExtra(EXTRA_TYPE_ENUM) as PatrolTypeEnum?
    }

    override fun barLeftBack(): Boolean {
        return false
    }

    // Routes the title-bar back click through onBackPressed, so step input is saved the same way
    // as for the system back key.
    override fun barLeftOnClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Saves before super.onBackPressed so the step input is stored before the activity
        // finishes.
        saveStepDataToLocal()
        super.onBackPressed()
    }


    // Reads the input from the PatrolContentView at index 0 of deviceLayout, stores it as JSON in
    // stepListJSON and saves the whole row. The returned list is empty when there is no view or no
    // input, and executeSingleTask validates this list.
    private fun saveStepDataToLocal(): MutableList<OperationStepDetailBean> {
        val list = mutableListOf<OperationStepDetailBean>()
        patrolDeviceBean?.run bean@{
            if (deviceLayout.childCount > 0) {
                (deviceLayout.getChildAt(0) as PatrolContentView?)?.operationStepView?.getCurrentWriteData()?.let {
                    list.addAll(
                        it
                    )
                    stepListJSON = Gson().toJson(it)
                }
            }
            // Runs whenever the bean is loaded, even with no view, so other field changes such as
            // the adjusted workType are also persisted.
            FlowManager.getModelAdapter(PatrolGroupDeviceBean::class.java).save(this@bean)
        }
        return list
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_patrol_group_execute_tasks
    }

    override fun setContent() {
        //获取当前时间
        showLoading()
        // The task is loaded only inside this callback, so onSingleTask already has the start time
        // it stamps on the row.
        SystemTimeUtils.getTimeNow(mContext) { time ->
            mStartTime = time
            misLoading()
            (intent.getSerializableExtra(EXTRA_TASK_BEAN) as? PatrolGroupDeviceBean)?.let {
                // Only the patrolID of the passed bean is used; the stored row is what gets
                // displayed.
                onSingleTask(it)
            }
        }

        // The subscription goes into compositeDisposable together with the query, so both share
        // its lifetime.
        compositeDisposable.add(RxBus.getInstance().toObservable(PatrolGroupTaskStatusChangedEvent::class.java)
            .observeOn(mainThread)
            .subscribe {
                if (it.status == 2 || it.status == 5) {
                    finish()
                }
            })
    }

    private fun onSingleTask(
        bean: PatrolGroupDeviceBean
    ) {
        // The filter on community and patrolID picks the saved row, so step input from an earlier
        // visit is restored.
        val query = SQLite.select()
            .from(PatrolGroupDeviceBean::class)
            .where(PatrolGroupDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
            .and(PatrolGroupDeviceBean_Table.patrolID.eq(bean.patrolID))
        // The query runs on the IO thread and the result is handled on the main thread, because
        // the callback touches views.
        val disposable = RXSQLite.rx(query)
            .querySingle()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe { device ->
                device.startTime = mStartTime
                FlowManager.getModelAdapter(PatrolGroupDeviceBean::class.java).save(device)
                // Assigned before upDatePatrolUI, which reads this field.
                this.patrolDeviceBean = device
                upDatePatrolUI()
            }
        compositeDisposable.add(disposable)
    }


    private fun upDatePatrolUI() {
        patrolDeviceBean?.run {
            // Example: workType 1 with a launch type of 3 becomes 3; workType 2 stays 2.
            workType = newPatrolType(workType)
            // Key points are parsed from patrolPointJSON only when the list is not already filled.
            if (keyPointList.isNullOrEmpty()) {
                keyPointList = getPatrolPointList(patrolPointJSON)
            }

            updateTitle(deviceRoomName ?: "")
            patrolDateView.text = patrolDate ?: ""
            patrolMethodView.text = PatrolTypeEnum.getTypeValue(workType)
            var charger = chargerUserName
            val mobile = chargerUserMobile
            // When no charger name is present, a placeholder string is shown in its place.
            if (charger.isNullOrEmpty()) {
                charger = mContext.getString(R.string.temporarily_no)
            }
            if (mobile.isNullOrEmpty()) {
                deviceChargerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            } else {

                deviceChargerView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.phone_on,
                    0,
                    0,
                    0
                )
                // Example: charger "A" and mobile "123" are shown as "A(123)", with the phone icon
                // and a tap that calls the number.
                charger = "$charger($mobile)"
                deviceChargerView.clickWithTrigger {
                    // Reads the mobile number again when tapped rather than using the captured
                    // value.
                    val callNumber = chargerUserMobile
                    if (!callNumber.isNullOrEmpty()) {
                        DialogManager.sendCall(this@PatrolGroupExecuteTasksActivity, callNumber)
                    }
                }
            }
            deviceChargerView.text = charger
            cm_address.setRightInfoTV(address)
            // 巡检点
            deviceLayout.removeAllViews()
            // deviceLayout is cleared first, so it holds exactly one content view, the one that
            // saveStepDataToLocal and onActivityResult read at index 0.
            val contentView = PatrolContentView(mContext)
            contentView.setPatrolContentView(this)
            // Rebuilds the step UI from the saved JSON; location info is requested only when there
            // is at least one step.
            val list = JSONHelper.fromJsonList(stepListJSON, OperationStepDetailBean::class.java)
            contentView.setUpStepUi(list)
            if (list.isNotEmpty()) {
                contentView.getLocationInfo()
            }
            deviceLayout.addView(contentView)
            completeButton.setButtonClickListener {
                executeSingleTask(this)
            }
        }
    }

    private fun executeSingleTask(deviceBean: PatrolGroupDeviceBean) {
        // Null when the activity was started through the overload without BLE data.
        val bleBean = intent.getSerializableExtra(EXTRA_BLE_BEAN) as BLEBean?
        val pte = PatrolTypeEnum().apply {
            typeID = deviceBean.workType
        }

        // The input is saved before validation, so it is kept even when a check fails and the
        // method returns.
        val stepDetailBeanList = saveStepDataToLocal()
        if (!UpLoadStepPicUtils.judgeStepContent(mContext, stepDetailBeanList)) return
        if (!UpLoadStepPicUtils.judgeLocationRight(mContext, stepDetailBeanList)) return

        // BLE handling applies only when the type is not 2, a BLE bean was passed and location
        // services are on. If location permission is missing, it is requested and the method runs
        // again from the callback.
        if (pte.typeID != 2 && bleBean != null && BluetoothHelper.isLocationEnabled(this)) {
            if (!RuntimePermissionHelper.hasLocationPermission(this)) {
                BluetoothHelper.requestLocationPermission(
                    this,
                    BluetoothHelper.ScanModule.DEVICE_PATROL,
                    REQUEST_CODE_PERMISSION_SETTING
                ) {
                    executeSingleTask(deviceBean)
                }
                return
            }
            val intent = Intent()
            // The connection result is broadcast under this action, with pte set to 1 on connect
            // and 3 on no connection.
            intent.action = "com.braberel.manager.BLE"
            // When Bluetooth is off, no connection is attempted and the method goes straight on to
            // the feedback screen.
            if (BluetoothManager.isBluetoothEnabled(mContext)) {
                BluetoothHelper.openBLE(mContext, bleBean, object : BluetoothManager.BLEConnectListener {
                    override fun connect() {
                        pte.typeID = 1
                        intent.putExtra("type", pte)
                        sendBroadcast(intent)
                    }

                    override fun notConnect() {
                        pte.typeID = 3
                        intent.putExtra("type", pte)
                        sendBroadcast(intent)
                    }
                })
            }
        } else if (pte.typeID != 2 && bleBean != null) {
            // With location services off, the method shows the settings prompt and stops; the
            // feedback screen is not opened.
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING)
            return
        }

        // This is reached for type 2, for a missing BLE bean, or right after a BLE attempt has
        // been started without waiting for its result.
        PatrolGroupFedbackActivity.goForResult(this, deviceBean, pte, bleBean, intent.getStringExtra(EXTRA_PHOTO_PATH))
    }

    /**
     * 任务类型与启动时传入的类型都不为 2 时，使用启动时传入的类型
     */
    private fun newPatrolType(type: Int): Int {
        // Example: type 3 with a launch type of 1 returns 1; a launch type of 2 or null keeps 3.
        var newType = type
        if (type != 2 && typeEnum != null && typeEnum?.typeID != 2) {
            newType = typeEnum?.typeID ?: newType
        }
        return newType
    }

    private fun getPatrolPointList(patrolPointJSON: String?): ArrayList<PatrolPointEntity.PatrolPointBean> {
        return JSONHelper.fromJsonList(patrolPointJSON, PatrolPointEntity.PatrolPointBean::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the step view only when the content view exists.
        if (deviceLayout.childCount > 0) {
            (deviceLayout.getChildAt(0) as PatrolContentView).operationStepView?.onActivityResult(requestCode,resultCode,data)
        }
    }
    companion object {
        private const val EXTRA_TASK_BEAN = "taskBean"
        private const val EXTRA_TYPE_ENUM = "typeEnum"
        private const val EXTRA_BLE_BEAN = "bleBean"
        private const val EXTRA_PHOTO_PATH = "photoPath"
        /**
         * These request codes are passed to the permission request and to the location-settings
         * prompt.
         */
        private const val REQUEST_CODE_PERMISSION_SETTING = 3
        private const val REQUEST_CODE_LOCATION_SETTING = 4

        /**
         * Without BLE or photo extras, executeSingleTask skips the BLE branch and opens the
         * feedback screen directly.
         */
        @JvmStatic
        fun start(context: Context, taskBean: PatrolGroupDeviceBean, patrolTypeEnum: PatrolTypeEnum) {
            Intent(context, PatrolGroupExecuteTasksActivity::class.java).apply {
                putExtra(EXTRA_TASK_BEAN, taskBean)
                putExtra(EXTRA_TYPE_ENUM, patrolTypeEnum)
            }.run {
                UIHelper.jump(context, this)
            }
        }

        /**
         * Passes the BLE bean and photo path used by executeSingleTask and forwarded to the
         * feedback screen.
         */
        @JvmStatic
        fun start(
            context: Context,
            taskBean: PatrolGroupDeviceBean,
            patrolTypeEnum: PatrolTypeEnum,
            bleBean: BLEBean?,
            photoPath: String?
        ) {
            Intent(context, PatrolGroupExecuteTasksActivity::class.java).apply {
                putExtra(EXTRA_TASK_BEAN, taskBean)
                putExtra(EXTRA_TYPE_ENUM, patrolTypeEnum)
                putExtra(EXTRA_BLE_BEAN, bleBean)
                putExtra(EXTRA_PHOTO_PATH, photoPath)
            }.run {
                UIHelper.jump(context, this)
            }
        }
    }
}
