/*
 * Runs one supervision task as a two-level fragment flow inside fl_content: a standard selection
 * fragment first, then a detail fragment that goToDetailFragment pushes onto the back stack. The
 * toolbar back button, the bottom button and popToSelectFragment all pop it again. Intent extras
 * fill the shared SuperviseOpinionViewModel before initView and initData run. The "type" extra
 * picks the title, the completion tip and the flag passed to completeTask. Data comes from the
 * network behind a loading indicator, or from local storage when offline. OK results from the
 * record screens reload the standard and record lists.
 */
package com.braberel.manager.ui.supervise

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.supervise.fragment.SuperviseStandardDetailFragment
import com.braberel.manager.ui.supervise.fragment.SuperviseStandardSelectFragment
import com.braberel.manager.ui.supervise.viewmodel.SuperviseOpinionViewModel
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.view.CommonBottomButton

class SuperviseTaskOpinionActivity : BaseActivity() {

    private val mViewModel by lazy { ViewModelProvider(this).get(SuperviseOpinionViewModel::class.java) }
    var mType = SuperviseType.QUALITY.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervise_task_opinion)
        // The !! makes onCreate throw if the starter leaves out taskId or taskCommunityId.
        mViewModel.mTaskId = intent.getStringExtra("taskId")!!
        mViewModel.mTaskCommunityId = intent.getStringExtra("taskCommunityId")!!
        mViewModel.executorsIsMore = intent.getBooleanExtra("executorsIsMore", false)
        initView()
        initData()
    }

    private fun initView() {

        // mType is read here, so initData, which is called after initView, sees the intent value
        // rather than the QUALITY default.
        mType = intent.getIntExtra("type", SuperviseType.QUALITY.value)

        Toolbar.create(this).apply {
            setTitle(if (SuperviseType.CLASSIC.value == mType) R.string.supervise_of_classic_task else R.string.supervise_of_task)
            tool_return_btn.clickWithTrigger {
                // While the detail fragment is on the back stack, back returns to the selection
                // fragment; only from the selection fragment does the activity finish with
                // RESULT_OK.
                if (supportFragmentManager.backStackEntryCount > 0)
                    supportFragmentManager.popBackStackImmediate()
                else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }


        findViewById<CommonBottomButton>(R.id.btn_complete).setButtonClickListener {
            // On the detail fragment the bottom button only pops back to the selection list; the
            // completion dialog is offered only from the selection fragment.
            if (supportFragmentManager.backStackEntryCount > 0)
                supportFragmentManager.popBackStack()
            else {
                CustomNormalDialog(mContext)
                        .setTitle(R.string.universal_alert_dialog_title).setTitleGravity(Gravity.START)
                        .setMessage(R.string.complete_task_hint).setMessageGravity(Gravity.START)
                        .setNegativeButton {}
                        .setPositiveButton({
                            // The flag is true only for INTERNAL; RESULT_OK and finish happen in
                            // the callback, after completeTask reports back.
                            mViewModel.completeTask(this, SuperviseType.INTERNAL.value == mType) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }, textColor = R.color.main_tint_blue)
                        .apply {
                            // The fixed tip text is added only for the INTERNAL type.
                            if (SuperviseType.INTERNAL.value == mType) {
                                setTip("检查项目“清源行动2026”的自查表\n检查地区“清源行动2026”的抽查表")
                                        .setTipGravity(Gravity.START)
                            }
                        }
            }
        }

        val standardSelectFragment = SuperviseStandardSelectFragment().apply {
            arguments = Bundle().apply {
                putInt("type", mType)
            }
        }
        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second selection fragment being stacked in fl_content.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null)
            supportFragmentManager.beginTransaction().add(R.id.fl_content, standardSelectFragment).commit()
    }

    private fun initData() {

        // The flag is false only for INTERNAL and true for every other type.
        mViewModel.getSuperviseCommunityInfo(SuperviseType.INTERNAL.value != mType)
        // The loading indicator shown here is hidden by misLoading in the fetch callback; the
        // offline branch shows none.
        if (NetUtils.hasNetwork(this)) {
            showLoading()
            mViewModel.getSuperviseStandardData(this) {
                misLoading()
            }
        } else mViewModel.getFirstStandardDataFroLocal()

    }

    /**
     * Because of addToBackStack, popping restores the selection fragment; the detail fragment gets
     * the same type under the "type" key.
     */
    fun goToDetailFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, SuperviseStandardDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", mType)
                }
            })
            addToBackStack(null)
        }.commit()
    }

    fun popToSelectFragment() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Lets the hosted fragments relabel the shared bottom button.
     */
    fun setBottomBtnText(text: String) {
        findViewById<CommonBottomButton>(R.id.btn_complete).setButtonText(text)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are ignored; an import-record result reloads the standard list and the
        // local records, while a record result reloads the records only.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                jumpToImportRecord -> {
                    mViewModel.getStandardListById(true)
                    mViewModel.getLocalRecordList()
                }
                jumpToRecord -> {
                    mViewModel.getLocalRecordList()
                }
            }

    }

    companion object {
        /**
         * Request codes that callers pass when starting the record screens, matched in
         * onActivityResult.
         */
        const val jumpToRecord = 0x01
        const val jumpToImportRecord = 0x03
    }
}
