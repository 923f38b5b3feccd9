/*
 * Shows a task's three counts (service-center elevators, repairs, people-trapped incidents) and
 * lets the user edit them. initView reads taskId, from and taskName from the intent and sets up
 * the toolbar. initData then either asks the model to load saved values, or fills read-only fields
 * from a bean passed in the intent. Values the model loads arrive through the LiveData observed in
 * initViewModelCallBack. Save checks the inputs, passes them to the model, may open
 * PerformanceCheckStandardActivity, and then closes the screen.
 */
package com.braberel.manager.ui.performance

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityPerformanceNumDetailBinding
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean
import com.braberel.manager.ui.performance.model.PerformanceNumDetailModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.safe

class PerformanceNumDetailActivity : BaseBindingActivity<ActivityPerformanceNumDetailBinding>() {
    private var mTaskId: String? = null
    private var mFrom: String? = null
    private var mTaskName: String? = null
    /**
     * Upper limit for each field; the text listeners below replace any larger value with this one.
     */
    private val mMax = 999
    private val mModel by lazy {
        PerformanceNumDetailModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_performance_num_detail
    }

    override fun initView() {
        mTaskId = intent.getStringExtra("taskId")
        mFrom = intent.getStringExtra("from")
        mTaskName = intent.getStringExtra("taskName")
        val toolbar: Toolbar = Toolbar.create(this)
        toolbar.setTitle(mTaskName)
        toolbar.back()
    }

    override fun initData() {
        // Only "fromTask" gives an editable screen whose values are loaded through the model. Any
        // other value of from makes the screen read-only, hides save and shows the bean from the
        // intent.
        if ("fromTask" == mFrom) {
            mModel.getLocalBean(safe(mTaskId))
        } else {
            binding.etElevatorNum.isEnabled = false
            binding.etMaintainNum.isEnabled = false
            binding.etFaultNum.isEnabled = false
            binding.tvSave.visibility = View.GONE
            val bean = intent.getSerializableExtra("bean") as ElevatorPerformanceNumBean?
            binding.etElevatorNum.setText(safe(bean?.elevatorCount, "0"))
            binding.etMaintainNum.setText(safe(bean?.repairCount, "0"))
            binding.etFaultNum.setText(safe(bean?.closePeopleCount, "0"))
        }
    }

    override fun initListener() {
        binding.etElevatorNum.afterTextChanged {
            try {
                // Text that is empty, not a number or outside Int range counts as 0 and is left as
                // typed. For example, "1000" becomes "999" with the cursor at the end. setText
                // fires this listener again, but "999" is not above mMax, so it stops there.
                if ((safe(it).toIntOrNull() ?: 0) > mMax) {
                    binding.etElevatorNum.setText(mMax.toString())
                    binding.etElevatorNum.setSelection(mMax.toString().length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.etMaintainNum.afterTextChanged {
            try {
                if ((safe(it).toIntOrNull() ?: 0) > mMax) {
                    binding.etMaintainNum.setText(mMax.toString())
                    binding.etMaintainNum.setSelection(mMax.toString().length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.etFaultNum.afterTextChanged {
            try {
                if ((safe(it).toIntOrNull() ?: 0) > mMax) {
                    binding.etFaultNum.setText(mMax.toString())
                    binding.etFaultNum.setSelection(mMax.toString().length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.tvSave.setButtonClickListener {
            val mElevatorNum = binding.etElevatorNum.text.toString().trim()
            val mMaintainNum = binding.etMaintainNum.text.toString().trim()
            val mFaultNum = binding.etFaultNum.text.toString().trim()
            // Only the elevator count must be non-zero. The repair and trapped counts only need to
            // be non-empty, so 0 is accepted for them.
            if (TextUtils.isEmpty(mElevatorNum)) {
                CustomToast.makeToast(mContext, "请输入服务中心电梯数量")
                return@setButtonClickListener
            }
            // Inputs such as "0" or "00" parse to 0 and are rejected here.
            if (safe(mElevatorNum.toIntOrNull()) == 0) {
                CustomToast.makeToast(mContext, "服务中心电梯数量必须大于0")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(mMaintainNum)) {
                CustomToast.makeToast(mContext, "请输入电梯维修次数")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(mFaultNum)) {
                CustomToast.makeToast(mContext, "请输入电梯关人次数")
                return@setButtonClickListener
            }
            // Each value goes through toIntOrNull before it is saved, so "007" is stored as "7".
            mModel.saveData(safe(mTaskId), safe(mElevatorNum.toIntOrNull()).toString(),
                safe(mMaintainNum.toIntOrNull()).toString(), safe(mFaultNum.toIntOrNull()).toString())
            // "jump" is read from the launching intent. The local val intent declared below hides
            // it, so performanceType is read through super.getIntent(), with CLEAN's value as the
            // default.
            if (intent.getBooleanExtra("jump", false)) {
                val intent = Intent(mContext, PerformanceCheckStandardActivity::class.java)
                intent.putExtra("from", mFrom)
                intent.putExtra("taskId", mTaskId)
                intent.putExtra("taskName", mTaskName)
                intent.putExtra("performanceType",
                    super.getIntent().getIntExtra("performanceType", PerformanceEnum.CLEAN.value))
                UIHelper.jump(mContext, intent)
            }
            // Runs after a successful save, whether or not the next screen was opened.
            finish()
        }
    }

    override fun initViewModelCallBack() {
        // The cursor is moved to the end of each loaded value only when that value is non-null.
        mModel.elevatorNumBean.observe(this) {
            it?.let { bean ->
                binding.etElevatorNum.setText(bean.elevatorCount)
                bean.elevatorCount?.let { count -> binding.etElevatorNum.setSelection(count.length) }

                binding.etMaintainNum.setText(bean.repairCount)
                bean.repairCount?.let { count -> binding.etMaintainNum.setSelection(count.length) }

                binding.etFaultNum.setText(bean.closePeopleCount)
                bean.closePeopleCount?.let { count -> binding.etFaultNum.setSelection(count.length) }
            }
        }
    }
}
