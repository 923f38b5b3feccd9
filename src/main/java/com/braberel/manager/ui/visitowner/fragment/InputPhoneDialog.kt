/*
 * A non-cancellable dialog for entering one new phone number. On confirm, the trimmed input is
 * checked in order: not empty, valid per Utils.isPhoneNum, and not already in the passed
 * phoneList. The first failing check shows a toast and keeps the dialog open. On success, the
 * keyboard is hidden, the number goes to the listener and the dialog dismisses. Cancel hides the
 * keyboard and dismisses without calling the listener.
 */
package com.braberel.manager.ui.visitowner.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.braberel.manager.R
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput

class InputPhoneDialog(var listener: ((String) -> Unit)?) : DialogFragment() {

    override fun onStart() {
        super.onStart()
        // Back press and outside taps are disabled, so only the two buttons can close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ExternalPersonInfoConfirmDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_input_phone, container, false)
        // If the argument is missing, phoneList is null and the duplicate check is skipped.
        val phoneList = arguments?.getSerializable("phoneList") as ArrayList<String>?
        val phoneEditText = view.findViewById<EditText>(R.id.et_input_phone)
        view.findViewById<View>(com.belvabex.common.R.id.tv_cancel).clickWithTrigger {
            context?.run {
                phoneEditText.hideInput(this)
            }
            dismiss()
        }
        view.findViewById<View>(R.id.tv_sure).clickWithTrigger {
            // Trimming means surrounding spaces neither fail the format check nor reach the
            // listener.
            val phoneNum = phoneEditText.text.toString().trim()
            if (phoneNum.isEmpty()) {
                CustomToast.makeToast(context, "请输入手机号")
                return@clickWithTrigger
            }
            if (Utils.isPhoneNum(phoneNum).not()) {
                CustomToast.makeToast(context, "请输入正确的手机号")
                return@clickWithTrigger
            }
            // The comparison with true is needed because a null list makes contains return null.
            if (phoneList?.contains(phoneNum) == true) {
                CustomToast.makeToast(context, "该手机号已存在")
                return@clickWithTrigger
            }
            context?.run {
                phoneEditText.hideInput(this)
            }
            // Only a number that passed all three checks reaches the listener.
            listener?.invoke(phoneNum)
            dismiss()
        }
        return view
    }


    companion object {
        /**
         * The existing numbers travel in the arguments, while the listener is passed only through
         * the constructor.
         */
        fun getInstance(phoneList: ArrayList<String>, listener: ((String) -> Unit)?) =
            InputPhoneDialog(listener).apply {
                arguments = Bundle().apply {
                    putSerializable("phoneList", phoneList)
                }
            }
    }
}
