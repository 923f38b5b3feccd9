/*
 * Builds a vertical list of inspection step rows from OperationStepDetailBean data, inflating one
 * layout per stepStandard type, and copies what the user enters back into the same beans.
 * setStepListData builds editable or read-only rows, while setPreviewStepListData shows only each
 * row's number, title and description. Photo, signature and location rows open other screens or
 * start the location helper. Their results come back through onActivityResult, whose request code
 * carries the row index, or through the location observers, which use mCurrentLocation and
 * isPhotoLocation to pick where a result goes. getCurrentWriteData then reads the widgets into the
 * beans and returns the list that was set.
 */
package com.braberel.manager.view

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.imageeditor.EditImagePagerActivity
import com.amap.api.location.AMapLocation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kernal.passportreader.sdk.ThreadManager
import com.braberel.manager.R
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.ui.common.SignatureActivity
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.GetLocationHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.supportManager
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.safe
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import java.io.IOException
import java.util.Calendar
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import me.iwf.photopicker.utils.ImageCaptureManager
import uama.hangzhou.image.album.Matisse

/**
 * 运维巡检 步骤信息展示 View
 */
class OperationStepView : LinearLayout {

    //图片地址前缀
    private var mHostId: String? = null
    //选择或编辑图片前的点击监听
    internal var mListener: (() -> Unit)? = null

    //是否添加水印
    private var mPhotoAddMark: Boolean = false
    //选择图片的最大张数
    private var mPhotoMaxCount: Int = 9

    /**
     * Records whether the most recent photo request went to the camera or the gallery.
     * onActivityResult reads it to decide whether the photo path comes from captureManager or from
     * the returned Intent, so only the picker opened last decides how the next result is read.
     */
    private var isOnlyCamera: Boolean = false
    /**
     * Set by startLocation. When true, a location result is kept in mLocationInfo for watermarks;
     * when false, it is written into the row at mCurrentLocation.
     */
    internal var isPhotoLocation: Boolean = false

    /**
     * Container that receives one inflated row per step; it is emptied each time a step list is
     * set.
     */
    private var mStepListView: LinearLayout? = null
    //添加报修按钮
    private var mAddReportBtn: Button? = null

    /**
     * Inflated row views in the order they were added. Request-code decoding in onActivityResult
     * and the reads in getCurrentWriteData look rows up by position in this list.
     */
    internal val mStepViewList: MutableList<View> = ArrayList()
    /**
     * Location results keyed by row index, filled by the location observer and read for type 2
     * steps in getCurrentWriteData; a missing key means the user never located that row.
     */
    internal val locationMap: HashMap<Int, AMapLocation?> = HashMap()
    /**
     * Index of the row whose location button was pressed last; -1 means none. Both observers check
     * it against mStepViewList bounds before writing, so a result arriving after a reset to -1 is
     * dropped.
     */
    internal var mCurrentLocation: Int = -1

    /**
     * The bean list last passed in. getCurrentWriteData edits these beans in place and returns
     * this same list.
     */
    private var mStepDataList: List<OperationStepDetailBean>? = null

    /**
     * Created only on first use. It supplies the file path of a camera shot, which
     * onActivityResult reads back after the camera returns.
     */
    private val captureManager: ImageCaptureManager by lazy {
        ImageCaptureManager(context)
    }
    /**
     * Built on the first startLocation call. It observes with the host activity as lifecycle
     * owner, so the context must be a FragmentActivity or the cast throws.
     */
    private val getLocationHelper: GetLocationHelper by lazy {
        val helper = GetLocationHelper()
        helper.locationResult.observe(context as FragmentActivity) {
            // For a photo location the address goes into mLocationInfo and is also saved as the
            // nearest location. When it comes back empty, the saved nearest location is used
            // instead.
            if (isPhotoLocation) {
                mLocationInfo = it?.address.safe()
                if (!TextUtils.isEmpty(mLocationInfo)) {
                    LMManagerSharePref.putNearestLocation(mLocationInfo)
                } else {
                    mLocationInfo = LMManagerSharePref.getNearestLocation()
                }
            } else {
                // For a row location, the row's address label is filled, its button changes to the
                // retry text, and the raw result is kept in locationMap for getCurrentWriteData.
                if (mCurrentLocation > -1 && mCurrentLocation < mStepViewList.size) {
                    val stepView = mStepViewList[mCurrentLocation]
                    stepView.findViewById<TextView>(R.id.tv_location).text = context.getString(R.string.restart_location)
                    stepView.findViewById<TextView>(R.id.tv_address).text = it?.address.safe()
                    locationMap[mCurrentLocation] = it
                }
            }
        }
        // On failure, a photo location falls back to the saved nearest address. A row location
        // shows a failure message but leaves locationMap unchanged, so any earlier result for that
        // row is kept.
        helper.locationFailure.observe(context as FragmentActivity) {
            if (isPhotoLocation) {
                mLocationInfo = LMManagerSharePref.getNearestLocation()
            } else {
                if (mCurrentLocation > -1 && mCurrentLocation < mStepViewList.size) {
                    val stepView = mStepViewList[mCurrentLocation]
                    stepView.findViewById<TextView>(R.id.tv_location).text = context.getString(R.string.restart_location)
                    stepView.findViewById<TextView>(R.id.tv_address).text = "获取定位失败"
                }
            }
        }
        helper
    }
    /**
     * Address text stamped on watermarked photos; filled by the observers, by the
     * permission-denied path, or at watermark time from the saved nearest location.
     */
    internal var mLocationInfo: String = ""

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Reads the view's XML attributes, recycles the TypedArray before inflating, and then sets up
     * the header. The title falls back to the operation_step string through safe. The step
     * indicator and its line are shown or hidden together, and the title's left padding is 10dp
     * when the indicator shows, otherwise 15dp.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OperationStepView, defStyleAttr, 0)
        val headerBackgroundColor = typedArray.getColor(R.styleable.OperationStepView_step_header_background, ContextCompat.getColor(context, R.color.visit_result_title_back))
        val title = typedArray.getString(R.styleable.OperationStepView_step_title)
        val isShowAddReportBtn = typedArray.getBoolean(R.styleable.OperationStepView_step_add_report_show, false)
        val isShowStepIndicator = typedArray.getBoolean(R.styleable.OperationStepView_step_indicator_show, false)
        // Both photo settings are read once here. Changing them later has no effect on rows that
        // are already built, because each photo adapter receives mPhotoMaxCount when it is
        // created.
        mPhotoAddMark = typedArray.getBoolean(R.styleable.OperationStepView_step_add_photo_mark, false)
        mPhotoMaxCount = typedArray.getInteger(R.styleable.OperationStepView_step_add_photo_max, 9)
        typedArray.recycle()

        LayoutInflater.from(context).inflate(R.layout.layout_operation_step, this, true)
        mStepListView = findViewById(R.id.ll_step)
        mAddReportBtn = findViewById(R.id.btn_add_report)

        val stepIndicatorView = findViewById<View>(R.id.view_indicator)
        val stepIndicatorLine = findViewById<View>(R.id.view_line)
        stepIndicatorView.visibility = if (isShowStepIndicator) View.VISIBLE else View.GONE
        stepIndicatorLine.visibility = if (isShowStepIndicator) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tv_title).apply {
            text = title.safe(resources.getString(R.string.operation_step))
            setBackgroundColor(headerBackgroundColor)
            setPadding(DisplayUtil.dip2px(context, if (isShowStepIndicator) 10f else 15f), 0, DisplayUtil.dip2px(context, 15f), 0)
        }

        mAddReportBtn?.visibility = if (isShowAddReportBtn == false) View.GONE else View.VISIBLE
    }

    /**
     * 设置添加报修按钮的点击事件
     */
    fun setOnReportBtnClickListener(listener: (() -> Unit)?) {
        // The handler replaces any earlier one on the button. Passing null leaves a click handler
        // that does nothing.
        mAddReportBtn?.clickWithTrigger {
            listener?.invoke()
        }
    }

    /**
     * 初始化宿主id
     */
    fun setPicHostId(hostId: String) {
        // Prefix joined in front of each stored photo name by initStepPicView. Call this before
        // setting the step list, because rows built earlier keep paths without the prefix.
        mHostId = hostId
    }

    /**
     * 设置步骤列表数据,用于预览
     */
    fun setPreviewStepListData(stepList: List<OperationStepDetailBean>) {
        // Clears rows, stored locations and the active location index so that indexes from an
        // earlier list cannot point into the new one.
        mStepListView?.removeAllViews()
        mStepViewList.clear()
        locationMap.clear()
        mCurrentLocation = -1
        mStepDataList = stepList

        // Each type inflates the same layout that setStepListData uses but hides its input
        // widgets. A stepStandard with no branch here leaves stepView null, and that step gets no
        // row.
        stepList.forEachIndexed { index, operationStepDetailBean ->
            val stepType = operationStepDetailBean.stepStandard
            var stepView: View? = null
            when (stepType) {
                0 -> { //打Y不上传图片
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_1, null)
                    stepView?.findViewById<CheckBox>(R.id.cb_check)?.visibility = View.INVISIBLE
                }
                1, 11 -> { //必须上传图片、仅支持拍照上传
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_2, null)
                    stepView?.findViewById<ImageView>(R.id.iv_add_camera_icon)?.visibility = View.GONE
                    stepView?.findViewById<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                }
                2 -> { //当前位置
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_3, null)
                    stepView?.findViewById<TextView>(R.id.tv_address)?.visibility = View.GONE
                    stepView?.findViewById<TextView>(R.id.tv_location)?.visibility = View.GONE
                }
                3 -> { //文本框
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_4, null)
                    stepView?.findViewById<EditText>(R.id.et_content)?.visibility = View.GONE
                    stepView?.findViewById<TextView>(R.id.tv_desc)?.visibility = View.GONE
                }
                4 -> { //是否选择框
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_5, null)
                    stepView?.findViewById<View>(R.id.rg_select)?.visibility = View.INVISIBLE
                }
                6, 7 -> { //单选、多选
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_6, null)
                    stepView?.findViewById<TextView>(R.id.tv_select)?.visibility = View.GONE
                }
                8 -> { //数字框
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_7, null)
                    stepView?.findViewById<EditText>(R.id.et_content)?.visibility = View.GONE
                    stepView?.findViewById<TextView>(R.id.tv_desc)?.visibility = View.GONE
                }
                10 -> { //日期选择
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_8, null)
                    stepView?.findViewById<TextView>(R.id.tv_select)?.visibility = View.GONE
                }
                12 -> { //手写签名
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_9, null)
                    stepView?.findViewById<TextView>(R.id.tv_signature)?.visibility = View.GONE
                    stepView?.findViewById<ImageView>(R.id.iv_signature)?.visibility = View.GONE
                }
            }

            // Rows are numbered from 1 using the step's position in stepList.
            if (stepView != null) {
                stepView.findViewById<TextView>(R.id.tv_step_number).text = (index + 1).toString()

                //拼接必填标识
                val importantTag = resources.getString(R.string.step_important)
                // For required steps the required tag is appended to the name. The spans below
                // colour and size only that tag: with a 10-character name they cover index 10 to
                // the end of the title.
                val stepTitle =
                        when {
                            operationStepDetailBean.required != null && operationStepDetailBean.required == 1 -> {
                                operationStepDetailBean.stepName.safe() + importantTag
                            }
                            else -> {
                                operationStepDetailBean.stepName.safe()
                            }
                        }
                val ssb = SpannableString(stepTitle)
                if (operationStepDetailBean.required != null && operationStepDetailBean.required == 1) {
                    ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_red)), operationStepDetailBean.stepName.safe().length, stepTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(AbsoluteSizeSpan(Utils.dpToPx(context, 12f)), operationStepDetailBean.stepName.safe().length, stepTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                stepView.findViewById<TextView>(R.id.tv_step_title).text = ssb
                stepView.findViewById<TextView>(R.id.tv_content).text = operationStepDetailBean.stepDesc
                mStepViewList.add(stepView)
                // The first row gets a 15dp top margin and the others 20dp; only the last row gets
                // a 15dp bottom margin. A single-step list therefore gets 15dp on both sides.
                mStepListView?.addView(stepView, getLayoutParams(if (index == 0) 15f else 20f, if (index == stepList.size - 1) 15f else 0f))
            }
        }
    }

    /**
     * 设置步骤列表数据
     */
    fun setStepListData(stepList: List<OperationStepDetailBean>, isOnlyShow: Boolean = false) {
        // Same reset as the preview builder, so every index-keyed field starts empty for the new
        // list.
        mStepListView?.removeAllViews()
        mStepViewList.clear()
        locationMap.clear()
        mCurrentLocation = -1
        mStepDataList = stepList

        // Each recognised stepStandard inflates its own layout and binds bean.result. With
        // isOnlyShow, input widgets are hidden or disabled and read-only labels show the stored
        // value instead.
        stepList.forEachIndexed { index, operationStepDetailBean ->
            val stepType = operationStepDetailBean.stepStandard
            var stepView: View? = null
            when (stepType) {
                0 -> { //打Y不上传图片
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_1, null)
                    val checkBox = stepView?.findViewById<CheckBox>(R.id.cb_check)
                    // In read-only mode the checkbox cannot be clicked and only appears, with a
                    // fixed checked drawable, when finished is 1. Otherwise the not-handled label
                    // shows in its place.
                    checkBox?.isClickable = !isOnlyShow
                    if (isOnlyShow) {
                        checkBox?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_click, 0, 0, 0)
                        checkBox?.setTextColor(ContextCompat.getColor(context, R.color.main_tint_blue))
                        checkBox?.visibility = if (operationStepDetailBean.finished == 1) View.VISIBLE else View.INVISIBLE
                        stepView?.findViewById<TextView>(R.id.tv_un_disposed)?.visibility = if (operationStepDetailBean.finished == 1) View.GONE else View.VISIBLE
                    } else {
                        checkBox?.isChecked = operationStepDetailBean.finished == 1
                    }
                }
                1, 11 -> { //必须上传图片、仅支持拍照上传
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_2, null)
                    // Photo rows get their grid and add button from initStepPicView. Type 11
                    // differs from type 1 only through onlySupportCamera, which sends the add
                    // button straight to the camera.
                    initStepPicView(stepView, operationStepDetailBean.result, index, isOnlyShow, operationStepDetailBean.onlySupportCamera())
                }
                2 -> { //当前位置
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_3, null)
                    // Shows the stored address. The button reads "get location" when no result
                    // exists and "relocate" when one does, and it is hidden in read-only mode.
                    stepView?.findViewById<TextView>(R.id.tv_address)?.text = operationStepDetailBean.result
                    stepView?.findViewById<TextView>(R.id.tv_location)?.let { tv_location ->
                        tv_location.text = context.getString(if (TextUtils.isEmpty(operationStepDetailBean.result)) R.string.get_location else R.string.restart_location)
                        tv_location.visibility = if (isOnlyShow) View.GONE else View.VISIBLE
                        initStepViewLocation(tv_location, index)
                    }
                }
                3 -> { //文本框
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_4, null)
                    // The editable field and the read-only label both receive the result. Only one
                    // of them is visible, and the label stays hidden in read-only mode when the
                    // result is empty.
                    stepView?.findViewById<EditText>(R.id.et_content)?.apply {
                        setText(operationStepDetailBean.result)
                        visibility = if (isOnlyShow) View.GONE else View.VISIBLE
                    }
                    stepView?.findViewById<TextView>(R.id.tv_desc)?.apply {
                        text = operationStepDetailBean.result
                        visibility = if (isOnlyShow) {
                            if (TextUtils.isEmpty(operationStepDetailBean.result)) View.GONE else View.VISIBLE
                        } else View.GONE
                    }
                }
                4 -> { //是否选择框
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_5, null)
                    // Result "0" checks No and "1" checks Yes; any other value leaves both
                    // unchecked.
                    if (operationStepDetailBean.result == "0") {
                        stepView?.findViewById<RadioButton>(R.id.rb_no)?.isChecked = true
                    }
                    if (operationStepDetailBean.result == "1") {
                        stepView?.findViewById<RadioButton>(R.id.rb_yes)?.isChecked = true
                    }
                    stepView?.findViewById<RadioGroup>(R.id.rg_select)?.visibility = if (isOnlyShow) View.INVISIBLE else View.VISIBLE
                    stepView?.findViewById<TextView>(R.id.tvSelectResult)?.apply {
                        // In read-only mode, finished 1 shows the result as a label: "是" for "1"
                        // and "否" for anything else. finished 0 shows the not-handled label
                        // instead. Any other finished value shows neither.
                        visibility = if (isOnlyShow && operationStepDetailBean.finished == 1) View.VISIBLE else View.GONE
                        text = if (operationStepDetailBean.result == "1") "是" else "否"
                    }
                    stepView?.findViewById<TextView>(R.id.tv_un_disposed)?.apply {
                        visibility = if (isOnlyShow && operationStepDetailBean.finished == 0) View.VISIBLE else View.GONE
                    }
                }
                6, 7 -> { //单选、多选
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_6, null)
                    val optionTextView = stepView?.findViewById<TextView>(R.id.tv_select)
                    // Type 7 is the multi-select variant. The current answer is shown as text, and
                    // selectTheContent supplies the option list.
                    initStepOptionView(optionTextView, stepType == 7, operationStepDetailBean.result, operationStepDetailBean.selectTheContent, isOnlyShow)
                }
                8 -> { //数字框
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_7, null)
                    stepView?.findViewById<EditText>(R.id.et_content)?.apply {
                        // Any text starting with "0" is replaced with "1" and the cursor is moved
                        // to its end: typing "0" or "07" both leave "1". The second call sees "1"
                        // and stops. The listener is attached before setText, so a stored result
                        // that starts with 0 is rewritten the same way.
                        afterTextChanged { s ->
                            if (!TextUtils.isEmpty(s)) {
                                if (s.startsWith("0")) {
                                    setText("1")
                                    setSelection(1)
                                }
                            }
                        }
                        setText(operationStepDetailBean.result)
                    }
                    stepView?.findViewById<TextView>(R.id.tv_desc)?.apply {
                        text = operationStepDetailBean.result
                    }
                    stepView?.findViewById<EditText>(R.id.et_content)?.visibility = if (isOnlyShow) View.GONE else View.VISIBLE
                    stepView?.findViewById<TextView>(R.id.tv_desc)?.visibility = if (isOnlyShow) {
                        if (TextUtils.isEmpty(operationStepDetailBean.result)) View.GONE else View.VISIBLE
                    } else View.GONE
                }
                10 -> { //日期选择
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_8, null)
                    stepView?.findViewById<TextView>(R.id.tv_select)?.apply {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isOnlyShow) 0 else R.drawable.list_pointer2, 0)
                        text = operationStepDetailBean.result
                        clickWithTrigger {
                            if (isOnlyShow) return@clickWithTrigger
                            // The picker opens on today's date unless the step already has a date,
                            // which is parsed back with DateUtils. Calendar months are 0-based,
                            // matching what DatePickerDialog expects.
                            var selectYear = Calendar.getInstance().get(Calendar.YEAR)
                            var selectMonth = Calendar.getInstance().get(Calendar.MONTH)
                            var selectDays = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                            if (!operationStepDetailBean.result.isNullOrEmpty()) {
                                val result = DateUtils.getCalendarFromString(operationStepDetailBean.result)
                                selectYear = result.get(Calendar.YEAR)
                                selectMonth = result.get(Calendar.MONTH)
                                selectDays = result.get(Calendar.DAY_OF_MONTH)
                            }
                            val datePickerDialog = DatePickerDialog(context,
                                    DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                                        val calendar = Calendar.getInstance().apply {
                                            set(year, month, dayOfMonth)
                                        }
                                        // The chosen date is written straight into the bean as
                                        // well as the label. getCurrentWriteData later reads the
                                        // label text back into result.
                                        operationStepDetailBean.result = DateUtils.getDateFormat(calendar)
                                        text = operationStepDetailBean.result
                                    }, selectYear, selectMonth, selectDays)
                            datePickerDialog.show()
                        }
                    }
                }
                12 -> { //手写签名
                    stepView = LinearLayout.inflate(context, R.layout.item_operation_step_9, null)
                    val signatureImageView = stepView?.findViewById<ImageView>(R.id.iv_signature)
                    val signatureTextView = stepView?.findViewById<TextView>(R.id.tv_signature)
                    // Sets the image and the sign or re-sign label from the stored path. The
                    // button's request code is row index + 100, which onActivityResult decodes
                    // back to this row.
                    dealSignatureData(signatureImageView, signatureTextView, operationStepDetailBean.result)
                    signatureTextView?.visibility = if (isOnlyShow) View.GONE else View.VISIBLE
                    signatureTextView?.clickWithTrigger {// 去手写签名
                        UIHelper.jumpForResult(context, SignatureActivity::class.java, index + 100)
                    }
                    signatureImageView?.clickWithTrigger {
                        // Opens the stored signature at position 0 of a one-item list.
                        DisplayActivity.start(context, 0, mutableListOf(operationStepDetailBean.result.safe()))
                    }
                }
            }

            // Same numbering, required-tag spans and margins as in setPreviewStepListData.
            if (stepView != null) {
                stepView.findViewById<TextView>(R.id.tv_step_number).text = (index + 1).toString()

                //拼接必填标识
                val importantTag = resources.getString(R.string.step_important)
                val stepTitle =
                        when {
                            operationStepDetailBean.required != null && 1 == operationStepDetailBean.required -> {
                                operationStepDetailBean.stepName.safe() + importantTag
                            }
                            else -> {
                                operationStepDetailBean.stepName.safe()
                            }
                        }
                val ssb = SpannableString(stepTitle)
                if (operationStepDetailBean.required != null && 1 == operationStepDetailBean.required) {
                    ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_red)), operationStepDetailBean.stepName.safe().length, stepTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(AbsoluteSizeSpan(Utils.dpToPx(context, 12f)), operationStepDetailBean.stepName.safe().length, stepTitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                stepView.findViewById<TextView>(R.id.tv_step_title).text = ssb
                stepView.findViewById<TextView>(R.id.tv_content).text = operationStepDetailBean.stepDesc
                mStepViewList.add(stepView)
                mStepListView?.addView(stepView, getLayoutParams(if (index == 0) 15f else 20f, if (index == stepList.size - 1) 15f else 0f))
            }
        }
    }

    //margin单位为dp
    private fun getLayoutParams(marginTop: Float = 0f, marginBottom: Float = 0f): LinearLayout.LayoutParams {
        // Full width with wrap-content height; both margins are converted from dp to pixels.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = DisplayUtil.dip2px(context, marginTop)
        lp.bottomMargin = DisplayUtil.dip2px(context, marginBottom)
        return lp
    }

    /**
     * Each photo row gets its own adapter, capped at mPhotoMaxCount. Request codes carry the row:
     * index + 1000 for adding photos and index + 10000 for the view-and-edit screen. For row 3
     * these are 1003 and 10003.
     */
    private fun initStepPicView(stepView: View?, picString: String?, index: Int, onlyShow: Boolean, onlySupportCamera: Boolean) {
        val photoShowAdapter = PhotoShowAdapter(context, mPhotoMaxCount, onlyShow)
        val requestPhotoCode = index + 1000
        val requestCheckPhotoCode = index + 10000
        stepView?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = photoShowAdapter
        }
        // Stored photos are a comma-separated string. With host id "H", "a.jpg,b.jpg" becomes
        // "Ha.jpg" and "Hb.jpg"; without a host id the names are used as they are.
        if (!TextUtils.isEmpty(picString)) {
            if (mHostId != null) {
                photoShowAdapter.setNewData(picString?.split(",")?.map {
                    "$mHostId$it"
                })
            } else {
                photoShowAdapter.setNewData(picString?.split(","))
            }
        }
        stepView?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            visibility = if (photoShowAdapter.realItemCount <= 0) View.GONE else View.VISIBLE
        }
        stepView?.findViewById<ImageView>(R.id.iv_add_camera_icon)?.apply {
            // The large add icon appears only in edit mode on an empty row. Once photos exist, the
            // adapter's add item starts the same picker.
            visibility = when {
                onlyShow -> View.GONE
                photoShowAdapter.realItemCount > 0 -> View.GONE
                else -> View.VISIBLE
            }
            clickWithTrigger {
                goToSelectPhoto(photoShowAdapter, onlySupportCamera, requestPhotoCode)
            }
        }
        photoShowAdapter.setOnAddItemClickListener {
            goToSelectPhoto(photoShowAdapter, onlySupportCamera, requestPhotoCode)
        }
        // Read-only rows open a plain viewer. Editable rows first call mListener, then open the
        // image editor with the whole list and the tapped index, and its result comes back under
        // index + 10000.
        photoShowAdapter.setOnLookPhotoClickListener {
            if (onlyShow) {
                DisplayActivity.start(context, it, photoShowAdapter.photoDataList)
            } else {
                mListener?.invoke()
                val intent = Intent(context, EditImagePagerActivity::class.java)
                intent.putStringArrayListExtra("image_path_list", photoShowAdapter.photoDataList)
                intent.putExtra("index", it)
                UIHelper.jumpForResult(context, intent, requestCheckPhotoCode)
            }
        }
    }

    private fun initStepViewLocation(locationView: View?, currentIndex: Int) {
        // Stores which row asked, so the location observers know where to write the result.
        locationView?.clickWithTrigger {
            // 重新定位
            mCurrentLocation = currentIndex
            startLocation(false)
        }
    }

    /**
     * Calls mListener first, then records the picker type for onActivityResult. The camera path
     * asks for camera and storage permission first, and a failure to create the capture Intent is
     * only logged.
     */
    private fun goToSelectPhoto(photoShowAdapter: PhotoShowAdapter, isOnlyCamera: Boolean, requestPhotoCode: Int) {
        mListener?.invoke()
        this.isOnlyCamera = isOnlyCamera
        when (isOnlyCamera) {
            true -> {
                AndPermission.with(context).runtime().permission(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted {
                    try {
                        val intent = captureManager.dispatchTakePictureIntent()
                        UIHelper.jumpForResult(context, intent, requestPhotoCode)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }.onDenied {
                    SelectImageUtils.showSettingDialog(context, "如果不允许,您将无法使用拍摄功能")
                }.start()
            }
            false -> {
                // The gallery may return only the space left in the row: with a maximum of 9 and 3
                // photos present, up to 6 can be chosen. Casting the context to Activity throws if
                // the host is not an Activity.
                SelectImageUtils.goToChooseImageInActivity(context as Activity, mPhotoMaxCount - photoShowAdapter.realItemCount, false, requestPhotoCode)
            }
        }
    }

    /**
     * Public entry for both location uses; the flag chooses the target of the result. Without
     * location permission it asks first, and once permission is granted it calls itself again.
     */
    fun startLocation(isPhotoLocation: Boolean) {
        this.isPhotoLocation = isPhotoLocation
        if (!RuntimePermissionHelper.hasLocationPermission(context)) {
            requestLocationPermission(isPhotoLocation)
            return
        }
        getLocationHelper.startLocating()
    }

    private fun requestLocationPermission(isPhotoLocation: Boolean) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted {
                    startLocation(isPhotoLocation)
                }
                .onDenied {
                    CustomToast.makeToast(context, context.getString(R.string.locate_current_community_need_location_permission_message))
                    // Uses the field rather than the parameter. On denial, only a photo location
                    // falls back to the saved nearest address; a row location just shows the
                    // toast.
                    if (this.isPhotoLocation) mLocationInfo = LMManagerSharePref.getNearestLocation()
                }
                .start()
    }

    /**
     * An empty or null path hides the image and labels the button "去签字"; otherwise the image is
     * shown and the label reads "重新签字". Glide loads only a non-null path, fitted and given 4dp
     * rounded corners.
     */
    private fun dealSignatureData(signImageView: ImageView?, toSignView: TextView?, path: String?) {
        signImageView?.visibility = if (TextUtils.isEmpty(path)) View.GONE else View.VISIBLE
        toSignView?.text = if (TextUtils.isEmpty(path)) "去签字" else "重新签字"
        if (path != null) {
            Glide.with(context).load(path).asBitmap()
                    .transform(FitCenter(context), RoundedCornersTransformation(context, DisplayUtil.dip2px(context, 4f), 0))
                    .into(signImageView)
        }
    }

    //设置步骤选项
    private fun initStepOptionView(optionView: TextView?, isMultiple: Boolean, selectContent: String?, optionContent: String?, onlyShow: Boolean) {
        // The arrow icon marks the row as clickable only in edit mode. The option list is parsed
        // from a JSON string array; malformed JSON is swallowed and leaves the list empty.
        optionView?.apply {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, if (onlyShow) 0 else R.drawable.list_pointer2, 0)
            text = selectContent
            var selectOptionList: ArrayList<String> = ArrayList()
            try {
                if (!optionContent.isNullOrEmpty()) {
                    val type = object : TypeToken<ArrayList<String>>() {}.type
                    selectOptionList = Gson().fromJson(optionContent, type)
                }
            } catch (e: Exception) {
            }
            clickWithTrigger {
                if (onlyShow) return@clickWithTrigger
                // The trimmed current text is passed to the dialog as the existing selection. The
                // string the dialog returns replaces the label, and getCurrentWriteData reads it
                // back later.
                BottomSelectOptionDialog.getInstance(null, this.text.toString().trim().safe(), selectOptionList, isMultiple, false) { selectString ->
                    text = selectString
                }.apply {
                    this@OperationStepView.context.supportManager?.let { show(it, "BottomSelectOptionDialog") }
                }
            }
        }
    }

    //切换图片展示的view状态
    private fun switchPicViewStatus(stepViewIndex: Int, isHaveData: Boolean) {
        // With data the grid shows and the add icon hides; without data the reverse. The index
        // must be a valid position in mStepViewList.
        val stepView = mStepViewList[stepViewIndex]
        stepView.findViewById<RecyclerView>(R.id.recycler_view).visibility = if (isHaveData) View.VISIBLE else View.GONE
        stepView.findViewById<ImageView>(R.id.iv_add_camera_icon).visibility = if (isHaveData) View.GONE else View.VISIBLE
    }

    /**
     * Pickers are started through the context, so their results reach the activity, and this
     * method sees them only if the host passes them on. Only RESULT_OK is handled. Codes are tried
     * in a fixed order: minus 1000, then minus 10000, then minus 100. For example 1003 gives row 3
     * for adding photos; 10003 gives 9003, which is past any short list, and then row 3 for
     * editing; 103 is negative for the first two and gives row 3 for a signature.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            //处理图片选择
            val pickPhotoIndex = requestCode - 1000
            if (pickPhotoIndex >= 0 && pickPhotoIndex < mStepViewList.size) {
                val photoAdapter = mStepViewList[pickPhotoIndex].findViewById<RecyclerView>(R.id.recycler_view).adapter as PhotoShowAdapter?
                val selectList = mutableListOf<String>()
                //如果只支持拍摄
                if (isOnlyCamera) {
                    // For a camera shot the file at currentPhotoPath is handed to galleryAddPic
                    // and then used as the only selected path. Gallery picks come from Matisse's
                    // result Intent.
                    captureManager.galleryAddPic()
                    val path = captureManager.currentPhotoPath
                    selectList.add(path)
                } else {
                    data?.let {
                        val dataList = Matisse.obtainPathResult(data)
                        selectList.addAll(dataList)
                    }
                }
                if (mPhotoAddMark) {
                    // Watermarking runs on a pool thread behind a progress dialog. Each image gets
                    // the location text and a minute-precision timestamp, is saved as a new
                    // internal JPEG named with the current millis, and its bitmap is recycled.
                    // Images whose watermark bitmap comes back null are dropped.
                    if (mLocationInfo.isEmpty()) mLocationInfo = LMManagerSharePref.getNearestLocation()
                    ProgressDialogUtils.showProgress(context)
                    ThreadManager.getThreadPool().execute {
                        //添加水印
                        val dateText = Utils.getNowDate("yyyy-MM-dd HH:mm")
                        val markPathList = mutableListOf<String>()
                        selectList.map {
                            val markBitmap = UImageUtils.createWaterMaskBitmap(context, it, mLocationInfo, dateText)
                            if (markBitmap != null) {
                                val file = UImageUtils.saveAndGetInternalFile(context, markBitmap, "maint", "${System.currentTimeMillis()}.jpg")
                                file?.let {
                                    markPathList.add(file.absolutePath)
                                }
                                markBitmap.recycle()
                            }
                        }
                        // Adapter and visibility updates are posted back to the view's thread
                        // after the background work finishes.
                        post {
                            ProgressDialogUtils.cancelProgress()
                            photoAdapter?.addData(markPathList)
                            switchPicViewStatus(pickPhotoIndex, photoAdapter?.realItemCount.safe(0) > 0)
                        }
                    }
                } else {
                    photoAdapter?.addData(selectList)
                    switchPicViewStatus(pickPhotoIndex, photoAdapter?.realItemCount.safe(0) > 0)
                }
                return
            }
            //处理图片移除
            val removePhotoIndex = requestCode - 10000
            if (removePhotoIndex >= 0 && removePhotoIndex < mStepViewList.size) {
                // The editor returns the full remaining list, which replaces the adapter's data,
                // so photos deleted there disappear from the row.
                val photoAdapter = mStepViewList[removePhotoIndex].findViewById<RecyclerView>(R.id.recycler_view).adapter as PhotoShowAdapter?
                data?.let {
                    val result = data.getStringArrayListExtra("image_path_list")
                    photoAdapter?.setNewData(result)
                    switchPicViewStatus(removePhotoIndex, photoAdapter?.realItemCount.safe(0) > 0)
                }
                return
            }
            //处理手写签名
            val signatureIndex = requestCode - 100
            if (signatureIndex >= 0 && signatureIndex < mStepViewList.size) {
                val signatureImageView = mStepViewList[signatureIndex].findViewById<ImageView>(R.id.iv_signature)
                val signatureTextView = mStepViewList[signatureIndex].findViewById<TextView>(R.id.tv_signature)
                val signaturePath = SignatureActivity.getSignaturePath(data)
                // The signature path is stored on the bean right away, with hasPic set to 1 for a
                // non-empty path and 0 for an empty one. getCurrentWriteData has no case for
                // signatures, so this is where they reach the data.
                mStepDataList?.get(signatureIndex)?.apply {
                    result = signaturePath
                    hasPic = if (TextUtils.isEmpty(signaturePath)) 0 else 1
                }
                dealSignatureData(signatureImageView, signatureTextView, signaturePath)
            }
        }
    }

    //获取当前界面填写的数据
    fun getCurrentWriteData(): List<OperationStepDetailBean>? {
        // Copies each row's widget state into the bean at the same position, skipping positions
        // beyond the built rows, then returns the same list. Types that have no case here keep
        // their bean values unchanged.
        mStepDataList?.forEachIndexed { index, operationStepDetailBean ->
            if (index < mStepViewList.size) {
                val stepView = mStepViewList[index]
                when (operationStepDetailBean.stepStandard) {
                    0 -> {
                        val isFinish = stepView.findViewById<CheckBox>(R.id.cb_check).isChecked
                        operationStepDetailBean.finished = if (isFinish) 1 else 0
                    }
                    1, 11 -> {
                        val photoAdapter = stepView.findViewById<RecyclerView>(R.id.recycler_view).adapter as PhotoShowAdapter
                        photoAdapter.photoDataList.joinToString(",")
                        // Photo paths are joined with commas, giving "" for no photos; hasPic
                        // follows from whether that string is empty.
                        operationStepDetailBean.result = if (photoAdapter.photoDataList.isEmpty()) "" else photoAdapter.photoDataList.joinToString(",")
                        operationStepDetailBean.hasPic = if (TextUtils.isEmpty(operationStepDetailBean.result)) 0 else 1
                    }
                    2 -> {
                        val location = locationMap[index]
                        // A located row takes its coordinates and address from locationMap.
                        // Otherwise the existing values are kept and passed through safe.
                        if (location != null) {
                            operationStepDetailBean.latitude = location.latitude.toString()
                            operationStepDetailBean.longitude = location.longitude.toString()
                            operationStepDetailBean.result = location.address
                        } else {
                            //说明没有进行定位操作
                            operationStepDetailBean.latitude = operationStepDetailBean.latitude.safe()
                            operationStepDetailBean.longitude = operationStepDetailBean.longitude.safe()
                            operationStepDetailBean.result = operationStepDetailBean.result.safe()
                        }
                    }
                    3 -> {
                        operationStepDetailBean.result = stepView.findViewById<EditText>(R.id.et_content).text.toString().trim()
                    }
                    4 -> {
                        // If neither radio button is checked, result keeps its previous value.
                        if (stepView.findViewById<RadioButton>(R.id.rb_yes).isChecked) {
                            operationStepDetailBean.result = "1"
                        }
                        if (stepView.findViewById<RadioButton>(R.id.rb_no).isChecked) {
                            operationStepDetailBean.result = "0"
                        }
                    }
                    6, 7 -> {
                        operationStepDetailBean.result = stepView.findViewById<TextView>(R.id.tv_select).text.toString().trim()
                    }
                    8 -> {
                        operationStepDetailBean.result = stepView.findViewById<EditText>(R.id.et_content).text.toString().trim()
                    }
                    10 -> {
                        operationStepDetailBean.result = stepView.findViewById<TextView>(R.id.tv_select).text.toString().trim()
                    }
                }
            }
        }
        return mStepDataList
    }

    /**
     * Stored in mListener, which runs before the photo picker or image editor opens.
     */
    fun setCurrentViewClickListener(method: (() -> Unit)?) {
        mListener = method
    }

}
