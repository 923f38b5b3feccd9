/*
 * Shows a fixed tip dialog that describes four payer categories, A to D, each in its own TextView.
 * onStart sizes the window, and onCreateView fills the texts and wires the single button to close
 * the dialog.
 */
package com.braberel.manager.ui.livingpayment.widget

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.braberel.manager.R
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.utils.clickWithTrigger

class PaymentDataTipDialog : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.drawable.white_round_corner_4dp)
            window.attributes?.let {
                // Width is the display width minus 80 dp; for example, a 1080 px screen at density
                // 3 gives 1080 − 240 = 840 px.
                it.width = DisplayUtil.getDisplayWidth(context) - DisplayUtil.dip2px(context, 80.0f)
            }
            // Assigning the attributes back makes the window apply the changed width.
            window.attributes = window.attributes
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_rate_tips, container, false)
        view.findViewById<View>(R.id.rateDialogBtn).clickWithTrigger {
            dismiss()
        }

        // The texts are set only while a context is available, because the colour lookup needs
        // one.
        context?.let { ctx ->
            view.findViewById<TextView>(R.id.tv_tip_1).run {
                // The span from 0 to 2 colours the first two characters, the category letter and
                // 类; the colon and the description keep the default colour.
                val spannableString = SpannableString("A类:无新增投诉或问题，缴费时间基于习惯")
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.main_tint_blue)), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = spannableString
            }
            view.findViewById<TextView>(R.id.tv_tip_2).run {
                val spannableString = SpannableString("B类:有新增投诉或问题，待问题解决可转化")
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.main_tint_blue)), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = spannableString
            }
            view.findViewById<TextView>(R.id.tv_tip_3).run {
                // The span here is also 0 to 2, so only the prefix is coloured even though this
                // text is longer.
                val spannableString = SpannableString("C类:有十几问题【如开发商遗留、管理问题等】，实际问题得到解决同时客户关系修复后能够缴费类型客户")
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.main_tint_blue)), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = spannableString
            }
            view.findViewById<TextView>(R.id.tv_tip_4).run {
                val spannableString = SpannableString("D类:实际问题【拟最终采取诉讼方式进行收缴】类型客户")
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.main_tint_blue)), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = spannableString
            }
        }
        return view
    }
}
