/*
 * Lets a tester switch the API environment between pr and qa. The radio group starts on the stored
 * option, and the apply button shows only while the choice differs from that start. Confirming the
 * warning dialog saves the choice, sets RESULT_OK and closes the screen.
 */
package com.braberel.manager.ui.settings

import android.app.Activity

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.core.util.tester.TesterOptionsManager

import androidx.appcompat.app.AlertDialog
import kotlinx.android.synthetic.main.settings_activity_tester_options.*

class TesterOptionsActivity:BaseTitleLoadViewActivity() {
    override fun getLayoutResId(): Int = R.layout.settings_activity_tester_options

    override fun getTitleString(): String = "测试人员选项"

    override fun setContent() {
        // Any stored value other than pr, including an unknown one, selects the qa button.
        when(TesterOptionsManager.getApiEnvOption()){
           "pr" -> apiEnvRadioGroup.check(R.id.prEnvRadioButton)
            else -> apiEnvRadioGroup.check(R.id.qaEnvRadioButton)
        }
        // Read once, after the initial check, so choosing the original option again hides the
        // apply button.
        val lastTimeCheckedId = apiEnvRadioGroup.checkedRadioButtonId
        apiEnvRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == lastTimeCheckedId){
                applyButton.gone()
            }else{
                applyButton.visible()
            }
        }
        applyButton.setOnClickListener {
            AlertDialog.Builder(this)
                    .setTitle("注意")
                    .setMessage("修改需要重启App才会生效，点击确认按钮会应用当前设置并关闭App，在这之后你需要手动点击桌面图标重新打开App")
                    .setPositiveButton("确认",{_,_ ->
                        val selectedEnv = if (apiEnvRadioGroup.checkedRadioButtonId == R.id.prEnvRadioButton){ "pr" }else {"qa"}
                        // Both options are the only values ever saved from this screen.
                        TesterOptionsManager.setApiEnvOption(selectedEnv)
                        setResult(Activity.RESULT_OK)
                        finish()
                    })
                    .setNegativeButton("取消",null)
                    .show()
        }

    }

}
