/*
 * Loads the stored row for the task in the launch intent, stamps it with the current time as its
 * start time, and binds it to the screen through one PatrolContentView that holds the step inputs.
 * Tapping the complete button saves the steps, checks their content and location, may open a
 * Bluetooth connection whose outcome is broadcast, and then starts the feedback screen for a
 * result. State shared by these steps is the loaded patrolDeviceBean. It stays null until the
 * database query returns, and the complete button gets its listener only after that. Either an
 * RxBus status event for this task or an OK result from the feedback screen closes the activity
 * with RESULT_OK.
 */
package com.braberel.manager.ui.patrol

import android.app.Activity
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
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum
import com.braberel.manager.ui.patrol.event.PatrolTaskStatusChangedEvent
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
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.and
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.rx2.language.RXSQLite
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.clickWithTrigger
import kotlinx.android.synthetic.main.activity_patrol_group_execute_tasks.*

/**
 * Carries out the patrol task of one device: its plan date, patrol method, charger, place, check
 * points and operation steps (kept in the stored task as they are filled in), then opens
 * PatrolFedbackActivity to finish it. The single-device counterpart of
 * PatrolGroupExecuteTasksActivity, on the same screen layout. Answers RESULT_OK once the task was
 * fed back.
 */
class PatrolExecuteTasksActivity : BaseTitleLoadViewActivity() {
    // The stored row loaded in onSingleTask. It is null until that query returns, so
    // saveStepDataToLocal and the status subscription read it only through ?. or run.
    private var patrolDeviceBean: PatrolDeviceBean? = null
    // Set in the time callback just before onSingleTask is called from that same callback, so the
    // query result finds it already assigned.
    private var mStartTime: String? = null

    // Launch type read lazily from the intent. It is null when the screen was started without
    // EXTRA_TYPE_ENUM. newPatrolType compares it with the stored type.
    private val typeEnum by lazy {
        intent.getSerializableExtra(EXTRA_TYPE_ENUM) as PatrolTypeEnum?
    }

    override fun barLeftBack(): Boolean {
        return false
    }

    // Routes the title bar's back button through onBackPressed, so step data is saved on that path
    // too.
    override fun barLeftOnClick() {
        onBackPressed()
    }

    // Step data is written to the database before leaving, so whatever was entered survives a back
    // press.
    override fun onBackPressed() {
        saveStepDataToLocal()
        super.onBackPressed()
    }

    // Reads the step inputs from the content view, keeps them on the bean as JSON and saves the
    // whole row. It returns the steps it read, or an empty list when no row is loaded or the view
    // gives no data. The row is saved even when no step data was read.
    private fun saveStepDataToLocal(): MutableList<OperationStepDetailBean> {
        val list = mutableListOf<OperationStepDetailBean>()
        patrolDeviceBean?.run bean@{
            if (deviceLayout.childCount > 0) {
                (deviceLayout.getChildAt(0) as PatrolContentView?)?.operationStepView?.getCurrentWriteData()?.let {
                    list.addAll(it)
                    // upDatePatrolUI rebuilds the steps from stepListJSON, so storing the inputs
                    // here lets them reappear when the task is opened again.
                    stepListJSON = Gson().toJson(it)
                }
            }
            // A DBFlow model save updates the row if it exists and inserts it otherwise.
            FlowManager.getModelAdapter(PatrolDeviceBean::class.java).save(this@bean)
        }
        return list
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_patrol_group_execute_tasks
    }

    override fun setContent() {
        showLoading()
        // The task is loaded once the current time arrives, so the stored row is stamped with it
        // as its start time.
        SystemTimeUtils.getTimeNow(mContext) { time ->
            mStartTime = time
            misLoading()
            (intent.getSerializableExtra(EXTRA_TASK_BEAN) as? PatrolDeviceBean)?.let {
                // Reached only when the task extra is a PatrolDeviceBean. Otherwise no row is
                // loaded and the complete button never gets a listener.
                onSingleTask(it)
            }
        }

        // Delivered on the main thread. An event's patrolIdList can name several tasks, so this
        // screen reacts only when this task's patrolID is in it and the status matches.
        compositeDisposable.add(RxBus.getInstance().toObservable(PatrolTaskStatusChangedEvent::class.java)
            .observeOn(mainThread)
            .subscribe {
                // Uploaded (2) or saved offline (5): this task is done here.
                if ((it.status == 2 || it.status == 5) && it.patrolIdList.contains(patrolDeviceBean?.patrolID)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    // Runs the lookup by current community and patrolID on the io thread, then binds the result on
    // the main thread. The subscription goes into compositeDisposable with the status listener.
    private fun onSingleTask(bean: PatrolDeviceBean) {
        // The stored row for this community and patrolID replaces the intent bean, so saved step
        // data is picked up.
        val query = SQLite.select()
            .from(PatrolDeviceBean::class)
            .where(PatrolDeviceBean_Table.communityId.eq(LoginInfoManager.getCurrentCommunityId()))
            .and(PatrolDeviceBean_Table.patrolID.eq(bean.patrolID))
        val disposable = RXSQLite.rx(query)
            .querySingle()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe { device ->
                device.startTime = mStartTime
                // The start time is saved to the row at once, and it is replaced each time this
                // screen loads the task.
                FlowManager.getModelAdapter(PatrolDeviceBean::class.java).save(device)
                this.patrolDeviceBean = device
                // upDatePatrolUI reads this field, so the field must be assigned first.
                upDatePatrolUI()
            }
        compositeDisposable.add(disposable)
    }

    // Binds the loaded row to the screen. It adjusts the row's patrol type, fills key points from
    // JSON when they are empty, and rebuilds the content view from stepListJSON. It does nothing
    // while no row is loaded.
    private fun upDatePatrolUI() {
        patrolDeviceBean?.run {
            // Writes the adjusted type back onto the bean, so executeSingleTask and the next save
            // carry it.
            patrolType = newPatrolType(patrolType)
            // Key points are parsed from patrolPointJSON only when the list is null or empty, so a
            // list that is already set is kept.
            if (keyPointList.isNullOrEmpty()) {
                keyPointList = getPatrolPointList(patrolPointJSON)
            }

            updateTitle(name ?: "")
            patrolDateView.text = patrolDate ?: ""
            patrolMethodView.text = PatrolTypeEnum.getTypeValue(patrolType)
            var charger = chargerUserName
            val mobile = chargerUserMobile
            if (charger.isNullOrEmpty()) {
                charger = mContext.getString(R.string.temporarily_no)
            }
            if (mobile.isNullOrEmpty()) {
                deviceChargerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                deviceChargerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0)
                // For example, an empty charger name with a mobile number shows the placeholder
                // string followed by the number in parentheses. With no mobile, the phone icon is
                // cleared and no call handler is set here.
                charger = "$charger($mobile)"
                deviceChargerView.clickWithTrigger {
                    // The mobile is read again from the bean at click time.
                    val callNumber = chargerUserMobile
                    if (!callNumber.isNullOrEmpty()) {
                        DialogManager.sendCall(this@PatrolExecuteTasksActivity, callNumber)
                    }
                }
            }
            deviceChargerView.text = charger
            cm_address.setRightInfoTV(address)
            // The old content is removed first, so deviceLayout holds only this PatrolContentView.
            // saveStepDataToLocal and onActivityResult both read it as child 0.
            deviceLayout.removeAllViews()
            val contentView = PatrolContentView(mContext)
            contentView.setPatrolContentView(this)
            val list = JSONHelper.fromJsonList(stepListJSON, OperationStepDetailBean::class.java)
            contentView.setUpStepUi(list)
            if (list.isNotEmpty()) {
                contentView.getLocationInfo()
            }
            deviceLayout.addView(contentView)
            // The listener is set again on every bind and completes the currently bound bean.
            completeButton.setButtonClickListener {
                executeSingleTask(this)
            }
        }
    }

    // Completes the task. It saves and checks the steps, then either waits on permission or
    // location settings or goes on to the feedback screen. The Bluetooth connection only
    // broadcasts its outcome and does not hold back the feedback screen.
    private fun executeSingleTask(deviceBean: PatrolDeviceBean) {
        val bleBean = intent.getSerializableExtra(EXTRA_BLE_BEAN) as BLEBean?
        val pte = PatrolTypeEnum().apply {
            // pte starts with the bean's adjusted type. The Bluetooth callbacks later overwrite
            // typeID on this same object before broadcasting it.
            typeID = deviceBean.patrolType
        }

        // Steps are saved before validation, so input is kept even when a check fails.
        val stepDetailBeanList = saveStepDataToLocal()
        // Content is checked before location. Either check failing stops here, after the steps
        // have already been saved.
        if (!UpLoadStepPicUtils.judgeStepContent(mContext, stepDetailBeanList)) return
        if (!UpLoadStepPicUtils.judgeLocationRight(mContext, stepDetailBeanList)) return

        // QR-code patrols and launches without a BLE bean skip the Bluetooth path.
        if (pte.typeID != 2 && bleBean != null && BluetoothHelper.isLocationEnabled(this)) {
            // Without location permission, the permission is requested and this method runs again
            // from its callback with the same bean. Saving and both checks are then repeated.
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
            // One broadcast intent is shared by both connection callbacks and carries pte under
            // "type".
            val intent = Intent()
            intent.action = "com.braberel.manager.BLE"
            // With Bluetooth off, nothing is connected or broadcast, but control still reaches the
            // feedback screen below.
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
            // Location services are off on the Bluetooth path, so the settings dialog is shown and
            // the feedback screen is not opened. Its result code is not REQUEST_CODE_FED_BACK, so
            // onActivityResult forwards it to the step view.
            BluetoothHelper.showNeedLocationServiceEnabledDialog(this, REQUEST_CODE_LOCATION_SETTING)
            return
        }

        // Reached for QR-code patrols, for launches without a BLE bean, and for the Bluetooth path
        // once permission is held. The photo path from the launch intent is passed on unchanged.
        PatrolFedbackActivity.goForResult(this, deviceBean, pte, bleBean, intent.getStringExtra(EXTRA_PHOTO_PATH), REQUEST_CODE_FED_BACK)
    }

    /**
     * When neither the task's type nor the launch type is 2 (QR code), the launch type is used.
     */
    private fun newPatrolType(type: Int): Int {
        var newType = type
        // For example, stored 1 with launch 3 gives 3. Stored 2, or launch 2, keeps the stored
        // value, and so does a missing launch type.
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
        if (requestCode == REQUEST_CODE_FED_BACK) {
            // A feedback result other than OK leaves this screen open, so the task can be
            // completed again.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            return
        }
        // Other results belong to the step view, which started those requests.
        if (deviceLayout.childCount > 0) {
            (deviceLayout.getChildAt(0) as PatrolContentView).operationStepView?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val EXTRA_TASK_BEAN = "taskBean"
        private const val EXTRA_TYPE_ENUM = "typeEnum"
        private const val EXTRA_BLE_BEAN = "bleBean"
        private const val EXTRA_PHOTO_PATH = "photoPath"
        /**
         * Only REQUEST_CODE_FED_BACK is handled in this activity. Results under any other code go
         * to the step view.
         */
        private const val REQUEST_CODE_PERMISSION_SETTING = 3
        private const val REQUEST_CODE_LOCATION_SETTING = 4
        private const val REQUEST_CODE_FED_BACK = 5

        /**
         * The extra keys are private, so every launch builds its data here. The two shorter entry
         * points pass no BLE bean or photo path, so those launches never take the Bluetooth path
         * in executeSingleTask.
         */
        private fun newIntent(context: Context, taskBean: PatrolDeviceBean, patrolTypeEnum: PatrolTypeEnum,
                              bleBean: BLEBean?, photoPath: String?): Intent {
            return Intent(context, PatrolExecuteTasksActivity::class.java).apply {
                putExtra(EXTRA_TASK_BEAN, taskBean)
                putExtra(EXTRA_TYPE_ENUM, patrolTypeEnum)
                putExtra(EXTRA_BLE_BEAN, bleBean)
                putExtra(EXTRA_PHOTO_PATH, photoPath)
            }
        }

        @JvmStatic
        fun start(context: Context, taskBean: PatrolDeviceBean, patrolTypeEnum: PatrolTypeEnum) {
            // Started without a request code, so no caller receives the RESULT_OK this screen
            // sets.
            UIHelper.jump(context, newIntent(context, taskBean, patrolTypeEnum, null, null))
        }

        @JvmStatic
        fun startForResult(context: Context, taskBean: PatrolDeviceBean, patrolTypeEnum: PatrolTypeEnum, requestCode: Int) {
            UIHelper.jumpForResult(context, newIntent(context, taskBean, patrolTypeEnum, null, null), requestCode)
        }

        @JvmStatic
        fun startForResult(
            context: Context,
            taskBean: PatrolDeviceBean,
            patrolTypeEnum: PatrolTypeEnum,
            bleBean: BLEBean?,
            photoPath: String?,
            requestCode: Int
        ) {
            UIHelper.jumpForResult(context, newIntent(context, taskBean, patrolTypeEnum, bleBean, photoPath), requestCode)
        }
    }
}
