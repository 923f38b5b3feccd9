/*
 * Lets the user create or edit one supervise record for a standard, with a score, a description,
 * an improvement text, photos, a rectify date and optional extra items. onCreate reads the ids and
 * the supervise type from the launching Intent. It then builds the views, registers LiveData
 * observers on AddRecordViewModel, attaches listeners and asks the model to load the standard and
 * any stored record. The model pushes results back through LiveData, and those results reconfigure
 * the form through initIssueType and switchIssueTypeStatus. On save, saveAllData validates the
 * form, compresses local photos with Luban, merges them with remote URLs in their original order
 * and passes everything to submitRecord before finishing with RESULT_OK. Most branches depend on
 * two flags: internal supervise, and a first category id of "-1".
 */
package com.braberel.manager.ui.supervise

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.uama.imageeditor.EditImagePagerActivity

import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnMultiCompressListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.ui.supervise.bean.InternalSuperviseExtraBean
import com.braberel.manager.ui.supervise.view.SuperviseExtraMoneyView
import com.braberel.manager.ui.supervise.view.SuperviseExtraOtherView
import com.braberel.manager.ui.supervise.viewmodel.AddRecordViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.onTextChanged
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.safe

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_supervise_record_add.*

import uama.hangzhou.image.album.Matisse

class SuperviseRecordAddActivity : BaseActivity() {
    /**
     * Request code for the image chooser; onActivityResult appends the chosen paths to the photo
     * adapter.
     */
    private val requestSelect = 41
    /**
     * Request code for the photo pager; onActivityResult replaces the whole photo list with what
     * the pager returns.
     */
    private val requestPhotoPager = 48
    /**
     * Upper bound for et_point as a formatted string. It is set from the standard content and read
     * by the et_point watcher, which clamps any larger value back to it.
     */
    private var mMaxScore = "0.0"
    /**
     * Background of iv_anim_show. switchSpeakAnim starts and stops it while speech input runs, and
     * onDestroy stops it.
     */
    private var mAnimDrawable: AnimationDrawable? = null
    /**
     * Created lazily on first access; the Intent extras read in onCreate are copied into its task
     * fields before any load call.
     */
    internal val mModel: AddRecordViewModel by lazy { AddRecordViewModel() }
    private val mPhotoAdapter by lazy { PhotoShowAdapter(this) }

    /**
     * Compared with SuperviseType.INTERNAL.value by isInternalSupervise, which drives most
     * visibility and validation choices.
     */
    private var mSuperviseOfType = SuperviseType.QUALITY.value

    private var mStandardId: String? = null
    private var mFirstCategoryId: String? = null
    private var mSecondCategoryId: String? = null
    /**
     * Becomes -1 when the Intent has no "recordId"; initData loads a stored record only when the
     * value is above 0.
     */
    private var mRecordId: Int? = null

    /**
     * Chooses the field that speech results are appended to: true means et_add_desc, false means
     * et_add_idea. The speak button that reported last sets it.
     */
    private var mIsIssue: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervise_record_add)

        mStandardId = intent.getStringExtra("standardId")
        mFirstCategoryId = intent.getStringExtra("firstCategoryId")
        mSecondCategoryId = intent.getStringExtra("secondCategoryId")
        mRecordId = intent.getIntExtra("recordId", -1)
        mModel.mTaskId = intent.getStringExtra("taskId")
        mModel.mTaskCommunityId = intent.getStringExtra("taskCommunityId")
        mSuperviseOfType = intent.getIntExtra("type", SuperviseType.QUALITY.value)

        // Observers are registered before initData starts any load, and listeners are attached
        // before data arrives, so the first values reach a fully wired screen.
        initView()
        initCallBack()
        initListener()
        initData()
    }

    private fun initView() {
        Toolbar.create(this).apply {
            // An empty or missing second category id selects the edit_record title; otherwise
            // add_record is used.
            setTitle(if (TextUtils.isEmpty(mSecondCategoryId)) R.string.edit_record else R.string.add_record)
            back()
        }
        // Photos show in a four-column grid.
        rv_pic_list.layoutManager = GridLayoutManager(this, 4)
        rv_pic_list.adapter = mPhotoAdapter
        // The standard info block starts collapsed; mStandardSwitch toggles it later.
        settingStandardInfoStatus(false)
        mModel.initSpeakRecord(this)
        mAnimDrawable = ContextCompat.getDrawable(this, R.drawable.anim_speak) as AnimationDrawable?
        iv_anim_show.background = mAnimDrawable
        // For internal supervise the yes/no check block shows and the edit block stays hidden
        // until rg_group's listener reveals it.
        cl_check_content.visibility = if (isInternalSupervise()) View.VISIBLE else View.GONE
        cl_edit_content.visibility = if (isInternalSupervise()) View.GONE else View.VISIBLE
        // The left button, which marks the standard as not required, appears only for internal,
        // non-accessional records. It is hidden again once a stored record arrives.
        btn_complete.setLeftButtonVisibility(if (isInternalSupervise() && !isAccessional()) View.VISIBLE else View.GONE)
    }

    private fun initCallBack() {
        // Expands or collapses the standard info whenever the switch value changes, including
        // through the cl_top click.
        mModel.mStandardSwitch.observe(this, Observer {
            settingStandardInfoStatus(it.safe())
        })

        // Appends recognized speech to the end of the chosen field's trimmed text and places the
        // cursor at the end. For example, "abc " plus "def" becomes "abcdef".
        mModel.mSpeakResult.observe(this, Observer {
            if (mIsIssue) {
                val content = et_add_desc.text.toString().trim().safe()
                et_add_desc.setText("$content${it.safe()}")
                et_add_desc.setSelection(et_add_desc.text.toString().trim().safe().length)
            } else {
                val content = et_add_idea.text.toString().trim().safe()
                et_add_idea.setText("$content${it.safe()}")
                et_add_idea.setSelection(et_add_idea.text.toString().trim().safe().length)
            }
        })

        // Every stop code enables both speak buttons again. Code 0 hides the animation and code 2
        // shows a failure toast; other codes do nothing further.
        mModel.mSpeakStop.observe(this, Observer {
            tv_speak_issue.canSpeak = true
            tv_speak_idea.canSpeak = true
            when (it.safe()) {
                0 -> {
                    switchSpeakAnim(false)
                }
                2 -> {
                    CustomToast.makeToast(this, "语音转换失败，请稍后再试")
                }
            }
        })

        mModel.mSelectStandardTitle.observe(this, Observer {
            tv_standard_name.text = it.safe()
        })

        // Fills the standard details. An empty score shows its default text; otherwise the score
        // is parsed and formatted to two decimals.
        mModel.mStandardContent.observe(this, Observer {
            it?.apply {
                tv_total_score.text = if (TextUtils.isEmpty(score)) {
                    score.safe("0.0")
                } else {
                    score.safe("0").toFloat().formatDecimal(2, false)
                }
                tv_standard_desc.text = content.safe()
                tv_deduct_detail.text = standard.safe()
                tv_key_point.visibility = if (keyPoint.safe() == 1) View.VISIBLE else View.GONE
                // Type 1 standards take their limit from maxScore; all other types use score
                // itself as the limit.
                mMaxScore = if (type == 1) {
                    maxScore.safe("0").toFloat().formatDecimal(2, false)
                } else {
                    score.safe("0").toFloat().formatDecimal(2, false)
                }
                tv_max_score.text = "${mMaxScore}分"
                // For internal non-type-1 standards the score is prefilled with the limit;
                // initIssueType also disables the field for types 4 and 5.
                if (isInternalSupervise() && type != 1) {
                    et_point.setText(mMaxScore)
                }
                // Maps the standard type to an issue type: 1 becomes issue (1), 2 becomes award
                // (4), 3 becomes deduction (5), and anything else falls back to issue.
                when (type) {
                    1 -> {
                        initIssueType(1)
                    }
                    2 -> {
                        initIssueType(4)
                    }
                    3 -> {
                        initIssueType(5)
                    }
                    else -> {
                        initIssueType(1)
                    }
                }
            }
        })

        // A stored record exists, so the "not required" button is hidden and the form is refilled
        // from it. The record type defaults to 1 when null.
        mModel.mRecordBean.observe(this, Observer {
            btn_complete.setLeftButtonVisibility(View.GONE)
            it?.apply {
                initIssueType(recordType.safe(1))
                if (isInternalSupervise()) {
                    // noneIssue 1 checks rb_yes and 2 checks rb_no. The check fires rg_group's
                    // listener, which shows the matching sections.
                    if (noneIssue == 1) {
                        rg_group.check(R.id.rb_yes)
                    }
                    if (noneIssue == 2) {
                        rg_group.check(R.id.rb_no)
                    }
                }
                et_add_desc.setText(recordDec.safe())
                et_add_desc.setSelection(recordDec.safe().length)
                et_add_idea.setText(recordIssue.safe())
                et_add_idea.setSelection(recordIssue.safe().length)
                if (!markScore.isNullOrEmpty()) {
                    et_point.setText(markScore.safe())
                    et_point.setSelection(markScore.safe().length)
                }
                tv_rectify_time.text = rectifyTime
                // picList is a comma-joined path string, the same format that saving produces with
                // joinToString(",").
                if (!picList.isNullOrEmpty()) {
                    mPhotoAdapter.setNewData(picList!!.split(","))
                }
                // Switches between the photo grid and the large add button now that the adapter
                // may hold photos.
                switchPicViewStatus()
            }
        })

        // Rebuilds the money extras each time the list changes: old child views are removed, one
        // SuperviseExtraMoneyView is added per bean, and a null or empty list hides the container.
        mModel.mExtraMoneyList.observe(this, Observer {
            runOnUiThread {
                ll_extra_money_layout.visibility =
                    if (it == null || it.isEmpty()) View.GONE else View.VISIBLE
                ll_extra_money_layout.removeAllViews()
                it?.forEach {
                    ll_extra_money_layout.addView(SuperviseExtraMoneyView(mContext).apply {
                        setData(it)
                    })
                }
            }
        })
        // Same rebuild as the money extras, using SuperviseExtraOtherView children in
        // ll_extra_other_layout.
        mModel.mExtraOtherList.observe(this, Observer {
            runOnUiThread {
                ll_extra_other_layout.visibility =
                    if (it == null || it.isEmpty()) View.GONE else View.VISIBLE
                ll_extra_other_layout.removeAllViews()
                it?.forEach {
                    ll_extra_other_layout.addView(SuperviseExtraOtherView(mContext).apply {
                        setData(it)
                    })
                }
            }

        })
    }

    private fun initListener() {
        // After confirmation, marks the current standard with status 1 through the model and
        // closes with RESULT_OK without saving a record. Nothing is switched if no standard
        // content has loaded.
        btn_complete.setLeftButtonClickListener {
            mModel.showHintDialog(mContext, R.string.setting_to_un_required_hint) {
                mModel.mStandardContent.value?.let { mModel.switchStandardStatus(it, 1) }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        btn_complete.setRightButtonClickListener {
            saveAllData()
        }
        cl_top.clickWithTrigger {
            // Flips the expand state; the observer on mStandardSwitch applies it to the views.
            mModel.mStandardSwitch.value = !mModel.mStandardSwitch.value.safe()
        }
        tv_issue_check.clickWithTrigger {
            switchIssueTypeStatus(R.id.tv_issue_check)
        }
        tv_suggest_check.clickWithTrigger {
            switchIssueTypeStatus(R.id.tv_suggest_check)
        }
        tv_light_check.clickWithTrigger {
            switchIssueTypeStatus(R.id.tv_light_check)
        }
        iv_add_pic.clickWithTrigger {
            goToSelectPhoto()
        }
        // Both the adapter's add cell and iv_add_pic open the same chooser, limited by
        // goToSelectPhoto.
        mPhotoAdapter.setOnAddItemClickListener {
            goToSelectPhoto()
        }
        // Opens the pager at the tapped index with the current path list; the edited list comes
        // back under requestPhotoPager.
        mPhotoAdapter.setOnLookPhotoClickListener {
            val pathIntent = Intent(mContext, EditImagePagerActivity::class.java).apply {
                putStringArrayListExtra("image_path_list", mPhotoAdapter.getPhotoDataList())
                putExtra("index", it)
            }
            UIHelper.jumpForResult(mContext, pathIntent, requestPhotoPager)
        }
        // While one speak button records, the other cannot start. Each button also sets mIsIssue
        // so results go to its own field.
        tv_speak_issue.setSpeakRecordAnimListener(fun(isReading) {
            tv_speak_idea.canSpeak = !isReading
            mIsIssue = true
            switchSpeakAnim(isReading)
        })
        tv_speak_idea.setSpeakRecordAnimListener(fun(isReading) {
            tv_speak_issue.canSpeak = !isReading
            mIsIssue = false
            switchSpeakAnim(isReading)
        })
        cl_rectify_time_info.clickWithTrigger {
            showDateDialog()
        }
        // rb_no keeps only the edit block, hiding the score section, third content, other extras
        // and rectify time. rb_yes shows them, except that accessional records still hide the
        // third content and the rectify time.
        rg_group.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_no -> {
                    cl_edit_content.visibility = View.VISIBLE
                    cl_second_top_content.visibility = View.GONE
                    cl_third_content.visibility = View.GONE
                    ll_extra_other_layout.visibility = View.GONE
                    cl_rectify_time_info.visibility = View.GONE
                }
                R.id.rb_yes -> {
                    cl_edit_content.visibility = View.VISIBLE
                    cl_second_top_content.visibility = View.VISIBLE
                    cl_third_content.visibility = if (isAccessional()) View.GONE else View.VISIBLE
                    ll_extra_other_layout.visibility = View.VISIBLE
                    cl_rectify_time_info.visibility = if (isAccessional()) View.GONE else View.VISIBLE
                }
            }
        }
        // Clamps the score to mMaxScore. With a limit of "10.00", typing "12" resets the field to
        // "10.00". The reset re-enters this watcher, but the value then equals the limit and takes
        // the else branch.
        et_point.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (!TextUtils.isEmpty(s) && mMaxScore.toFloat() < s.toString().trim()
                            .toFloat()
                    ) {
                        et_point.setText(mMaxScore)
                        et_point.setSelection(mMaxScore.length)
                    } else {
                        et_point.onTextChanged(s)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * A missing standard id skips loading the standard content. A positive record id loads that
     * record. Otherwise only internal supervise loads anything: a local record for normal
     * categories, or the extra items for accessional ones.
     */
    private fun initData() {

        //standardId可为空
        mStandardId?.let {
            mModel.getStandardContent(it)
        }
        if (mRecordId.safe() > 0) {
            //有recordId主动根据 recordId来获取数据
            mModel.getLocalRecordData(mStandardId.safe(), mRecordId.safe(), isInternalSupervise())
        } else if (isInternalSupervise()) {
            if (!isAccessional()) {
                //不是附属设施 查询本地DB
                mModel.getLocalRecordData(mStandardId.safe())
            } else {
                mModel.getStandardExtraContent(mStandardId.safe())
            }
        }
    }

    /**
     * Types 1 to 3 share the issue layout, and the inner when then selects issue, suggest or
     * light. Types 4 and 5 are award and deduction, each with its own single preselected label.
     * Any other value changes nothing.
     */
    private fun initIssueType(type: Int) {
        when (type) {
            1, 2, 3 -> {
                // Internal supervise hides the suggest and light choices and the check icon,
                // leaving issue as the only option, and relabels the idea field as an improvement
                // measure.
                if (isInternalSupervise()) {
                    tv_issue_check.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tv_suggest_check.visibility = View.INVISIBLE
                    tv_light_check.visibility = View.INVISIBLE
                    tv_improve_idea.setText(R.string.improve_measure)
                    et_add_idea.setHint(R.string.add_improve_measure)
                } else {
                    tv_issue_check.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.common_check_selector,
                        0,
                        0,
                        0
                    )
                    tv_suggest_check.visibility = View.VISIBLE
                    tv_light_check.visibility = View.VISIBLE
                    tv_improve_idea.setText(R.string.improve_issue)
                    et_add_idea.setHint(R.string.add_improve_idea)
                }
                tv_issue_check.visibility = View.VISIBLE
                tv_award_check.visibility = View.GONE
                tv_deduction_check.visibility = View.GONE
                tv_point_hint.setText(R.string.deduct_marks)
                et_point.setHint(R.string.deduct_marks_choice)
                tv_max_score_hint.text = "最高可扣"

                // switchIssueTypeStatus returns early when the target is already selected, so in
                // that case the section visibility it sets is not recalculated.
                when (type) {
                    1 -> switchIssueTypeStatus(R.id.tv_issue_check)
                    2 -> switchIssueTypeStatus(R.id.tv_suggest_check)
                    3 -> switchIssueTypeStatus(R.id.tv_light_check)
                }
            }
            4 -> {
                tv_issue_check.visibility = View.GONE
                tv_suggest_check.visibility = View.GONE
                tv_light_check.visibility = View.GONE
                tv_award_check.visibility = View.VISIBLE
                tv_award_check.isSelected = true
                tv_deduction_check.visibility = View.GONE
                tv_point_hint.setText(R.string.award_point)
                et_point.setHint(R.string.award_point_choice)
                tv_max_score_hint.text = "最高可加"
                cl_third_content.visibility = View.GONE
                cl_deduct_basic.visibility = View.GONE
                // Internal supervise hides the limit and makes the score read-only in grey,
                // keeping the value prefilled from the standard.
                tv_max_score.visibility = if (isInternalSupervise()) View.GONE else View.VISIBLE
                tv_max_score_hint.visibility =
                    if (isInternalSupervise()) View.GONE else View.VISIBLE
                et_point.isEnabled = !isInternalSupervise()
                et_point.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isInternalSupervise()) R.color.text_gray else R.color.text_normal
                    )
                )
            }
            5 -> {
                tv_issue_check.visibility = View.GONE
                tv_suggest_check.visibility = View.GONE
                tv_light_check.visibility = View.GONE
                tv_award_check.visibility = View.GONE
                tv_deduction_check.visibility = View.VISIBLE
                tv_deduction_check.isSelected = true
                tv_point_hint.setText(R.string.deduction_point)
                et_point.setHint(R.string.deduction_point_choice)
                tv_max_score_hint.text = "最高可减"
                cl_third_content.visibility = View.GONE
                cl_deduct_basic.visibility = View.GONE
                tv_max_score.visibility = if (isInternalSupervise()) View.GONE else View.VISIBLE
                tv_max_score_hint.visibility =
                    if (isInternalSupervise()) View.GONE else View.VISIBLE
                et_point.isEnabled = !isInternalSupervise()
                et_point.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isInternalSupervise()) R.color.text_gray else R.color.text_normal
                    )
                )
            }
        }
    }

    /**
     * At most nine photos in total: with three already added, the chooser allows six more.
     */
    private fun goToSelectPhoto() {
        SelectImageUtils.goToChooseImageInActivity(
            this,
            9 - mPhotoAdapter.getRealItemCount(),
            false,
            requestSelect
        )
    }

    /**
     * The model animates cl_anim_show in or out, and the frame animation runs only while it is
     * open.
     */
    private fun switchSpeakAnim(isOpen: Boolean) {
        mModel.animToView(cl_anim_show, isOpen)
        if (isOpen) {
            mAnimDrawable?.start()
        } else {
            mAnimDrawable?.stop()
        }
    }

    /**
     * true expands the standard info with a "pack up" label and an up arrow; false collapses it
     * with a "unfold" label and a down arrow.
     */
    private fun settingStandardInfoStatus(status: Boolean) {
        cl_standard_info.visibility = if (status) View.VISIBLE else View.GONE
        tv_switch_standard_info.setText(if (status) R.string.pack_up else R.string.unfold)
        tv_switch_standard_info.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (status) R.drawable.icon_green_up_arrow else R.drawable.icon_green_down_arrow,
            0
        )
    }

    /**
     * Keeps exactly one of the issue, suggest and light labels selected, like a radio group.
     * Selecting the current choice again returns before any visibility update.
     */
    private fun switchIssueTypeStatus(id: Int) {
        when (id) {
            R.id.tv_issue_check -> {
                if (tv_issue_check.isSelected) {
                    return
                } else {
                    tv_issue_check.isSelected = true
                    tv_suggest_check.isSelected = false
                    tv_light_check.isSelected = false
                }
            }
            R.id.tv_suggest_check -> {
                if (tv_suggest_check.isSelected) {
                    return
                } else {
                    tv_issue_check.isSelected = false
                    tv_suggest_check.isSelected = true
                    tv_light_check.isSelected = false
                }
            }
            R.id.tv_light_check -> {
                if (tv_light_check.isSelected) {
                    return
                } else {
                    tv_issue_check.isSelected = false
                    tv_suggest_check.isSelected = false
                    tv_light_check.isSelected = true
                }
            }
        }
        // Deduction basics and the record opinion show only for the issue choice, and the third
        // content hides for suggest or light. The rectify time row depends only on internal
        // supervise.
        cl_deduct_basic.visibility = if (tv_issue_check.isSelected) View.VISIBLE else View.GONE
        cl_record_opinion.visibility = if (tv_issue_check.isSelected) View.VISIBLE else View.GONE

        cl_third_content.visibility =
            if (tv_light_check.isSelected || tv_suggest_check.isSelected) View.GONE else View.VISIBLE
        cl_rectify_time_info.visibility =
            if (isInternalSupervise()) View.VISIBLE else View.GONE

    }

    /**
     * Opens a year-month-day picker. It starts at the date already shown when that text parses as
     * yyyy-MM-dd, and at today otherwise. The chosen date is written back in the same format.
     */
    private fun showDateDialog() {
        val selectedDate = Calendar.getInstance()
        val startDateStr = tv_rectify_time.text.toString().trim()
        if (startDateStr.isNotEmpty()) {
            DateUtils.getDateTimeFromString("yyyy-MM-dd", startDateStr)
                ?.let { selectedDate.time = it }
        }
        TimePickerView.Builder(this,
            TimePickerView.OnTimeSelectListener { date, v ->
                tv_rectify_time.text = DateUtils.formatDateTime("yyyy-MM-dd", date)
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setTitleText("")
            .setSubmitText("确认")
            .setDate(selectedDate)
            .build()
            .show()
    }

    private fun saveAllData() {
        // The issue choice gives 1. Otherwise the first selected of suggest, light, award and
        // deduction gives 2, 3, 4 or 5, and 1 when none is selected.
        val recordType = when {
            !tv_issue_check.isSelected -> {
                when {
                    tv_suggest_check.isSelected -> 2
                    tv_light_check.isSelected -> 3
                    tv_award_check.isSelected -> 4
                    tv_deduction_check.isSelected -> 5
                    else -> 1
                }
            }
            else -> 1
        }
        val descStr = et_add_desc.text.toString().trim()
        var pointStr: String

        if (isInternalSupervise()) {
            // Internal supervise needs an explicit yes or no before anything is saved.
            if (!rb_yes.isChecked && !rb_no.isChecked) {
                CustomToast.makeToast(mContext, "请选择是否存在问题")
                return
            }

            // The "no issue" path submits only the record type, description and photos, through a
            // shorter submitRecord overload. It skips the score, description and extra checks
            // below.
            if (rb_no.isChecked) {
                //没有发现问题 图片可传可不传
                val photoList = mPhotoAdapter.getPhotoDataList()
                // A path counts as already uploaded when it contains an http or https scheme; all
                // other paths are treated as local files.
                val onlineList = photoList.filter { it.contains("http://") || it.contains("https://") }
                //没图片直接提交
                // Photos that are already online need no compression and are sent as they are.
                if (onlineList.size == photoList.size) {
                    mModel.submitRecord(isAccessional(), mStandardId, mSecondCategoryId, recordType, descStr, onlineList.joinToString(","))
                    CustomToast.makeToast(this, R.string.save_success)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {//有图片就要压缩
                    // A non-cancelable progress dialog covers compression; both callbacks below
                    // dismiss it.
                    ProgressDialogUtils.showProgress(this, "正在保存中…", false)
                    val fileList = ArrayList<File>()
                    photoList.forEach {
                        if (!onlineList.contains(it)) fileList.add(File(it))
                    }
                    // The output name prefix combines the task id and the task community id.
                    Luban.compress(
                        this,
                        "supervise_" + mModel.mTaskId + "_" + mModel.mTaskCommunityId,
                        fileList
                    )
                        .putGear(4)
                        .setMaxSize(512)
                        .launch(object : OnMultiCompressListener {
                            override fun onStart() {}

                            override fun onSuccess(
                                fileList : List<File>
                            ) {
                                val compressed = fileList.iterator()
                                val picPaths = photoList.mapNotNull { if (onlineList.contains(it)) it else if (compressed.hasNext()) compressed.next().absolutePath else null }
                                mModel.submitRecord(isAccessional(), mStandardId, mSecondCategoryId, recordType, descStr, picPaths.joinToString(","))
                                CustomToast.makeToast(this@SuperviseRecordAddActivity, R.string.save_success)
                                setResult(Activity.RESULT_OK)
                                finish()
                                ProgressDialogUtils.cancelProgress()
                            }

                            // On failure the screen stays open with its data, so the user can
                            // change the photos and save again.
                            override fun onError(e: Throwable) {
                                ProgressDialogUtils.cancelProgress()
                                CustomToast.makeToast(this@SuperviseRecordAddActivity,"图片不存在，请修改后再保存！")
                            }
                        })
                }
                // Ends the "no issue" path. Internal records answered with yes, and all
                // non-internal records, continue below.
                return
            }
        }

        pointStr = et_point.text.toString().trim()
        val measureStr = et_add_idea.text.toString().trim()

        // A hidden rectify row contributes an empty date, whatever the text view still holds.
        val rectifyTime = if (cl_rectify_time_info.visibility == View.VISIBLE) {
            tv_rectify_time.text.toString().trim()
        } else {
            ""
        }
        // Stays 0 for non-internal records and becomes 1 for internal records reaching this point,
        // which all answered yes.
        var noneIssue =0
        // An issue record needs a non-empty score that does not parse to zero, so "0.00" is
        // rejected as well.
        if (recordType == 1) {
            if (TextUtils.isEmpty(pointStr)) {
                CustomToast.makeToast(this, R.string.deduct_marks_choice)
                return
            } else if (pointStr.safe("0").toFloat() == 0.0f) {
                CustomToast.makeToast(this, R.string.duduct_marks_min)
                return
            }
        }
        // Award and deduction scores are checked only outside internal supervise, where the user
        // types them; internally they are prefilled and disabled.
        if (!isInternalSupervise()) {
            if (recordType == 4) {
                if (TextUtils.isEmpty(pointStr)) {
                    CustomToast.makeToast(this, R.string.award_point_choice)
                    return
                } else if (pointStr.safe("0").toFloat() == 0.0f) {
                    CustomToast.makeToast(this, R.string.award_point_min)
                    return
                }
            }

            if (recordType == 5) {
                if (TextUtils.isEmpty(pointStr)) {
                    CustomToast.makeToast(this, R.string.deduction_point_choice)
                    return
                } else if (pointStr.safe("0").toFloat() == 0.0f) {
                    CustomToast.makeToast(this, R.string.dudection_point_min)
                    return
                }
            }
        }

        // A description is required on every path that reaches this point.
        if (TextUtils.isEmpty(descStr)) {
            CustomToast.makeToast(this, R.string.edit_desc_hint)
            return
        }

        var moneyList: MutableList<InternalSuperviseExtraBean>? = null
        var otherList: MutableList<InternalSuperviseExtraBean>? = null
        var moneyListStr: String? = null
        var otherListStr: String? = null
        //附属设施也走这里
        if (isInternalSupervise()) {
            noneIssue = 1
            moneyList = arrayListOf()
            otherList = arrayListOf()

            ll_extra_money_layout.apply {
                for (i in 0 until childCount) {
                    val item = getChildAt(i) as SuperviseExtraMoneyView?
                    val editData = item?.getEditData()
                    editData?.let {
                        if (it.content.isNullOrEmpty()) {
                            CustomToast.makeToast(this@SuperviseRecordAddActivity, "请输入必填项")
                            return
                        }
                        moneyList.add(it)
                    }
                }
            }
            // Serialized with Gson for submitRecord; non-internal records leave both JSON strings
            // null.
            moneyListStr = Gson().toJson(moneyList)
            ll_extra_other_layout.apply {
                for (i in 0 until childCount) {
                    val item = getChildAt(i) as SuperviseExtraOtherView?
                    val editData = item?.getEditData()
                    editData?.let {
                        if (it.content.isNullOrEmpty()) {
                            CustomToast.makeToast(this@SuperviseRecordAddActivity, "请输入必填项")
                            return
                        }
                        otherList.add(it)
                    }
                }
            }
            otherListStr = Gson().toJson(otherList)
            // Internal, non-accessional records also need a rectify date.
            if (!isAccessional() && TextUtils.isEmpty(rectifyTime)) {
                CustomToast.makeToast(this, R.string.rectify_finish_time)
                return
            }
        }

        //新增记录多图片
        if (mPhotoAdapter.getPhotoDataList().isNullOrEmpty()) {
            // No photos at all: saves at once with an empty path string.
            saveData(
                recordType,
                pointStr,
                descStr,
                measureStr,
                "",
                rectifyTime,
                noneIssue,
                moneyListStr,
                otherListStr
            )
        } else {
            val originFileList = ArrayList<File>()
            val mPhotoList = mPhotoAdapter.getPhotoDataList()
            // These record the original positions of remote and local paths so the merge after
            // compression can restore the order.
            val onlineIndexList = ArrayList<Int>()
            val localIndexList = ArrayList<Int>()

            mPhotoList.forEachIndexed { index, path ->
                if (path.contains("http://") || path.contains("https://")) {
                    onlineIndexList.add(index)
                } else {
                    localIndexList.add(index)
                }
            }

            val onlineList = mPhotoList.filter { it.contains("http://") || it.contains("https://") }
                .toMutableList()

            mPhotoList.filter { !it.contains("http://") && !it.contains("https://") }
                .toMutableList()
                .forEach {
                    originFileList.add(File(it))
                }

            // All photos are already remote, so there is nothing to compress and the record is
            // saved at once.
            if (originFileList.isNullOrEmpty()) {
                saveData(
                    recordType,
                    pointStr,
                    descStr,
                    measureStr,
                    onlineList.joinToString(","),
                    rectifyTime,
                    noneIssue,
                    moneyListStr,
                    otherListStr
                )
                return
            }

            ProgressDialogUtils.showProgress(this, "正在保存中…", false)

            Luban.compress(
                this,
                "supervise_" + mModel.mTaskId + "_" + mModel.mTaskCommunityId,
                originFileList
            )
                .putGear(4)
                .setMaxSize(512)
                .launch(object : OnMultiCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(fileList: List<File>) {
                        // 按原顺序合并网络图片与压缩后的本地图片
                        val resultList = ArrayList<String>()
                        for (i in mPhotoList.indices) {
                            if (onlineIndexList.contains(i)) {
                                val index = onlineIndexList.indexOf(i)
                                if (index < onlineList.size) {
                                    resultList.add(onlineList[index])
                                }
                            }
                            if (localIndexList.contains(i)) {
                                val index = localIndexList.indexOf(i)
                                if (index < fileList.size) {
                                    resultList.add(fileList[index].absolutePath)
                                }
                            }
                        }
                        val resultPath = resultList.joinToString(",")
                        // The dialog is dismissed before saveData, because saveData finishes the
                        // activity.
                        ProgressDialogUtils.cancelProgress()
                        saveData(
                            recordType,
                            pointStr,
                            descStr,
                            measureStr,
                            resultPath,
                            rectifyTime,
                            noneIssue,
                            moneyListStr,
                            otherListStr
                        )
                    }

                    override fun onError(e: Throwable?) {
                        ProgressDialogUtils.cancelProgress()
                        CustomToast.makeToast(this@SuperviseRecordAddActivity,"图片不存在，请修改后再保存！")
                    }
                })
        }
    }

    /**
     * The final step for issue, award and deduction records. It is called either synchronously or
     * from the compression callback, then it hands all fields to the model, shows a toast and
     * closes with RESULT_OK.
     */
    private fun saveData(
        recordType: Int,
        scoreString: String,
        recordDec: String,
        recordIssue: String,
        picListString: String,
        rectifyTime: String,
        noneIssue: Int,
        extraMoneyJson: String?,
        extraOtherJson: String?
    ) {
        mModel.submitRecord(
            mStandardId,
            mSecondCategoryId,
            recordType,
            scoreString,
            recordDec,
            recordIssue,
            picListString,
            rectifyTime,
            noneIssue,
            extraMoneyJson,
            extraOtherJson
        )
        CustomToast.makeToast(this, R.string.save_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * With at least one photo the grid shows and the large add button and its hint hide; further
     * photos are then added through the adapter's add cell.
     */
    private fun switchPicViewStatus() {
        rv_pic_list.visibility =
            if (mPhotoAdapter.getRealItemCount() > 0) View.VISIBLE else View.GONE
        iv_add_pic.visibility = if (mPhotoAdapter.getRealItemCount() > 0) View.GONE else View.VISIBLE
        tv_add_hint.visibility = if (mPhotoAdapter.getRealItemCount() > 0) View.GONE else View.VISIBLE
    }

    /**
     * True only when the Intent's "type" extra equals the internal supervise value; the default is
     * the quality type.
     */
    private fun isInternalSupervise() = SuperviseType.INTERNAL.value == mSuperviseOfType

    /**
     * A first category id of "-1" marks accessional records, which skip the rectify date and the
     * third content.
     */
    private fun isAccessional() = "-1" == mFirstCategoryId

    /**
     * Cancelled or failed results are ignored. A chooser result appends the selected paths, while
     * a pager result replaces the whole list, so deletions made in the pager take effect. Both
     * refresh the photo area.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }


        when (requestCode) {
            requestSelect -> {
                if (data != null) {
                    val photoResultList = Matisse.obtainPathResult(data)
                    mPhotoAdapter.addData(photoResultList)
                }
                switchPicViewStatus()
            }
            requestPhotoPager -> {
                if (data != null) {
                    val photoResultList = data.getStringArrayListExtra("image_path_list")
                    mPhotoAdapter.setNewData(photoResultList)
                }
                switchPicViewStatus()
            }
        }
    }

    /**
     * Stops the frame animation in case speech input was still running when the screen closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAnimDrawable?.stop()
    }

}
