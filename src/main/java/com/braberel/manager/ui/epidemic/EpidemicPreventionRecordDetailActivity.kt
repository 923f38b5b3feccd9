/*
 * Shows a saved epidemic prevention record as read-only by reusing the register screen. The
 * parent's setContent builds the form first. Then the direct children of contentRoot are disabled
 * and the submit controls are hidden. Finally, the record passed by start is read back and fills
 * the form.
 */
package com.braberel.manager.ui.epidemic

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord
import com.braberel.manager.uitls.UIHelper

class EpidemicPreventionRecordDetailActivity : EpidemicPreventionRegisterActivity() {

    companion object {
        private const val EXTRA_RECORD_DATA = "record_data"

        fun start(fragment: Fragment, record: EpidemicPreventionRecord) {
            val intent = Intent(fragment.context, EpidemicPreventionRecordDetailActivity::class.java)
            intent.putExtra(EXTRA_RECORD_DATA, record)
            UIHelper.jump(fragment, intent)
        }
    }

    override fun isRegister() = false

    override fun setContent() {
        super.setContent()

        // 禁用所有控件
        findViewById<ConstraintLayout>(R.id.contentRoot).forEach {
            // Only direct children of contentRoot are disabled here, because forEach does not
            // descend into nested groups.
            it.isEnabled = false

            // Disabling a RadioGroup does not disable its buttons, so each button is disabled as
            // well.
            if (it is RadioGroup) {
                it.forEach { rb ->
                    rb.isEnabled = false
                }
            }
        }

        findViewById<TextView>(R.id.submitButton).gone()
        findViewById<View>(R.id.submitButtonBg).gone()

        setupViews()
    }

    private fun setupViews() {
        // If the activity was not opened through start, the extra is null and the form stays as
        // the parent built it.
        val data = intent.getSerializableExtra(EXTRA_RECORD_DATA) as EpidemicPreventionRecord?
        if (data == null) {
            return
        }

        // Null fields are shown as empty text rather than the word null.
        findViewById<TextView>(R.id.userNameView).text = data.userName ?: ""
        findViewById<TextView>(R.id.userContactView).text = data.phone ?: ""
        findViewById<TextView>(R.id.userProjectNameView).text = data.communityName ?: ""
        findViewById<TextView>(R.id.userRoomNumberView).text = data.location ?: ""

        fillForm(data)
    }
}
