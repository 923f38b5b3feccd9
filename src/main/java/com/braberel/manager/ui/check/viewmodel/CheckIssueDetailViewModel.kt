/*
 * Backs the screen for one locally stored problem. `getProblemDetail` must run first: it loads the
 * `ProblemBean` into `mProblemBean`, and deleting or editing both act on that value. The level
 * helpers turn a level string into a label and a colour resource.
 */
package com.braberel.manager.ui.check.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberel.manager.R
import com.braberel.manager.ui.check.CheckTaskAddIssueActivity
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.bean.ProblemBean_Table
import com.braberel.manager.uitls.UIHelper
import com.raizlabs.android.dbflow.sql.language.SQLite

class CheckIssueDetailViewModel : ViewModel() {

    val mProblemBean: MutableLiveData<ProblemBean> = MutableLiveData()

    public fun getProblemDetail(problemId: Int) {
        // Posts null when no row has this id.
        var problemBean = SQLite.select().from(ProblemBean::class.java).where(ProblemBean_Table.id.eq(problemId)).querySingle()
        mProblemBean.postValue(problemBean)
    }

    /**
     * Deletes only after the user confirms; cancel closes the dialog and keeps the row.
     */
    fun deleteProblemData(context: Context) {
        AlertDialog.Builder(context).setTitle(R.string.universal_alert_dialog_title)
                .setMessage(R.string.delete_this_problem)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    mProblemBean.value?.delete()
                    (context as Activity).setResult(Activity.RESULT_OK)
                    // Sets RESULT_OK so the calling screen can tell that the problem was removed;
                    // the cast needs an Activity context.
                    context.finish()
                }.show();
    }

    fun jumpToEditProblemPage(context: Context, communityName: String, type: Int) {
        // Does nothing until a problem has been loaded.
        if (mProblemBean.value != null) {
            var problemBean = mProblemBean.value
            var intent = Intent(context, CheckTaskAddIssueActivity::class.java)
            // The id is sent as a String, and a null bean would give "null".
            intent.putExtra("problemId", problemBean?.id.toString())
            intent.putExtra("taskId", problemBean?.taskId)
            intent.putExtra("communityId", problemBean?.communityId)
            intent.putExtra("communityName", communityName)
            intent.putExtra("secondCategoryId", problemBean?.secondCategoryId)
            intent.putExtra("type", type)
            // Starts the edit screen with request code 10000, so its result comes back to the
            // caller's result handler.
            UIHelper.jumpForResult(context, intent, 10000)
        }
    }

    fun getLevelString(level: String): String {
        // Appends "级" to the number, e.g. "3" gives "3级".
        return level + "级"
    }

    fun getLevelColor(level: String): Int {
        // Levels "1" to "5" each map to their own colour, and any other value falls back to the
        // same green as "1".
        return when (level) {
            "1" -> {
                R.color.common_green
            }
            "2" -> {
                R.color.main_tint_blue
            }
            "3" -> {
                R.color.common_severity_level_3
            }
            "4" -> {
                R.color.common_severity_level
            }
            "5" -> {
                R.color.common_text_red
            }
            else -> {
                R.color.common_green
            }
        }
    }
}
