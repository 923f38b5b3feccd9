/*
 * Shows a bottom-anchored dialog with three wheel pickers for year, month and day, limited to a
 * minimum and maximum date, and passes the picked date to a listener as a formatted string. A
 * Builder collects optional bounds, a starting date, a title, an output pattern and the listener,
 * and the private constructor copies only the values that were set over the dialog's own defaults.
 * In onCreate the year wheel is filled and the year clamped, then onYearSelected rebuilds the
 * month wheel and calls onMonthSelected to rebuild the day wheel, so every change flows from year
 * down to day. Each wheel position indexes the matching list field, so the list and the wheel data
 * must be replaced together.
 */
package com.braberel.manager.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.aigestudio.wheelpicker.WheelPicker
import com.braberel.manager.R
import com.braberel.manager.core.extension.format
import com.braberel.manager.core.extension.dayOfMonth
import com.braberel.manager.core.extension.month
import com.braberel.manager.core.extension.year
import com.braberel.manager.core.extension.throttleFirstClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class WheelSelectDateDialog : AppCompatDialog {

    /**
     * Called once per confirm click with the date rendered in the dialog's output pattern.
     */
    interface ConfirmListener {
        fun onConfirm(selectedDate: String)
    }

    /**
     * Each property stays null until its setter runs, and null means the dialog keeps its own
     * default for that value. Setters return the builder so calls can be chained.
     */
    class Builder(val context: Context) {
        var title: String? = null
            private set
        var yearOfMaxDate: Int? = null
            private set
        var monthOfMaxDate: Int? = null
            private set
        var dayOfMaxDate: Int? = null
            private set
        var yearOfMinDate: Int? = null
            private set
        var monthOfMinDate: Int? = null
            private set
        var dayOfMinDate: Int? = null
            private set
        var selectedYear: Int? = null
            private set
        var selectedMonth: Int? = null
            private set
        var selectedDay: Int? = null
            private set
        var outputDateFormat: String = DEFAULT_DATE_FORMAT
            private set
        var confirmListener: ConfirmListener? = null
            private set

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTitle(resId: Int): Builder {
            this.title = context.getString(resId)
            return this
        }

        /**
         * If parsing throws, runCatching swallows the failure and any earlier maximum stays in
         * place, so a string that does not match the pattern is ignored without notice.
         */
        fun setMaxDate(maxDate: String, format: String = DEFAULT_DATE_FORMAT): Builder {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            runCatching {
                val c = Calendar.getInstance()
                c.time = sdf.parse(maxDate)
                this.yearOfMaxDate = c.year
                this.monthOfMaxDate = c.month
                this.dayOfMaxDate = c.dayOfMonth
            }
            return this
        }

        /**
         * Passing null clears all three fields, so the dialog falls back to its 2099-12-31
         * default.
         */
        fun setMaxDate(maxDate: Calendar?): Builder {
            this.yearOfMaxDate = maxDate?.year
            this.monthOfMaxDate = maxDate?.month
            this.dayOfMaxDate = maxDate?.dayOfMonth
            return this
        }

        /**
         * Parsing follows the same rules as setMaxDate: a string that cannot be parsed leaves the
         * earlier minimum untouched.
         */
        fun setMinDate(minDate: String, format: String = DEFAULT_DATE_FORMAT): Builder {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            runCatching {
                val c = Calendar.getInstance()
                c.time = sdf.parse(minDate)
                this.yearOfMinDate = c.year
                this.monthOfMinDate = c.month
                this.dayOfMinDate = c.dayOfMonth
            }
            return this
        }

        fun setMinDate(minDate: Calendar?): Builder {
            this.yearOfMinDate = minDate?.year
            this.monthOfMinDate = minDate?.month
            this.dayOfMinDate = minDate?.dayOfMonth
            return this
        }

        /**
         * JvmOverloads gives Java callers a one-argument form that uses the yyyy-MM-dd pattern.
         */
        @JvmOverloads
        fun setSelectedDate(date: String, format: String = DEFAULT_DATE_FORMAT): Builder {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            runCatching {
                val c = Calendar.getInstance()
                c.time = sdf.parse(date)
                this.selectedYear = c.year
                this.selectedMonth = c.month
                this.selectedDay = c.dayOfMonth
            }
            return this
        }

        /**
         * Passing null clears the starting date, so the dialog opens on today's date.
         */
        fun setSelectedDate(selectedDate: Calendar?): Builder {
            this.selectedYear = selectedDate?.year
            this.selectedMonth = selectedDate?.month
            this.selectedDay = selectedDate?.dayOfMonth
            return this
        }

        fun setOutputDateFormat(dateFormat: String): Builder {
            this.outputDateFormat = dateFormat
            return this
        }

        fun setConfirmListener(listener: ConfirmListener?): Builder {
            this.confirmListener = listener
            return this
        }

        /**
         * Even a null lambda installs a wrapper, and that wrapper does nothing on confirm.
         */
        fun setConfirmListener(listener: ((selectedDate: String) -> Unit)?): Builder {
            this.confirmListener = object : ConfirmListener {
                override fun onConfirm(selectedDate: String) {
                    listener?.invoke(selectedDate)
                }
            }
            return this
        }

        fun build(): WheelSelectDateDialog {
            return WheelSelectDateDialog(context, this)
        }

        /**
         * Builds and shows the dialog in one step and returns no handle to it.
         */
        fun show() {
            WheelSelectDateDialog(context, this).show()
        }

    }

    companion object {

        private const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"

        @JvmStatic
        fun builder(context: Context): Builder {
            return Builder(context)
        }

    }

    /**
     * Stays empty when the builder's title is null, because null values are skipped.
     */
    private var title: String = ""

    /**
     * Upper bound used when the builder sets none. Year, month and day together form the last date
     * that can be selected.
     */
    private var yearOfMaxDate = 2099
    private var monthOfMaxDate = 12
    private var dayOfMaxDate = 31

    /**
     * Lower bound used when the builder sets none.
     */
    private var yearOfMinDate = 1900
    private var monthOfMinDate = 1
    private var dayOfMinDate = 1

    /**
     * Position p on a wheel maps to element p in its list, so each list must be reassigned
     * whenever its wheel receives new data.
     */
    private var years: List<Int> = emptyList()
    private var months: List<Int> = emptyList()
    private var days: List<Int> = emptyList()

    private var selectedYear: Int
    private var selectedMonth: Int
    private var selectedDay: Int
    private var outputDateFormat: String

    private var confirmListener: ConfirmListener? = null

    /**
     * Starts the selection at the current date, and the bounds keep their field defaults.
     */
    constructor(context: Context) : super(context, R.style.SortDialogStyle) {
        val c = Calendar.getInstance()
        this.selectedYear = c.year
        this.selectedMonth = c.month
        this.selectedDay = c.dayOfMonth
        this.outputDateFormat = DEFAULT_DATE_FORMAT
    }

    /**
     * Runs the public constructor first, then overrides only the values the builder set. For
     * example, with no minimum date set, the range still starts at 1900-01-01.
     */
    private constructor(context: Context, builder: Builder) : this(context) {
        builder.title?.let { this.title = it }
        builder.yearOfMaxDate?.let { this.yearOfMaxDate = it }
        builder.monthOfMaxDate?.let { this.monthOfMaxDate = it }
        builder.dayOfMaxDate?.let { this.dayOfMaxDate = it }
        builder.yearOfMinDate?.let { this.yearOfMinDate = it }
        builder.monthOfMinDate?.let { this.monthOfMinDate = it }
        builder.dayOfMinDate?.let { this.dayOfMinDate = it }
        builder.selectedYear?.let { this.selectedYear = it }
        builder.selectedMonth?.let { this.selectedMonth = it }
        builder.selectedDay?.let { this.selectedDay = it }
        this.outputDateFormat = builder.outputDateFormat
        this.confirmListener = builder.confirmListener
    }

    /**
     * The views exist only after setContentView, so all wheel wiring happens here rather than in
     * the constructors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setGravity(Gravity.BOTTOM)

        setContentView(R.layout.wheel_select_date_dialog)

        findViewById<TextView>(R.id.titleView)!!.text = title

        // Holds one entry per year from min to max inclusive, so the defaults 1900..2099 give 200
        // entries.
        years = (yearOfMinDate..yearOfMaxDate).toList()
        findViewById<WheelPicker>(R.id.yearPicker)!!.let {
            it.setData(years.map { year -> "${year}年" })
            // Changing the year rebuilds the month and day wheels below it.
            findViewById<WheelPicker>(R.id.yearPicker)!!.setOnItemSelectedListener { _, _, position ->
                this.selectedYear = years[position]
                onYearSelected()
            }
            // Clamps the starting year into the range so that indexOf below finds it. For example,
            // 2150 with a maximum of 2099 becomes 2099.
            this.selectedYear = minOf(maxOf(this.selectedYear, yearOfMinDate), yearOfMaxDate)
            findViewById<WheelPicker>(R.id.yearPicker)!!.setSelectedItemPosition(years.indexOf(selectedYear), false)
            // Fills the month and day wheels for the clamped year, which also clamps the starting
            // month and day.
            onYearSelected()
        }

        // A month change rebuilds only the day wheel and leaves the year and month lists as they
        // are.
        findViewById<WheelPicker>(R.id.monthPicker)!!.setOnItemSelectedListener { _, _, position ->
            this.selectedMonth = months[position]
            onMonthSelected()
        }

        onMonthSelected()

        // A day change only updates selectedDay, since no wheel depends on it.
        findViewById<WheelPicker>(R.id.dayPicker)!!.setOnItemSelectedListener { _, _, position ->
            selectedDay = days[position]
        }

        // Cancel only dismisses the dialog, and the listener is not called.
        findViewById<TextView>(R.id.cancelButton)!!.throttleFirstClick {
            dismiss()
        }

        // Builds the date from the three selected fields on a Calendar that starts at the current
        // instant, then renders it with the output pattern.
        findViewById<TextView>(R.id.confirmButton)!!.throttleFirstClick {
            dismiss()
            val c = Calendar.getInstance()
            c.year = this.selectedYear
            c.month = this.selectedMonth
            c.dayOfMonth = this.selectedDay
            val outputDate = c.format(outputDateFormat)
            confirmListener?.onConfirm(outputDate)
        }

    }

    /**
     * Months shrink only in the boundary years. For example, with a minimum of 2020-05-10 and 2020
     * selected, the wheel shows months 5 to 12, while other years show 1 to 12.
     */
    private fun onYearSelected() {
        val monthOfMinDate = if (this.selectedYear == this.yearOfMinDate) this.monthOfMinDate else 1
        val monthOfMaxDate = if (this.selectedYear == this.yearOfMaxDate) this.monthOfMaxDate else 12
        val months = (monthOfMinDate..monthOfMaxDate).toList()
        this.months = months
        val monthPicker = findViewById<WheelPicker>(R.id.monthPicker)!!
        monthPicker.setData(months.map { "${it}月" })
        // Keep the selected month if it is still available, otherwise snap to the nearest bound
        val selectedItemIndex = months.indexOf(this.selectedMonth).takeIf { it != -1 } ?: run {
            // Ties go to the lower bound. Continuing the example, month 3 is 2 away from 5 and 9
            // away from 12, so it snaps to index 0 and selectedMonth becomes 5.
            if (abs(this.selectedMonth - monthOfMinDate) <= abs(this.selectedMonth - monthOfMaxDate)) {
                0
            } else {
                months.size - 1
            }.also { this.selectedMonth = months[it] }
        }
        findViewById<WheelPicker>(R.id.monthPicker)!!.setSelectedItemPosition(selectedItemIndex, false)
        // The month may have changed here, so the day list is rebuilt for it.
        onMonthSelected()
    }

    private fun onMonthSelected() {
        val c = Calendar.getInstance()
        // Start from the first day so a late current day does not roll over into the next month
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.year = selectedYear
        c.month = selectedMonth
        // The minimum day applies only when both the year and the month match the lower bound. The
        // maximum day works the same way at the upper bound.
        val dayOfMinDate = if (this.selectedYear == this.yearOfMinDate && this.selectedMonth == this.monthOfMinDate) this.dayOfMinDate else 1
        // Away from the upper bound, the last day is the calendar's actual length for the chosen
        // month.
        val dayOfMaxDate = if (this.selectedYear == this.yearOfMaxDate && this.selectedMonth == this.monthOfMaxDate) this.dayOfMaxDate else c.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = (dayOfMinDate..dayOfMaxDate).toList()
        this.days = days
        val dayPicker = findViewById<WheelPicker>(R.id.dayPicker)!!
        dayPicker.setData(days.map { "${it}日" })
        // Keep the selected day if it is still available, otherwise snap to the nearest bound
        val selectedItemIndex = this.days.indexOf(this.selectedDay).takeIf { it != -1 } ?: run {
            // For example, a selected day of 31 in a 30-day month gives days 1 to 30. Day 31 is 30
            // away from 1 and 1 away from 30, so it snaps to the last index and selectedDay
            // becomes 30.
            if (abs(this.selectedDay - dayOfMinDate) <= abs(this.selectedDay - dayOfMaxDate)) {
                0
            } else {
                days.size - 1
            }.also { this.selectedDay = days[it] }
        }
        findViewById<WheelPicker>(R.id.dayPicker)!!.setSelectedItemPosition(selectedItemIndex, false)
    }

}
