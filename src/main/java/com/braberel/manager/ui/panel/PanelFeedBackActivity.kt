/*
 * Opens a feedback screen for one panel passed in the "panelBean" extra. It chooses one of two
 * feedback fragments based on the panel's peak-valley flag and gives that fragment the panel and
 * an edit flag in its arguments. The toolbar's right button opens report creation for the panel.
 * On supported device models, the infrared helper is initialised with the same flag and is opened
 * on resume and closed on pause. Activity results are passed on to every attached fragment.
 */
package com.braberel.manager.ui.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityPanelFeedbackLayoutBinding
import com.braberel.manager.model.bean.DeviceDetailBean
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.uitls.DeviceUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.rscja.deviceapi.LedLight
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.iot.utils.InfraredHelper

class PanelFeedBackActivity : BaseBindingActivity<ActivityPanelFeedbackLayoutBinding>() {
    private var panelBean: PanelBean? = null
    private val mToolbar: Toolbar by lazy {
        Toolbar.create(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_panel_feedback_layout
    }

    override fun initView() {
        panelBean = intent.getSerializableExtra("panelBean") as PanelBean?
        val bPeakValley = panelBean?.isPeakValley == 1
        mToolbar.setTitle(panelBean?.panelSerialNum)
        mToolbar.setRight("新增报事")
        if (DeviceUtils.isSupportDeviceModels()) {
            InfraredHelper.init(this, bPeakValley)
        }
        val bundle = Bundle()
        bundle.putSerializable("panelBean", panelBean)
        // Defaults to false when the extra is absent, which is the case for go and goForResult.
        bundle.putBoolean(EXTRA_IS_EDIT, intent.getBooleanExtra(EXTRA_IS_EDIT, false))
        val fragment: Fragment = if (bPeakValley) {
            SpecialPanelFeedbackFragment()
        } else {
            NormalPanelFeedBackFragment()
        }
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
    }

    override fun initListener() {
        mToolbar.back()
        mToolbar.right_text.clickWithTrigger {
            // With no panel the click does nothing.
            panelBean?.let {
                AddNewReportActivity.go(mContext, DeviceDetailBean.newInstanseFromPanel(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the close calls in onPause, so the infrared helper is open only while the
        // activity is in the foreground.
        if (DeviceUtils.isSupportDeviceModels()) {InfraredHelper.open() }
    }

    override fun onPause() {
        super.onPause()

        if (DeviceUtils.isSupportDeviceModels()) {
            //关灯;
            InfraredHelper.close()
            // The LED light is turned off together with the infrared helper.
            LedLight.getInstance().close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every device model, while init, open and close only run when the model check
        // passes.
        InfraredHelper.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes each result on to every fragment so the hosted feedback fragment receives results
        // for requests started from this activity.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Key shared by the launch intent and the fragment arguments.
         */
        const val EXTRA_IS_EDIT = "is_edit"

        @JvmStatic
        fun go(context: Context?, panelBean: PanelBean?) {
            UIHelper.jump(context, Intent(context, PanelFeedBackActivity::class.java).apply {
                putExtra("panelBean", panelBean)
            })
        }

        @JvmStatic
        fun goForResult(context: Context?, panelBean: PanelBean?, requestCode: Int) {
            UIHelper.jumpForResult(context, Intent(context, PanelFeedBackActivity::class.java).apply {
                putExtra("panelBean", panelBean)
            }, requestCode)
        }

        /**
         * Unlike go and goForResult, this lets the caller set the edit flag, which then reaches
         * the fragment through its arguments.
         */
        @JvmStatic
        fun startForResult(context: Context?, panelBean: PanelBean?, isEdit: Boolean, requestCode: Int) {
            UIHelper.jumpForResult(context, Intent(context, PanelFeedBackActivity::class.java).apply {
                putExtra("panelBean", panelBean)
                putExtra(EXTRA_IS_EDIT, isEdit)
            }, requestCode)
        }
    }
}
