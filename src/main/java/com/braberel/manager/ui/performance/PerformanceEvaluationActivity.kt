/*
 * Entry screen for performance evaluation, offering two navigation cards. onCreate inflates the
 * layout and then runs initView. initView sets the toolbar title and back action, then makes one
 * card open PerformanceTaskListActivity and the other open PerformanceReportListActivity through
 * UIHelper.jump. The screen keeps no state of its own.
 */
package com.braberel.manager.ui.performance

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger

class PerformanceEvaluationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_performance_layout)
        // initView has to run after setContentView, because its findViewById lookups need the
        // inflated layout.
        initView()
    }

    private fun initView(){
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.performance_evaluation)
        toolbar.back()

        findViewById<View>(R.id.cd_performance_of_task).clickWithTrigger {
            UIHelper.jump(mContext, Intent(mContext,PerformanceTaskListActivity::class.java))
        }

        findViewById<View>(R.id.cd_performance_of_report).clickWithTrigger {
            UIHelper.jump(mContext, Intent(mContext,PerformanceReportListActivity::class.java))
        }
    }
}
