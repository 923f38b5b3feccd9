/*
 * Shows a performance report's scores and amounts, lets the user enter score and amount
 * corrections plus a remark, and passes them to a callback as a JSON object. onCreateView reads
 * the "reportBean" and "hidePrice" arguments and fills the read-only fields. It also attaches
 * clamping watchers to the four inputs, hides every amount view when hidePrice is true, and keeps
 * the window height matched to the content. onStart fixes the window width and background and
 * makes the dialog non-cancellable. The confirm button only invokes the listener set through
 * setOnConfirmListener and does not dismiss the dialog itself.
 */
package com.braberel.manager.ui.performance.dialog

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.performance.bean.PerformanceReportDetailBean
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.onTextChanged
import com.belvabex.common.utils.safe
import mehdi.sakout.fancybuttons.FancyButton
import org.json.JSONObject

class ModifyPerformanceReportDialog : DialogFragment() {
    /**
     * The four inputs are kept as properties so the watcher lambdas and the confirm handler use
     * the same views; they stay null until onCreateView assigns them.
     */
    private var mReduceScoreInput: EditText? = null
    private var mPlusScoreInput: EditText? = null
    private var mReducePriceInput: EditText? = null
    private var mPlusPriceInput: EditText? = null
    /**
     * Confirmation callback; while it is null, confirming builds the JSON and drops it.
     */
    private var listener: ((JSONObject) -> kotlin.Unit)? = null
    /**
     * The dialog's window exists by onStart, so width and background are set here. With zero decor
     * padding the rounded background spans the whole window, and the width is the display width
     * minus 60dp.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                this.setBackgroundDrawableResource(R.drawable.common_shape_white_r4_bg)
                this.decorView.setPadding(0, 0, 0, 0)
                this.attributes = this.attributes.apply {
                    this.width = LMmanagerApplication.displayWidth - DisplayUtil.dip2px(requireContext(), 60f)
                }
            }
        }
        // Back presses and outside taps are ignored, so the cancel button's dismiss is the only
        // way the dialog closes itself.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The caller must put a PerformanceReportDetailBean under "reportBean"; the non-null cast
        // throws if it is missing.
        val bean = arguments?.getSerializable("reportBean") as PerformanceReportDetailBean
        // The getBoolean default makes a missing "hidePrice" key mean the amounts are shown.
        val hidePrice = arguments?.getBoolean("hidePrice", false).safe()

        val view = inflater.inflate(R.layout.dialog_modify_performance_report_score, container, false)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val btn_cancel: FancyButton = view.findViewById(R.id.btn_cancel)
        val tv_final_score: TextView = view.findViewById(R.id.tv_final_score)

        //整体考核信息
        val view_line1: View = view.findViewById(R.id.view_line_1)
        val tv_total_deduct_price_hint: TextView = view.findViewById(R.id.tv_total_deduct_price_hint)
        val tv_total_deduct_price: TextView = view.findViewById(R.id.tv_total_deduct_price)
        val tv_standard_score: TextView = view.findViewById(R.id.tv_standard_score)
        val tv_standard_deduct_score: TextView = view.findViewById(R.id.tv_standard_deduct_score)
        val tv_extra_awarded_score: TextView = view.findViewById(R.id.tv_extra_awarded_score)
        val tv_extra_reduce_score: TextView = view.findViewById(R.id.tv_extra_reduce_score)
        val tv_standard_deduct_price_hint: TextView = view.findViewById(R.id.tv_standard_deduct_price_hint)
        val tv_standard_deduct_price: TextView = view.findViewById(R.id.tv_standard_deduct_price)
        val tv_extra_awarded_price_hint: TextView = view.findViewById(R.id.tv_extra_awarded_price_hint)
        val tv_extra_awarded_price: TextView = view.findViewById(R.id.tv_extra_awarded_price)
        val tv_extra_deduct_price_hint: TextView = view.findViewById(R.id.tv_extra_deduct_price_hint)
        val tv_extra_deduct_price: TextView = view.findViewById(R.id.tv_extra_deduct_price)
        val tv_correction_reduce_price_hint: TextView = view.findViewById(R.id.tv_correction_reduce_price_hint)
        val et_remark: EditText = view.findViewById(R.id.et_remark)

        tv_final_score.text = bean.finalScore
        
        tv_total_deduct_price.text = bean.getTotalScoreWithHoldString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The simple break strategy, available from API 23, keeps the amount texts from
            // being rebalanced across lines.
            tv_standard_deduct_price.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            tv_extra_awarded_price.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            tv_extra_deduct_price.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }
        tv_standard_score.text = bean.standardScore
        tv_standard_deduct_score.text = bean.totalDeductScore
        tv_extra_awarded_score.text = bean.totalPlusScore
        tv_extra_reduce_score.text = bean.totalSubtractScore
        tv_standard_deduct_price.text = bean.getTotalWithholdString()
        tv_extra_awarded_price.text = bean.getTotalAwardString()
        tv_extra_deduct_price.text = bean.getTotalPunishString()
        mReduceScoreInput = view.findViewById(R.id.et_reduce_score)
        mReduceScoreInput?.apply {
            // A leading dot is rewritten: typing "." becomes "0." with the cursor after it.
            // setText fires this watcher again, and "0." parses as 0, so it passes both checks and
            // the recursion stops.
            this.afterTextChanged {
                if (!TextUtils.isEmpty(it) && it.startsWith(".")) {
                    mReduceScoreInput?.setText("0.")
                    mReduceScoreInput?.setSelection(2)
                    return@afterTextChanged
                }
                // Scores are capped at 100: typing 150 becomes "100.00" with the cursor at the end
                // (index 6). "100.00" is not above 100, so the re-fired watcher passes it through.
                if (!TextUtils.isEmpty(it) && 100f < it.toFloat()) {
                    mReduceScoreInput?.setText("100.00")
                    mReduceScoreInput?.setSelection(6)
                    return@afterTextChanged
                }
                mReduceScoreInput?.onTextChanged(it)
            }
        }
        mPlusScoreInput = view.findViewById(R.id.et_plus_score)
        mPlusScoreInput?.apply {
            // Same leading-dot and 100 cap rules as the deduct-score input, applied to the
            // extra-score input.
            this.afterTextChanged {
                if (!TextUtils.isEmpty(it) && it.startsWith(".")) {
                    mPlusScoreInput?.setText("0.")
                    mPlusScoreInput?.setSelection(2)
                    return@afterTextChanged
                }
                if (!TextUtils.isEmpty(it) && 100f < it.toFloat()) {
                    mPlusScoreInput?.setText("100.00")
                    mPlusScoreInput?.setSelection(6)
                    return@afterTextChanged
                }
                mPlusScoreInput?.onTextChanged(it)
            }
        }
        mReducePriceInput = view.findViewById(R.id.et_reduce_price)
        mReducePriceInput?.apply {
            this.afterTextChanged {
                if (!TextUtils.isEmpty(it) && it.startsWith(".")) {
                    mReducePriceInput?.setText("0.")
                    mReducePriceInput?.setSelection(2)
                    return@afterTextChanged
                }
                // Amounts are capped at 999999: typing 1000000 becomes "999999.00" with the cursor
                // at index 9, the end of that text.
                if (!TextUtils.isEmpty(it) && 999999.0 < it.toDouble()) {
                    mReducePriceInput?.setText("999999.00")
                    mReducePriceInput?.setSelection(9)
                    return@afterTextChanged
                }
                mReducePriceInput?.onTextChanged(it)
            }
        }
        mPlusPriceInput = view.findViewById(R.id.et_plus_price)
        mPlusPriceInput?.apply {
            this.afterTextChanged {
                if (!TextUtils.isEmpty(it) && it.startsWith(".")) {
                    mPlusPriceInput?.setText("0.")
                    mPlusPriceInput?.setSelection(2)
                    return@afterTextChanged
                }
                // Same 999999 cap as the deduct amount, here compared as a Float.
                if (!TextUtils.isEmpty(it) && 999999.0f < it.toFloat()) {
                    mPlusPriceInput?.setText("999999.00")
                    mPlusPriceInput?.setSelection(9)
                    return@afterTextChanged
                }
                mPlusPriceInput?.onTextChanged(it)
            }
        }

        val tv_correction_plus_price_hint: TextView = view.findViewById(R.id.tv_correction_plus_price_hint)

        // 根据hidePrice参数设置金额是否显示
        view_line1.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_total_deduct_price_hint.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_total_deduct_price.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_standard_deduct_price_hint.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_standard_deduct_price.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_extra_awarded_price_hint.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_extra_awarded_price.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_extra_deduct_price_hint.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_extra_deduct_price.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_correction_reduce_price_hint.visibility = if (hidePrice) View.GONE else View.VISIBLE
        mReducePriceInput?.visibility = if (hidePrice) View.GONE else View.VISIBLE
        tv_correction_plus_price_hint.visibility = if (hidePrice) View.GONE else View.VISIBLE
        mPlusPriceInput?.visibility = if (hidePrice) View.GONE else View.VISIBLE

        // Cancel dismisses without calling the listener, so nothing is submitted.
        view.findViewById<FancyButton>(R.id.btn_cancel).clickWithTrigger({ dismiss() })
        view.findViewById<FancyButton>(R.id.btn_ok).clickWithTrigger({
            // Only non-empty trimmed fields become keys, so an untouched field is absent rather
            // than sent as an empty string. Values go in as strings: entering 5 in deduct score
            // alone gives {"totalDeductScore":"5"}.
            val json = JSONObject()

            val reduceScore = mReduceScoreInput?.text.toString().trim().safe()
            val plusScore = mPlusScoreInput?.text.toString().trim().safe()
            val reducePrice = mReducePriceInput?.text.toString().trim().safe()
            val plusPrice = mPlusPriceInput?.text.toString().trim().safe()
            val remark = et_remark.text.toString().trim()

            if (reduceScore.isNotEmpty()) json.put("totalDeductScore", reduceScore)
            if (plusScore.isNotEmpty()) json.put("totalPlusScore", plusScore)
            // Amount keys are added only when amounts are visible, so text in hidden amount inputs
            // is never sent.
            if (!hidePrice) {
                if (reducePrice.isNotEmpty()) json.put("totalWithhold", reducePrice)
                if (plusPrice.isNotEmpty()) json.put("totalAward", plusPrice)
            }
            if (remark.isNotEmpty()) json.put("totalRemark", remark)
            // The dialog stays open after the callback; the listener's owner decides whether to
            // dismiss it.
            listener?.invoke(json)
        })
        val cl_content: ConstraintLayout = view.findViewById(R.id.cl_content)

        // The window may grow to at most the display height minus 80dp.
        val maxHeight = LMmanagerApplication.displayHeight - DisplayUtil.dip2px(requireContext(), 80f)

        // This runs on every layout of the content, so the window height follows the content as it
        // grows. The height is the content height, plus the measured title and cancel-button
        // heights, plus 60dp, capped at maxHeight.
        cl_content.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val height = (bottom - top) + tv_title.measuredHeight + btn_cancel.measuredHeight + DisplayUtil.dip2px(requireContext(), 60f)
            dialog?.apply {
                window?.apply {
                    attributes = attributes.apply {
                        // Example: content 1200px, title 100px, button 120px and 60dp = 180px give
                        // 1600. On a 2000px display with 80dp = 240px, the cap is 1760, so 1600 is
                        // used.
                        this.height = if (height > maxHeight) maxHeight else height
                    }
                }
            }
        }
        return view
    }

    /**
     * Replaces any earlier listener, and passing null clears it. It must be set before the user
     * confirms, or that confirmation is lost.
     */
    fun setOnConfirmListener(listener: ((JSONObject) -> kotlin.Unit)?) {
        this.listener = listener
    }
}
