/*
 * Shows the user's mobile sign-in records for a date range that starts as the last seven days
 * through today. Tapping the range text starts a two-step picker: a start-date dialog, then an
 * end-date dialog. Cancelling the end dialog reopens the start dialog, and cancelling the start
 * dialog restores the start date saved when picking began. Confirming the end date rewrites the
 * range text and calls refresh, which pull-to-refresh also calls. Refresh sends both dates as
 * yyyy-MM-dd to the service and fills the adapter, or shows the empty view.
 */
package com.braberel.manager.ui.mobilesignin

import android.app.DatePickerDialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.invisible
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.mobilesignin.adapter.MobileSignInRecordRecyclerAdapter
import com.braberel.manager.ui.mobilesignin.api.MobileSignInService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import kotlinx.android.synthetic.main.mobile_sign_in_activity_record_list.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MobileSignInRecordListActivity : BaseTitleLoadViewActivity() {

    companion object {
        fun start(context: Context) {
            UIHelper.jump(context, MobileSignInRecordListActivity::class.java)
        }
    }

    /**
     * Both date fields are lazy Calendars, so "now" is read on first access. The pickers then
     * change them in place, and every later refresh uses those changed values.
     */
    private val startDate by lazy {
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -7)
        }
    }

    private val endDate by lazy {
        Calendar.getInstance()
    }

    // Start date in force before the current round of picking began.
    private var savedStartMillis = 0L

    private val adapter by lazy {
        MobileSignInRecordRecyclerAdapter()
    }


    private val emptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, recyclerView)
    }

    private fun Calendar.format(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time)
    }

    private fun Calendar.getYear(): Int {
        return get(Calendar.YEAR)
    }

    private fun Calendar.getMonth(): Int {
        return get(Calendar.MONTH)
    }

    private fun Calendar.getDayOfMonth(): Int {
        return get(Calendar.DAY_OF_MONTH)
    }

    override fun getTitleString(): String {
        return getString(R.string.mobile_sign_in_log)
    }

    override fun setContent() {
        timeRangeView.setOnClickListener {
            selectStartDate()
        }

        updateDateRange()

        recyclerView.layoutManager = LinearLayoutManager(this)
        // Hidden at first, so no empty message appears before a load has returned.
        emptyView.invisible()
        adapter.emptyView = emptyView
        recyclerView.adapter = adapter

        refreshLayout.setOnRefreshListener(::refresh)
    }

    private fun selectStartDate(isSelectingEndDateCancelled: Boolean = false) {
        if (!isSelectingEndDateCancelled) {
            // This runs only on a fresh round. When the start dialog reopens after an end-date
            // cancel, the value saved before the first dialog is kept. A later start-date cancel
            // therefore undoes the start date that was already confirmed earlier in this round.
            savedStartMillis = startDate.timeInMillis
            CustomToast.makeToast(this, R.string.mobile_sign_in_select_record_start_date)
        }
        val dialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                startDate.set(year, month, dayOfMonth)
                // The start date changes here, before the end date is chosen. The range text and
                // the records stay as they were until the end date is confirmed.
                selectEndDate()
            },
            startDate.getYear(),
            startDate.getMonth(),
            startDate.getDayOfMonth()
        )
        // Cancelling the start date keeps the range that was in force before picking began.
        dialog.setOnCancelListener {
            startDate.timeInMillis = savedStartMillis
        }
        // Future days cannot be picked as the start date.
        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    private fun selectEndDate() {
        CustomToast.makeToast(this, R.string.mobile_sign_in_select_record_end_date)
        val dialog = DatePickerDialog(
            this, { _, year, month, dayOfMonth ->
                endDate.set(year, month, dayOfMonth)
                timeRangeView.text = getString(
                    R.string.mobile_sign_in_record_time_range_format,
                    startDate.format(),
                    endDate.format()
                )
                refresh()
            },
            endDate.getYear(),
            endDate.getMonth(),
            endDate.getDayOfMonth()
        )
        // Cancelling the end date goes back to picking the start date
        dialog.setOnCancelListener {
            selectStartDate(true)
        }
        // The end date cannot fall before the chosen start date. For example, picking a start
        // three days ago greys out every earlier day in this dialog.
        dialog.datePicker.minDate = startDate.timeInMillis
        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    private fun updateDateRange() {
        timeRangeView.text =
            getString(
                R.string.mobile_sign_in_record_time_range_format,
                startDate.format(),
                endDate.format()
            )
    }

    override fun refresh() {
        refreshLayout?.apply {
            isRefreshing = true
        }
        // Both dates are sent as yyyy-MM-dd strings under the keys startDate and endDate.
        apiService.getSignInRecordList(mapOf("startDate" to startDate.format(), "endDate" to endDate.format()))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .doAfterTerminate {
                refreshLayout?.apply {
                    isRefreshing = false
                }
            }
            .subscribe({ resp ->
                adapter.setNewData(resp.data)
                // The empty view is shown only for a null or empty list.
                if (resp.data.isNullOrEmpty()) {
                    emptyView.visible()
                }
                // Each new result set is shown from its first row.
                recyclerView.scrollToPosition(0)
            }, object : ErrorConsumer() {
                override fun onError(baseResp: BaseResp?) {
                    // The server's message is passed on and may be null.
                    CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                }
            })
    }

    override fun getLayoutResId(): Int {
        return R.layout.mobile_sign_in_activity_record_list
    }

    /**
     * The service is created on the first refresh that needs it.
     */
    private val apiService by lazy {
        RetrofitManager.createService(MobileSignInService::class.java)
    }

}
