/*
 * Handles the reading form of a time-of-use meter from the PanelBean passed in the arguments.
 * initView shows the last readings and usages, and it hooks the four band inputs so that every
 * change runs readoutChanged. readoutChanged keeps the four usage fields and the
 * isCurrentUsageNormal flag current. commitData checks the form and builds a PanelFedBackJsonBean
 * from those fields. The right button sends that bean through commitNow (photo upload, then the
 * meter-data request) and the left button through commitLatter (local database). On supported
 * devices an infrared read fills the inputs instead of photos being taken, and isInfraredPanel
 * records this as the PDA flag.
 */
package com.braberel.manager.ui.panel

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.databinding.FragmentSpecialPanelFeedbackBinding
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.model.bean.PanelBean_Table
import com.braberel.manager.model.bean.PanelFedBackBean
import com.braberel.manager.ui.panel.api.PanelService
import com.braberel.manager.ui.panel.utils.MeterHelper
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DeviceUtils
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.GetLocationHelper
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.UIHelper
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.rscja.deviceapi.LedLight
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.iot.utils.InfraredHelper
import org.json.JSONArray
import java.util.HashMap

/**
 * Meter reading of a time-of-use meter (isPeakValley 1): the four band readings (尖 峰 平 谷) are
 * entered or read by infrared, each band's usage is worked out from its last reading and checked
 * against its last usage and the allowed range, and the reading is submitted now or saved for a
 * later upload. The counterpart of NormalPanelFeedBackFragment for PanelFeedBackActivity.
 */
class SpecialPanelFeedbackFragment : BaseBindingFragment<FragmentSpecialPanelFeedbackBinding>() {

    /**
     * Read from the arguments in initView, and each method returns early while it is null.
     * commitLatter changes it and hands it back to the activity.
     */
    var panelBean: PanelBean? = null
    /**
     * True when a saved reading is changed: inputs are prefilled, the later-upload button is
     * hidden, stored photos are read-only and no new photos are sent.
     */
    private var isEdit = false
    /**
     * True from the start of an infrared read until setErrorStatus; newJsonBean turns it into
     * isPDA "1" or "0".
     */
    private var isInfraredPanel = false
    /**
     * Decimals used by format for display; stays 2 unless initView derives another count from
     * backhaul.
     */
    private var floatNum = 2

    /**
     * Band usages as strings, "0" until readoutChanged first runs; totalUsage and newJsonBean read
     * them, so they hold the values from the last text change.
     */
    private var tipUsage = "0"
    private var peakUsage = "0"
    private var flatUsage = "0"
    private var valleyUsage = "0"
    private var isCurrentUsageNormal = true

    /**
     * Built on first use by its factory and shared by setUpPhotos and onActivityResult.
     */
    private val locationPermissionUtils by lazy(LocationPermissionUtilsFactory)

    override fun getLayoutResId(): Int = R.layout.fragment_special_panel_feedback

    override fun initView() {
        panelBean = arguments?.getSerializable("panelBean") as PanelBean?
        isEdit = arguments?.getBoolean(PanelFeedBackActivity.EXTRA_IS_EDIT) ?: false
        // Without a bean the form stays unset and the inputs get no watchers.
        val bean = panelBean ?: return
        // Must run before the format calls below, which round with floatNum.
        floatNum = decimalsOf(bean.backhaul)

        binding.inputPanelReadValue.setTitle("本期读数")
        binding.currentPanelRealValue.setTitle("本期用量")
        binding.lastPanelReadValue.setTitle("上期读数")
        binding.lastPanelRealValue.setTitle("上期用量")
        // A range of "20" shows as "20%"; a null range shows only the percent sign.
        binding.tvAbnormalSetting.text = String.format("%s%%", bean.range ?: "")

        binding.lastPanelReadValue.setContentOneValue(bean.lastReadingTime ?: getString(R.string.temporarily_no))
        binding.lastPanelReadValue.setSharpValue(format(bean.tipLastReading))
        binding.lastPanelReadValue.setPeakValue(format(bean.peakLastReading))
        binding.lastPanelReadValue.setShoulderValue(format(bean.flatLastReading))
        binding.lastPanelReadValue.setOffPeakValue(format(bean.valleyLastReading))

        binding.lastPanelRealValue.setContentOneValue(format(bean.lastUsage))
        binding.lastPanelRealValue.setSharpValue(format(bean.tipLastUsage))
        binding.lastPanelRealValue.setPeakValue(format(bean.peakLastUsage))
        binding.lastPanelRealValue.setShoulderValue(format(bean.flatLastUsage))
        binding.lastPanelRealValue.setOffPeakValue(format(bean.valleyLastUsage))

        // Whichever input changes, all four bands are recomputed, including when text is set by
        // code such as prefill or the infrared callbacks.
        inputViews().forEach {
            it?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    readoutChanged()
                }
            })
        }
        // Set after the watchers, so the usages of the saved readings are worked out at once.
        if (isEdit) {
            // Each setter fires its watcher, so readoutChanged runs once per prefilled band.
            binding.inputPanelReadValue.setSharpInputValue(format(bean.tipCurReading))
            binding.inputPanelReadValue.setPeakInputValue(format(bean.peakCurReading))
            binding.inputPanelReadValue.setShoulderInputValue(format(bean.flatCurReading))
            binding.inputPanelReadValue.setOffPeakInputValue(format(bean.valleyCurReading))
        }
        // Needed for a new reading, where nothing is set: the usage fields and flags get filled
        // from the empty inputs.
        readoutChanged()

        if (isEdit) {
            // The left button is the later-upload path, so editing can only submit now.
            binding.bottomBtn.setLeftButtonVisibility(View.GONE)
        }
        // Supported models get infrared in place of photos; commitData skips the photo check for
        // them in the same way.
        if (DeviceUtils.isSupportDeviceModels()) {
            binding.infraredBtn.visibility = View.VISIBLE
            binding.clPanelPhotoLayout.visibility = View.GONE
        } else {
            binding.infraredBtn.visibility = View.GONE
            setUpPhotos(bean)
        }
    }

    private fun setUpPhotos(bean: PanelBean) {
        if (isEdit) {
            // Edit mode shows the stored photos read-only.
            if (bean.meterImageList.isNullOrEmpty()) {
                binding.clPanelPhotoLayout.visibility = View.GONE
            } else {
                binding.clPanelPhotoLayout.visibility = View.VISIBLE
                binding.picShowView.visibility = View.VISIBLE
                binding.picView.visibility = View.GONE
                // Stored photos appear in a four-column grid, and a tap opens the viewer at that
                // position over the adapter's list.
                binding.picShowView.layoutManager = GridLayoutManager(requireContext(), 4)
                val photoShowAdapter = PhotoShowAdapter(requireContext(), 9, true)
                photoShowAdapter.setOnLookPhotoClickListener { position ->
                    DisplayActivity.start(requireContext(), position, photoShowAdapter.getPhotoDataList())
                }
                binding.picShowView.adapter = photoShowAdapter
                photoShowAdapter.setNewData(bean.meterImageList)
            }
        } else {
            binding.clPanelPhotoLayout.visibility = View.VISIBLE
            binding.picShowView.visibility = View.GONE
            binding.picView.setCameraAddMark(true)
            val locationHelper = GetLocationHelper()
            // A non-empty address is saved as the nearest location and used. A null location or an
            // empty address falls back to the last saved one.
            locationHelper.locationResult.observe(viewLifecycleOwner) { aMapLocation ->
                var curLocation = aMapLocation?.address ?: ""
                if (!TextUtils.isEmpty(curLocation)) {
                    LMManagerSharePref.putNearestLocation(curLocation)
                } else {
                    curLocation = LMManagerSharePref.getNearestLocation()
                }
                binding.picView.setLocationInfo(curLocation)
            }
            locationHelper.locationFailure.observe(viewLifecycleOwner) {
                // On failure the last saved address is stamped on the photos instead.
                binding.picView.setLocationInfo(LMManagerSharePref.getNearestLocation())
            }
            // Both observers are tied to the view lifecycle; results only arrive once
            // StartLocatingAction starts locating after the permission flow.
            locationPermissionUtils.requestLocationPermission(requireActivity(), StartLocatingAction(locationHelper))
        }
    }

    override fun initListener() {
        binding.bottomBtn.setLeftButtonClickListener {
            // Both buttons share commitData's checks: false leads to commitLatter, true to
            // commitNow.
            commitData(false)
        }
        binding.bottomBtn.setRightButtonClickListener {
            commitData(true)
        }
        binding.infraredBtn.setOnClickListener {
            readInfrared()
        }
    }

    /**
     * The order is tip, peak, flat, valley; readoutChanged, commitData and newJsonBean use indices
     * 0 to 3 in this order.
     */
    private fun inputViews(): List<EditText?> = listOf(
        binding.inputPanelReadValue.mSharpInputValueView,
        binding.inputPanelReadValue.mPeakInputValueView,
        binding.inputPanelReadValue.mShoulderInputValueView,
        binding.inputPanelReadValue.mOffPeakInputValueView
    )

    /**
     * A missing view or blank text gives "", which commitData treats as a missing reading.
     */
    private fun text(view: EditText?): String = view?.text?.toString()?.trim() ?: ""

    /**
     * "999.99" gives 2 decimals, "1000" or "1000.00" none; empty keeps 2.
     */
    private fun decimalsOf(backhaul: String?): Int {
        // Null or empty backhaul keeps 2 decimals; a value with no dot gives 0.
        if (backhaul.isNullOrEmpty() || !backhaul.contains(".")) {
            return if (backhaul.isNullOrEmpty()) 2 else 0
        }
        val fraction = backhaul.substringAfter(".")
        // "1000." has an empty fraction and gives 0; "12.50" gives 2 and "99.900" gives 3, because
        // trailing zeros count unless all digits are zero.
        return if (fraction.isEmpty() || fraction.all { it == '0' }) 0 else fraction.length
    }

    /**
     * Rounding and formatting to floatNum decimals happen in MeterHelper.
     */
    private fun format(value: String?): String = MeterHelper.formatCurrentUsage(floatNum, value)

    /**
     * Works out each band's usage from its reading and shows the usages, red where a band is out
     * of its allowed range.
     */
    private fun readoutChanged() {
        val bean = panelBean ?: return
        val inputs = inputViews()
        // Each band uses its own last reading but shares the meter's rate and backhaul.
        tipUsage = MeterHelper.calculateCurrentUsageByCurrentReading(text(inputs[0]), bean.tipLastReading, bean.rate, bean.backhaul)
        peakUsage = MeterHelper.calculateCurrentUsageByCurrentReading(text(inputs[1]), bean.peakLastReading, bean.rate, bean.backhaul)
        flatUsage = MeterHelper.calculateCurrentUsageByCurrentReading(text(inputs[2]), bean.flatLastReading, bean.rate, bean.backhaul)
        valleyUsage = MeterHelper.calculateCurrentUsageByCurrentReading(text(inputs[3]), bean.valleyLastReading, bean.rate, bean.backhaul)

        val tipNormal = MeterHelper.isCurrentUsageNormal(tipUsage, bean.tipLastUsage, bean.range)
        val peakNormal = MeterHelper.isCurrentUsageNormal(peakUsage, bean.peakLastUsage, bean.range)
        val flatNormal = MeterHelper.isCurrentUsageNormal(flatUsage, bean.flatLastUsage, bean.range)
        val valleyNormal = MeterHelper.isCurrentUsageNormal(valleyUsage, bean.valleyLastUsage, bean.range)
        // One abnormal band makes the whole reading abnormal: the total turns red and commitData
        // asks for confirmation.
        isCurrentUsageNormal = tipNormal && peakNormal && flatNormal && valleyNormal

        // The total is summed from the unrounded band usages and formatted afterwards.
        binding.currentPanelRealValue.setContentOneValue(format(totalUsage()), !isCurrentUsageNormal)
        binding.currentPanelRealValue.setSharpValue(format(tipUsage), !tipNormal)
        binding.currentPanelRealValue.setPeakValue(format(peakUsage), !peakNormal)
        binding.currentPanelRealValue.setShoulderValue(format(flatUsage), !flatNormal)
        binding.currentPanelRealValue.setOffPeakValue(format(valleyUsage), !valleyNormal)
        binding.inputPanelReadValue.setSharpInputValueIsAbnormal(!tipNormal)
        binding.inputPanelReadValue.setPeakInputValueIsAbnormal(!peakNormal)
        binding.inputPanelReadValue.setShoulderInputValueIsAbnormal(!flatNormal)
        binding.inputPanelReadValue.setOffPeakInputValueIsAbnormal(!valleyNormal)
    }

    private fun totalUsage(): String = MeterHelper.plusCurrentUsage(tipUsage, peakUsage, flatUsage, valleyUsage)

    private fun commitData(isNow: Boolean) {
        val bean = panelBean ?: return
        // A photo is required only for a new reading on a device without infrared, which is when
        // the photo picker is shown.
        if (!isEdit && !DeviceUtils.isSupportDeviceModels() && binding.picView.imagePaths.isEmpty()) {
            CustomToast.makeToast(requireContext(), "请上传抄表照片")
            return
        }
        val readings = inputViews().map { text(it) }
        // All four bands are required; one blank field stops the commit with a toast.
        if (readings.any { it.isEmpty() }) {
            CustomToast.makeToast(requireContext(), "请输入读数")
            return
        }
        // Without backhaul the ceiling is 99999.99. With backhaul "9999.99", a reading of "10000"
        // is rejected. An unparseable reading counts as 0, and an unparseable ceiling counts as no
        // limit.
        val maxReading = if (TextUtils.isEmpty(bean.backhaul)) "99999.99" else bean.backhaul
        if (readings.any { it.toFloatOrNull() ?: 0f > maxReading.toFloatOrNull() ?: Float.MAX_VALUE }) {
            CustomToast.makeToast(requireContext(), "超过仪表最大回程")
            return
        }
        // Built before any dialog so that the dialog actions commit this bean, with the usages
        // from the last text change.
        val jsonBean = newJsonBean(bean, readings)
        // Same band order as readings, so index i compares each band with its own last reading.
        val lastReadings = listOf(bean.tipLastReading, bean.peakLastReading, bean.flatLastReading, bean.valleyLastReading)
        // A band read lower than last time: confirm the meter went round, then commit.
        if (readings.indices.any { MeterHelper.isOverBackhaul(readings[it], lastReadings[it]) }) {
            DialogManager.showBuilder(requireContext(), "本期读数少于上期读数,是否确定仪表读数已回程?",
                View.OnClickListener(CommitDataEmptyClickA), View.OnClickListener(CommitDataToggleClickA(isNow, this, jsonBean)))
            return
        }
        // Reached only when no band is below its last reading, so this method shows at most one
        // dialog per tap.
        if (!isCurrentUsageNormal) {
            DialogManager.showBuilder(requireContext(), "", getString(R.string.meter_reading_commit_current_usage_abnormal_tip),
                View.OnClickListener(CommitDataToggleClickB(isNow, this, jsonBean)), "继续提交",
                View.OnClickListener(CommitDataEmptyClickB), "进行核实", true)
            return
        }
        // No rollover and no abnormal usage: commits straight away.
        if (isNow) commitNow(jsonBean) else commitLatter(jsonBean)
    }

    private fun newJsonBean(bean: PanelBean, readings: List<String>): PanelFedBackBean.PanelFedBackJsonBean {
        // Also written into panelBean, so commitLatter's database update and the bean returned to
        // the activity carry the same flag.
        val pda = if (isInfraredPanel) "1" else "0"
        bean.isPDA = pda
        val jsonBean = PanelFedBackBean.PanelFedBackJsonBean.newInstanse(bean, null, totalUsage(), isCurrentUsageNormal, isEdit)
        jsonBean.isPDA = pda
        // 1 marks the time-of-use form; the four band readings and usages below fill it.
        jsonBean.isPeakValley = 1
        jsonBean.tipCurReading = readings[0]
        jsonBean.peakCurReading = readings[1]
        jsonBean.flatCurReading = readings[2]
        jsonBean.valleyCurReading = readings[3]
        jsonBean.tipCurUsage = tipUsage
        jsonBean.peakCurUsage = peakUsage
        jsonBean.flatCurUsage = flatUsage
        jsonBean.valleyCurUsage = valleyUsage
        // Edit mode sends no new local photos, so commitNow takes the stored-photo branch.
        if (!isEdit) {
            jsonBean.localPanelPathList = binding.picView.imagePaths
        }
        return jsonBean
    }

    /**
     * Submits the reading now: photos are uploaded first, then CommitNowCallback stores the answer
     * and closes the screen.
     */
    fun commitNow(fedBackJsonBean: PanelFedBackBean.PanelFedBackJsonBean) {
        // Without a network only a toast shows, and no progress dialog opens.
        if (!NetUtils.hasNetwork(requireContext())) {
            CustomToast.netError(requireContext())
            return
        }
        ProgressDialogUtils.showProgress(requireContext())
        val params = fedBackJsonBean.addSpecialPanelFedBackParams()
        val localPaths = fedBackJsonBean.localPanelPathList
        if (localPaths.isNullOrEmpty()) {
            val stored = panelBean?.meterImageRelativeList
            // Edit mode resends the stored relative photo paths as a JSON array, so a list of
            // "a.jpg" becomes ["a.jpg"]. A new reading without photos sends "[]".
            params["meterImageListCombined"] = if (isEdit && stored != null) JSONArray(stored).toString() else "[]"
            submitData(fedBackJsonBean, params)
        } else {
            // The listener is given the same params map; a failed upload does not lead to
            // submitData.
            LMImageUploader.compressAndUpload(requireContext(), localPaths, "panellog",
                PanelImageUploadListener(params, { success -> if (success) submitData(fedBackJsonBean, params) }, this))
        }
    }

    private fun submitData(fedBackJsonBean: PanelFedBackBean.PanelFedBackJsonBean, params: HashMap<String, String>) {
        // The meter id is passed apart from the params map built by addSpecialPanelFedBackParams.
        val call = RetrofitManager.createService(PanelService::class.java).uploadMeterData(fedBackJsonBean.meterID, params)
        // Enqueued against this fragment; CommitNowCallback gets the fragment and the bean it
        // sent.
        AdvancedRetrofitHelper.enqueue(this, call, CommitNowCallback(this, fedBackJsonBean))
    }

    /**
     * Keeps the reading for a later upload and marks the meter as read locally (status 5).
     */
    fun commitLatter(fedBackJsonBean: PanelFedBackBean.PanelFedBackJsonBean) {
        val bean = panelBean ?: return
        try {
            val feedBackBean = PanelFedBackBean()
            // The whole JSON bean is stored as one Gson string in a new PanelFedBackBean row.
            feedBackBean.panelFedBackJson = Gson().toJson(fedBackJsonBean)
            LMmanagerApplication.dbUtils.save(feedBackBean)
            CustomToast.makeDataCommitToast(requireContext(), "仪表抄表", true)
            bean.meterStatus = 5
            // The in-memory bean is given the same values as the database row below, so the caller
            // receives the new reading.
            bean.curExpent = fedBackJsonBean.curExpend
            bean.tipCurReading = fedBackJsonBean.tipCurReading
            bean.peakCurReading = fedBackJsonBean.peakCurReading
            bean.flatCurReading = fedBackJsonBean.flatCurReading
            bean.valleyCurReading = fedBackJsonBean.valleyCurReading
            bean.tipCurUsage = fedBackJsonBean.tipCurUsage
            bean.peakCurUsage = fedBackJsonBean.peakCurUsage
            bean.flatCurUsage = fedBackJsonBean.flatCurUsage
            bean.valleyCurUsage = fedBackJsonBean.valleyCurUsage
            // Updates the row with the same meterID asynchronously, with the same fields as above
            // plus isPDA.
            SQLite.update(PanelBean::class.java)
                .set(PanelBean_Table.meterStatus.eq(5), PanelBean_Table.curExpent.eq(fedBackJsonBean.curExpend),
                    PanelBean_Table.isPDA.eq(fedBackJsonBean.isPDA),
                    PanelBean_Table.tipCurReading.eq(fedBackJsonBean.tipCurReading), PanelBean_Table.peakCurReading.eq(fedBackJsonBean.peakCurReading),
                    PanelBean_Table.flatCurReading.eq(fedBackJsonBean.flatCurReading), PanelBean_Table.valleyCurReading.eq(fedBackJsonBean.valleyCurReading),
                    PanelBean_Table.tipCurUsage.eq(fedBackJsonBean.tipCurUsage), PanelBean_Table.peakCurUsage.eq(fedBackJsonBean.peakCurUsage),
                    PanelBean_Table.flatCurUsage.eq(fedBackJsonBean.flatCurUsage), PanelBean_Table.valleyCurUsage.eq(fedBackJsonBean.valleyCurUsage))
                .where(PanelBean_Table.meterID.eq(bean.meterID)).async().execute()
            (activity as PanelFeedBackActivity?)?.apply {
                // Returns the changed bean under the "panelBean" key with RESULT_OK, then closes
                // the screen.
                setResult(Activity.RESULT_OK, Intent().putExtra("panelBean", bean))
                UIHelper.finish(this)
            }
        } catch (e: Exception) {
            // Any exception while saving shows the failure toast and leaves the form open.
            e.printStackTrace()
            CustomToast.makeDataCommitToast(requireContext(), "仪表抄表", false)
        }
    }

    /**
     * Reads the four bands by infrared; the inputs are locked while reading.
     */
    private fun readInfrared() {
        val bean = panelBean
        if (bean == null || TextUtils.isEmpty(bean.panelSerialNum)) {
            CustomToast.makeToast(requireContext(), "仪表表号不存在")
            return
        }
        // The LED is switched on for the read; the success, fail, other-error, exception and
        // cancel paths each close it.
        LedLight.getInstance().open()
        // Cancelling the progress dialog stops the read, turns the LED off and unlocks the inputs.
        ProgressDialogUtils.showProgress(requireContext(), "抄表中...").setOnCancelListener {
            InfraredHelper.cancelRead()
            LedLight.getInstance().close()
            setErrorStatus()
        }
        isInfraredPanel = true
        // The inputs are locked against typing, but the band callbacks still set their text, and
        // each set runs readoutChanged.
        inputViews().forEach { it?.isEnabled = false }
        var serial = bean.panelSerialNum
        // "AB-1234" keeps the part after the last dash, "1234", and padding turns it into
        // "000000001234".
        if (serial.contains("-")) {
            serial = serial.split("-").last().trim()
        }
        if (serial.length < 12) {
            serial = serial.padStart(12, '0')
        }
        try {
            InfraredHelper.read(serial, object : InfraredHelper.InfraredCallback {
                override fun readSuccess() {
                    // Success unlocks the inputs but leaves isInfraredPanel true, so the reading
                    // is sent as PDA "1" even if a band is typed over later.
                    inputViews().forEach { it?.isEnabled = true }
                    LedLight.getInstance().close()
                    ProgressDialogUtils.cancelProgress()
                }

                override fun readFail() {
                    LedLight.getInstance().close()
                    ProgressDialogUtils.cancelProgress()
                    setErrorStatus()
                    CustomToast.makeToast(requireContext(), "抄表失败，数据无法读取，请重新抄表")
                }

                override fun readSharpValue(sharpValue: String?) {
                    binding.inputPanelReadValue.setSharpInputValue(sharpValue)
                }

                override fun readPeakValue(peakValue: String?) {
                    binding.inputPanelReadValue.setPeakInputValue(peakValue)
                }

                override fun readShoulderValue(shoulderValue: String?) {
                    binding.inputPanelReadValue.setShoulderInputValue(shoulderValue)
                }

                override fun readOffPeakValue(offPeakValue: String?) {
                    binding.inputPanelReadValue.setOffPeakInputValue(offPeakValue)
                }

                // The meter's total is ignored; totalUsage sums the four bands instead.
                override fun readTotalValue(totalValue: String?) {}

                // Same cleanup as readFail but with no toast.
                override fun otherError() {
                    LedLight.getInstance().close()
                    ProgressDialogUtils.cancelProgress()
                    setErrorStatus()
                }
            })
        } catch (e: Exception) {
            // An exception from starting the read gets the same cleanup, and its message is shown.
            LedLight.getInstance().close()
            ProgressDialogUtils.cancelProgress()
            setErrorStatus()
            CustomToast.makeToast(requireContext(), e.message)
        }
    }

    private fun setErrorStatus() {
        // Clearing the flag makes the next commit count as a hand-typed reading, with PDA "0".
        isInfraredPanel = false
        inputViews().forEach { it?.isEnabled = true }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 41 and 48 belong to the location permission flow.
        if (requestCode != 41 && requestCode != 48) {
            // All other request codes go to the photo picker view.
            binding.picView.onActivityResult(requestCode, resultCode, data)
        } else {
            locationPermissionUtils.onActivityResult(requestCode, resultCode, data)
        }
    }
}
