/*
 * Bottom dialog that lets the user answer yes or no for the repair flag, held as isRepair, where 1
 * means yes and 0 means no. The current value comes in through the constructor, survives
 * recreation through the saved instance state, and preselects a radio button. Confirming an
 * unchanged choice only reports it to listener. A changed choice is sent through
 * ProjectMaintainModel and reported only after the request succeeds.
 */
package com.braberel.manager.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.clickWithTrigger

class ProjectMaintainDialog(
    var isRepair: Int = 0,
    var listener: ((isRepair: Int) -> Unit)? = null
) : DialogFragment() {

    /**
     * Pairs with the restore at the top of onCreateView, which reads the same "isRepair" key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("isRepair", isRepair)
    }

    private val mModel: ProjectMaintainModel by lazy {
        ProjectMaintainModel()
    }

    /**
     * Styles the dialog window as a full-display-width sheet pinned to the bottom of the screen,
     * with no decor padding.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置背景
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            decorView.setPadding(0, 0, 0, 0)
            // 弹出动画
            setWindowAnimations(R.style.popup_anim_filter)
            attributes = attributes.apply {
                width = LMmanagerApplication.displayWidth
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The value is restored before the radio group is checked below, so a recreated dialog
        // shows the last saved value. When the key is absent, the constructor value is kept as the
        // default.
        savedInstanceState?.let { isRepair = it.getInt("isRepair", isRepair) }
        val view = inflater.inflate(R.layout.dialog_project_maintain, container, false)
        val rg = view.findViewById<RadioGroup>(R.id.rg)
        val rbYes = view.findViewById<RadioButton>(R.id.rb_yes)
        val rbNo = view.findViewById<RadioButton>(R.id.rb_no)
        view.findViewById<View>(com.belvabex.common.R.id.tv_cancel).clickWithTrigger({
            dismiss()
        })
        view.findViewById<View>(R.id.tv_sure).clickWithTrigger({
            // This local isRepair shadows the field, which is why the comparison uses
            // this@ProjectMaintainDialog to read the stored value.
            val isRepair = if (rbYes.isChecked) 1 else 0
            if (isRepair == this@ProjectMaintainDialog.isRepair) {
                listener?.invoke(isRepair)
                dismiss()
                return@clickWithTrigger
            }
            // The callback checks isAdded because the dialog may be dismissed or detached before
            // the response arrives, and requireContext would throw then. On failure the dialog
            // stays open, and the model shows the error toast.
            mModel.setProjectMaintain(requireContext(), isRepair) { b, isRepair ->
                if (b && isAdded) {
                    CustomToast.makeToast(requireContext(), "设置成功")
                    listener?.invoke(isRepair)
                    dismiss()
                }
            }
        })
        // Any value other than 1 preselects the "no" button.
        val checkedId = if (1 == isRepair) R.id.rb_yes else R.id.rb_no
        rg.check(checkedId)
        return view
    }
}
