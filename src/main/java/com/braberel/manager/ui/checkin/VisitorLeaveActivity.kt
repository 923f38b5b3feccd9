/*
 * Records when a visitor leaves. The arrival time comes from a serialized bean passed in the
 * intent, and the user picks a leave date and then a time. setContent parses the arrival string
 * into date fields and epoch milliseconds, and these set the date picker's lower limit and the
 * time check. A time that passes both checks is stored in visitingTimeCalendar, so reopening the
 * pickers starts from it. Submitting sends whatever the leave field shows, and the screen closes
 * when the callback's onEnd runs.
 */
package com.braberel.manager.ui.checkin

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.checkin.bean.VisitationLeaveBean
import com.braberel.manager.ui.visit.api.VisitorService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import kotlinx.android.synthetic.main.activity_visitor_leave.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import retrofit2.Call

class VisitorLeaveActivity : BaseTitleLoadViewActivity() {

    private val apiService by lazy {
        RetrofitManager.createService(VisitorService::class.java)
    }
    private val bean by lazy {
        // The cast throws if the extra is missing or of another type. Because the value is lazy,
        // it is first read in setContent.
        intent.getSerializableExtra(LEAVE_BEAN) as VisitationLeaveBean
    }
    /**
     * Stays null until a picked time passes both checks in showTimePickerDialog. Both dialogs use
     * it as their starting value.
     */
    private var visitingTimeCalendar: Calendar? = null
    private var visitingTimeYear = -1
    private var visitingTimeMonth = -1
    private var visitingTimeDay = -1

    /**
     * Arrival date parts in Calendar form. Month is zero-based, so a month field of 03 becomes 2.
     */
    private var year = -1
    private var month = -1
    private var day = -1
    /**
     * Arrival instant in epoch milliseconds. It is the lower bound checked after a time is picked.
     */
    private var timeMills = -1L

    override fun setContent() {
        last_enter_time.text = bean.arrivalTime
        last_leave_time.text = bean.arrivalTime
        last_leave_time.setOnClickListener({ showDatePickerDialog() })
        commit_button.setOnClickListener { checkLeave() }

        // Arrival time has the form "yyyy-MM-dd HH:mm"
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // parse throws if the arrival string does not match this pattern.
        timeMills = sf.parse(bean.arrivalTime).time
        year = bean.arrivalTime.split("-")[0].toInt()
        month = bean.arrivalTime.split("-")[1].toInt() - 1
        // The day is the third dash-separated piece, cut before the space that starts the time.
        day = bean.arrivalTime.split("-")[2].split(" ")[0].toInt()

    }

    private fun showDatePickerDialog() {
        val minDate = Calendar.getInstance()
        // set changes only the date, so the hour and minute stay at the current clock time.
        minDate.set(year, month, day)
        val maxDate = Calendar.getInstance()
        val c = visitingTimeCalendar ?: maxDate
        val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            visitingTimeYear = year
            visitingTimeMonth = month
            visitingTimeDay = dayOfMonth
            showTimePickerDialog()
        }, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH))
        // Limits the selectable days to the range from the arrival day up to today.
        dpd.datePicker.minDate = minDate.timeInMillis
        dpd.datePicker.maxDate = maxDate.timeInMillis
        dpd.show()

    }

    private fun showTimePickerDialog() {
        val c = visitingTimeCalendar ?: Calendar.getInstance()
        val tpd = TimePickerDialog(this,
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    val calendar = Calendar.getInstance()
                    // Seconds and milliseconds keep their current values, because only the fields
                    // up to minute are set.
                    calendar.set(visitingTimeYear, visitingTimeMonth, visitingTimeDay, hourOfDay, minute)
                    // A rejected pick shows an error and leaves the previous value and the field
                    // unchanged.
                    if (calendar > Calendar.getInstance()) {
                        CustomToast.showError(mContext, "所选时间不能大于当前时间")
                        return@OnTimeSetListener
                    }
                    val minus = calendar.timeInMillis - timeMills
                    if (minus < 0) {
                        CustomToast.showError(mContext, "所选时间不能小于入园时间")
                        return@OnTimeSetListener
                    }
                    visitingTimeCalendar = calendar
                    onVisitingTimeChanged()
                },
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                true)
        tpd.show()
    }

    private fun onVisitingTimeChanged() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // Uses the same pattern as the arrival string, so the submitted text has the same form.
        last_leave_time.text = format.format(visitingTimeCalendar!!.time)
    }

    private fun checkLeave() {
        // If nothing was picked, the field still holds the arrival time, and that value is sent.
        advanceEnqueue(
                apiService.putVisitorLeave(bean.visitorId, last_leave_time.text.toString()),
                object : SimpleRetrofitCallback<SimpleResp<String>>() {
                    override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>) {
                        super.onSuccess(call, resp)
                        CustomToast.makeToast(mContext, "提交完成")
                    }

                    override fun onError(call: Call<SimpleResp<String>>, errorCode: String, msg: String) {
                        super.onError(call, errorCode, msg)
                        // A blank server message falls back to a generic failure text.
                        CustomToast.showError(mContext, if (msg.isBlank()) "提交失败" else msg)
                    }

                    override fun onEnd(call: Call<SimpleResp<String>>?) {
                        super.onEnd(call)
                        // Closes the screen once the request has ended.
                        finish()
                    }
                }
        )
    }

    override fun getTitleString() = "离园登记"

    override fun getLayoutResId() = R.layout.activity_visitor_leave

    companion object {
        const val LEAVE_BEAN = "leaveBean"
        /**
         * Builds an explicit intent that carries the bean under LEAVE_BEAN, the key that bean
         * reads.
         */
        fun startVisitorLeaveActivity(context: Context, bean: VisitationLeaveBean) {
            val intent = Intent()
            intent.setClass(context, VisitorLeaveActivity::class.java)
            intent.putExtra(LEAVE_BEAN, bean)
            UIHelper.jump(context, intent)
        }
    }
}
