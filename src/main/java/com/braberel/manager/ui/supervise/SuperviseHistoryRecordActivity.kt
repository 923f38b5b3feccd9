/*
 * Shows the stored records for one inspection standard one at a time, so the user can step through
 * them and keep or delete each. initData reads three string extras and asks the model for the
 * standard's content and for the record list. The observers form a chain: a non-empty record list
 * sets the position to 0 the first time, the position picks the current record and enables or
 * disables the arrows, and the current record fills the detail views and photo grid. An empty
 * list, like the back action, returns RESULT_OK and finishes.
 */
package com.braberel.manager.ui.supervise

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivitySuperviseHistoryRecordLayoutBinding
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.RecordPhotoAdapter
import com.braberel.manager.ui.supervise.viewmodel.SuperviseHistoryRecordOperationModel
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.safe

class SuperviseHistoryRecordActivity : BaseBindingActivity<ActivitySuperviseHistoryRecordLayoutBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_supervise_history_record_layout
    }

    /**
     * Created on first access. Every observer and click listener below reads or writes the
     * LiveData fields of this one instance.
     */
    private val mModel by lazy { SuperviseHistoryRecordOperationModel() }
    /**
     * Starts with null data. Each record's photos are pushed in later with setNewData when
     * currentRecordBean changes.
     */
    private val mPicAdapter by lazy { RecordPhotoAdapter(null) }

    override fun initData() {
        // Any of these extras can be null if the caller left it out. They are handed to the model
        // unchanged.
        val taskId = intent.getStringExtra("taskId")
        val standardId = intent.getStringExtra("standardId")
        val taskCommunityId = intent.getStringExtra("taskCommunityId")

        // Neither call returns data here. Results arrive through the mStandardContent and
        // mRecordList observers registered in initViewModelCallBack.
        mModel.getStandardContent(standardId)
        mModel.getLocalImportHistoryData(taskId, standardId, taskCommunityId)
    }

    override fun initView() {
        binding.titleBar.setTitle("历史问题项")
        binding.rvPicList.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvPicList.adapter = mPicAdapter
    }

    override fun initViewModelCallBack() {
        mModel.mStandardContent.observe(this, Observer {
            // TextUtils.isEmpty is true for null or "", so only a non-empty score is parsed with
            // toFloat and formatted by formatDecimal(2, false). For example, "5" is shown with
            // two-decimal formatting.
            binding.tvStandardScore.text = if (TextUtils.isEmpty(it.score)) {
                it.score.safe("0.0")
            } else {
                it.score.safe("0").toFloat().formatDecimal(2, false)
            }
            binding.tvStandardDesc.text = it.content.safe()
        })

        mModel.mRecordList.observe(this, Observer {
            // Reached when the list is null or empty, for example after the last record is
            // deleted. Both arrows are greyed out, both counters read 0, and the screen closes
            // with RESULT_OK.
            if (it.isNullOrEmpty()) {
                // 所有本地记录都删除了，这个activity也要关闭
                setPreOperationStatus(false)
                setNextOperationStatus(false)
                binding.tvTotalCount.text = "0"
                binding.tvCurrentPosition.text = "0"
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                binding.tvTotalCount.text = it.size.toString()
                // -1 serves as the "not yet set" marker, so only the first non-empty list moves
                // the position to 0. Later list updates leave the current position as it is.
                if (-1 == mModel.mCurrentPosition.value.safe(-1)) {
                    // 还没有设置当前位置，则设置一次
                    mModel.mCurrentPosition.value = 0
                }
            }
        })

        mModel.mCurrentPosition.observe(this, Observer {
            // The counter is 1-based. With 5 records, position 2 shows "3" and leaves both arrows
            // enabled, while position 4 shows "5" and disables the next arrow.
            val position = it.safe()
            binding.tvCurrentPosition.text = (position + 1).toString()
            mModel.mRecordList.value?.apply {
                // An out-of-range position leaves currentRecordBean unchanged, so the last record
                // shown stays on screen.
                if (position in 0 until size) {
                    mModel.currentRecordBean.value = get(position)
                }
            }
            setPreOperationStatus(position > 0)
            setNextOperationStatus(position < mModel.mRecordList.value?.size.safe() - 1)
        })

        mModel.currentRecordBean.observe(this, Observer {
            it?.apply {
                // Types 1 and 5, and any unlisted type, show a deduction label with a red "-"
                // score. Type 4 shows a blue "+" score. Types 2 and 3 show no score.
                when (this.recordType) {
                    1 -> {
                        binding.tvRecordType.text = "问题项"
                        binding.tvRecordType.setBackgroundResource(R.drawable.shape_deduction_type_bg)
                        binding.tvScore.text = "-${this.markScore}"
                        binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    }
                    2 -> {
                        binding.tvRecordType.text = "建议项"
                        binding.tvRecordType.setBackgroundResource(R.drawable.check_result_normal)
                        binding.tvScore.text = ""
                        binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    }
                    3 -> {
                        binding.tvRecordType.text = "亮点项"
                        binding.tvRecordType.setBackgroundResource(R.drawable.check_result_normal)
                        binding.tvScore.text = ""
                        binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    }
                    4 -> {
                        binding.tvRecordType.text = "加分项"
                        binding.tvRecordType.setBackgroundResource(R.drawable.check_result_normal)
                        binding.tvScore.text = "+${this.markScore}"
                        binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                    }
                    5 -> {
                        binding.tvRecordType.text = "减分项"
                        binding.tvRecordType.setBackgroundResource(R.drawable.shape_deduction_type_bg)
                        binding.tvScore.text = "-${this.markScore}"
                        binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    }
                    else -> {
                        binding.tvRecordType.text = "问题项"
                        binding.tvRecordType.setBackgroundResource(R.drawable.shape_deduction_type_bg)
                        binding.tvScore.text = "-${this.markScore}"
                        binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    }
                }

                binding.tvCheckName.text = "检查人：${this.userName}"
                binding.tvRecordTime.text = this.historyInsertTime.safe()
                // 意见
                binding.tvOpinion.text = this.recordIssue.safe()
                // The opinion hint, the opinion text and the divider below use the same test, so
                // all three are hidden together when recordIssue is null or empty.
                binding.tvOpinionHint.visibility = if (TextUtils.isEmpty(this.recordIssue)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                binding.tvOpinion.visibility = if (TextUtils.isEmpty(this.recordIssue)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                binding.viewLine.visibility = if (TextUtils.isEmpty(this.recordIssue)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // picList holds comma-separated entries. For example, "a.jpg,b.jpg" gives two grid
                // cells, and a trailing comma adds an empty entry.
                var picList = if (TextUtils.isEmpty(this.picList)) {
                    listOf()
                } else {
                    this.picList!!.split(",")
                }
                // 照片列表
                mPicAdapter.setNewData(picList)
                binding.rvPicList.visibility = if (picList.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // 情况说明
                binding.tvRecordDesc.text = this.recordDec.safe()
            }
        })
    }

    override fun initListener() {
        binding.tvPrePosition.clickWithTrigger({
            // Uses the same bounds as setPreOperationStatus, so a click on a greyed-out arrow does
            // nothing.
            val position = mModel.mCurrentPosition.value.safe()
            if (position > 0) {
                mModel.mCurrentPosition.value = position - 1
            }
        })

        binding.tvNextPosition.clickWithTrigger({
            val position = mModel.mCurrentPosition.value.safe()
            // Moves forward only while position is below the last index, matching the check used
            // by setNextOperationStatus.
            if (position < mModel.mRecordList.value?.size.safe() - 1) {
                mModel.mCurrentPosition.value = position + 1
            }
        })

        // Passes the tapped photo's index and url to DisplayActivity.
        mPicAdapter.addOnLookDetailListener { position, url ->
            DisplayActivity.start(mContext, position, url)
        }

        binding.bottomButton.setLeftButtonClickListener {
            // Builds a confirmation dialog. The negative action is empty, and only the positive
            // action deletes the current record through the model.
            CustomNormalDialog(mContext)
                    .setTitle("提示")
                    .setMessage("销项校验完成是否删除")
                    .setNegativeButton {

                    }
                    .setPositiveButton {
                        mModel.deleteCurrentRecord()
                    }
        }

        binding.bottomButton.setRightButtonClickListener {
            // Same dialog pattern as the left button, but the positive action keeps the current
            // record through saveCurrentRecord.
            CustomNormalDialog(mContext)
                    .setTitle("提示")
                    .setMessage("销项校验完成是否保留")
                    .setNegativeButton {

                    }
                    .setPositiveButton {
                        mModel.saveCurrentRecord()
                    }
        }

        binding.titleBar.setBackClickListener {
            onBackPressed()
        }
    }

    /**
     * Always reports RESULT_OK, whether or not any record was kept or deleted.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setPreOperationStatus(status: Boolean) {
        // Enabled shows opaque white. Disabled shows white at alpha 0x66, about 40%, together with
        // the disabled arrow icon drawn on the left.
        binding.tvPrePosition.setTextColor(Color.parseColor(if (status) "#FFFFFFFF" else "#66FFFFFF"))
        binding.tvPrePosition.setCompoundDrawablesWithIntrinsicBounds(if (status) R.drawable.icon_pre_wihte_arrow else R.drawable.icon_pre_wihte_arrow_disable, 0, 0, 0)
    }

    private fun setNextOperationStatus(status: Boolean) {
        binding.tvNextPosition.setTextColor(Color.parseColor(if (status) "#FFFFFFFF" else "#66FFFFFF"))
        // Mirrors setPreOperationStatus, but the arrow icon sits in the right compound-drawable
        // slot.
        binding.tvNextPosition.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (status) R.drawable.icon_next_wihte_arrow else R.drawable.icon_next_wihte_arrow_disable, 0)
    }
}
