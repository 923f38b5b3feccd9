/*
 * Runs the add-issue flow inside one container, starting at either classify selection or the issue
 * form. The intent extras go to the shared view model. An empty problemId starts at
 * CheckClassifySelectFragment; otherwise the form opens for that problem. goToAddIssueFragment
 * pushes the form onto the back stack and popToClassifyFragment returns to selection. The toolbar
 * back button pops that stack first and finishes with RESULT_OK only when the stack is empty.
 * Category data comes from the network when one is available, and from local storage otherwise.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.check.fragment.CheckClassifySelectFragment
import com.braberel.manager.ui.check.fragment.CheckTaskAddIssueFragment
import com.braberel.manager.ui.check.viewmodel.CheckTaskAddIssueViewModel
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CheckTaskAddIssueActivity : BaseActivity() {

    private var mToolbar: Toolbar? = null
    /**
     * ViewModelProvider scopes the view model to this activity, so the instance survives
     * configuration changes.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(CheckTaskAddIssueViewModel::class.java) }
    /**
     * This is true when the flow begins at classify selection, and popToClassifyFragment sets it
     * true again.
     */
    private var mIsNormalProblem = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_task_add_issue)
        // initView must run first, because initData reads mIsNormalProblem, which initView sets.
        initView()
        initData()
    }

    private fun initView() {
        val problemId = intent.getStringExtra("problemId").safe()
        val taskId = intent.getStringExtra("taskId").safe()
        val communityId = intent.getStringExtra("communityId").safe()
        val communityName = intent.getStringExtra("communityName").safe()
        val secondCategoryId = intent.getStringExtra("secondCategoryId").safe()
        // When the extra is absent, type defaults to 1.
        val type = intent.getIntExtra("type", 1)

        mViewModel.initData(taskId, communityId, communityName, secondCategoryId, type)

        // Without a problem id the user first picks a classify
        mIsNormalProblem = TextUtils.isEmpty(problemId)

        mToolbar = Toolbar.create(this)
        mToolbar?.tool_return_btn?.clickWithTrigger {
            // A form pushed by goToAddIssueFragment is popped at once and the title goes back to
            // classify selection. With nothing stacked, the activity finishes.
            if (supportFragmentManager.backStackEntryCount > 0) {
                mToolbar?.setTitle(R.string.choose_classify)
                supportFragmentManager.popBackStackImmediate()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        mToolbar?.setTitle(if (mIsNormalProblem) R.string.choose_classify else R.string.check_issue)

        val fragment: Fragment = if (mIsNormalProblem) {
            CheckClassifySelectFragment()
        } else {
            CheckTaskAddIssueFragment.getInstance(problemId)
        }
        // The first fragment is added without the back stack, so at that level back has zero
        // entries and finishes.
        supportFragmentManager.beginTransaction()
            .apply {
                add(R.id.fl_content, fragment)
                commit()
            }
    }

    private fun initData() {
        if (NetUtils.hasNetwork(this)) {
            // The loading view shows only in classify mode, and misLoading is called when the
            // request calls back.
            if (mIsNormalProblem) showLoading()
            mViewModel.getCategoryListData(this) { misLoading() }
        } else {
            // Offline, the first-level categories are read locally, with no loading view.
            mViewModel.getFirstCategoryDataFroLocal()
        }
    }

    fun goToAddIssueFragment() {
        mToolbar?.setTitle(R.string.check_issue)
        // The form opens with an empty problem id. addToBackStack lets back return to selection.
        val fragment = CheckTaskAddIssueFragment.getInstance("")
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun popToClassifyFragment() {
        mToolbar?.setTitle(R.string.choose_classify)
        // In classify mode, selection sits under the form on the back stack. When the form is the
        // root, no stack exists, so a new selection fragment replaces it.
        if (mIsNormalProblem) {
            supportFragmentManager.popBackStack()
        } else {
            val fm = supportFragmentManager
            fm.beginTransaction()
                .replace(R.id.fl_content, CheckClassifySelectFragment())
                .remove(fm.fragments.first())
                .commit()
        }
        // After this, the flow counts as classify-first, so later pops rely on the back stack.
        mIsNormalProblem = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are passed on, and each attached fragment receives them. Other result
        // codes are dropped.
        if (Activity.RESULT_OK == resultCode) {
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                for (fg in fragments) {
                    fg?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }
}
