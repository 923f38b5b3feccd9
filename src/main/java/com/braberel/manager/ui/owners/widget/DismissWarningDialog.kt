/*
 * Bottom-anchored dialog for closing a warning. It bolds one phrase of the tip and requires a
 * non-blank verification note. After a second confirmation it passes the trimmed note to the
 * listener set through setOnClickListener. Layout and handlers are set up in onCreateView, and
 * window styling is applied in onStart.
 */
package com.braberel.manager.ui.owners.widget

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.braberel.manager.R
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.view.CommonBottomButton

class DismissWarningDialog : DialogFragment() {

    /**
     * Receives the trimmed verification note; while it is null, confirming does nothing.
     */
    private var listener: ((String) -> Unit)? = null

    fun setOnClickListener(listener: ((String) -> Unit)?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.owners_dialog_dismiss_warning, container, false)
            .apply {
                findViewById<TextView>(R.id.tv_tip).apply {
                    val sp = SpannableString("核销后该条预警关闭，不改变申请的审核状态，本次申请仍需正常审核")
                    // The span range is found by searching for the phrase. If the tip text stops
                    // containing it, indexOf returns -1 and the tip is shown unstyled.
                    val start = sp.indexOf("不改变申请的审核状态")

                    if (start >= 0) {
                        val end = start + "不改变申请的审核状态".length
                        sp.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    text = sp
                }

                val etInput = findViewById<EditText>(R.id.warning_remark)

                findViewById<View>(R.id.warning_cancel).setOnClickListener {
                    dismiss()
                }

                findViewById<CommonBottomButton>(R.id.btn_bottom).setButtonClickListener {
                    // Whitespace-only input trims to empty and is rejected with a toast, so the
                    // listener never receives a blank note.
                    val verification = etInput.text.toString().trim()
                    if (verification.isEmpty()) {
                        CustomToast.makeToast(this@DismissWarningDialog.context, "请填写与业主核实情况")
                        return@setButtonClickListener
                    }

                    // The listener is invoked from the positive button of this confirmation
                    // dialog, not directly from the submit button.
                    CustomNormalDialog(requireContext())
                        .setTitle("确认提交核销?")
                        .setMessage("提交后该条预警将关闭\n请确认已完成与业主的核实")
                        .setNegativeButton { }
                        .setPositiveButton {
                            listener?.invoke(verification)
                        }
                }
            }
    }

    /**
     * The window is styled in onStart because the dialog's window exists by then. The decor
     * padding is removed so the rounded background spans the full width at the bottom.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.let {
            it.setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        // Back-press and outside-touch dismissal are blocked, so the cancel view is the dialog's
        // own way to close.
        dialog?.setCancelable(false)
    }
}
