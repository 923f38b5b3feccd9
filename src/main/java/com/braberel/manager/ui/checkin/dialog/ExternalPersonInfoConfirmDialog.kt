/*
 * Shows a confirmation dialog with an owner's and a visitor's details, passed in as serializable
 * beans through the fragment arguments by newInstance. onViewCreated reads each bean back and,
 * when it is present, fills its text views and installs a listener on its confirmation checkbox.
 * Each checkbox listener enables the let-in button only when both checkboxes are checked. Tapping
 * let-in calls confirmListener and then dismisses the dialog, while the return button only
 * dismisses it.
 */
package com.braberel.manager.ui.checkin.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.braberel.manager.R
import com.braberel.manager.ui.visit.bean.VisitDetailBean.InviterBean
import com.braberel.manager.ui.visit.bean.VisitDetailBean.VisitorBean

class ExternalPersonInfoConfirmDialog : DialogFragment() {
    /**
     * Set by the caller after newInstance; as a plain field it is not stored in the arguments
     * bundle and stays null unless assigned on this instance.
     */
    var confirmListener: ConfirmListener? = null

    companion object {
        private const val EXTRA_OWNER_INFO = "ownerInfo"
        private const val EXTRA_VISITOR_INFO = "visitorInfo"

        @JvmStatic
        fun newInstance(
            ownerInfo: InviterBean?,
            visitorInfo: VisitorBean?
        ): ExternalPersonInfoConfirmDialog {
            // Either bean may be null; onViewCreated then reads null back and skips filling that
            // section.
            val bundle = Bundle().apply {
                putSerializable(EXTRA_OWNER_INFO, ownerInfo)
                putSerializable(EXTRA_VISITOR_INFO, visitorInfo)
            }
            return ExternalPersonInfoConfirmDialog().apply {
                arguments = bundle
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the dialog theme is in place before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ExternalPersonInfoConfirmDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.check_in_dialog_external_person_info_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (arguments?.getSerializable(EXTRA_OWNER_INFO) as InviterBean?)?.let {
            setupOwnerInfo(it)
        }

        (arguments?.getSerializable(EXTRA_VISITOR_INFO) as VisitorBean?)?.let {
            setupVisitorInfo(it)
        }
        // Notifies confirmListener first, then dismisses; with no listener set the tap only
        // dismisses.
        view.findViewById<Button>(R.id.confirmLetInButton).setOnClickListener {
            confirmListener?.onConfirm()
            this.dismiss()
        }
        view.findViewById<TextView>(R.id.returnEditButton).setOnClickListener {
            this.dismiss()
        }
    }

    private fun setupVisitorInfo(visitorBean: VisitorBean) {
        requireView().findViewById<TextView>(R.id.visitorNameView).text = visitorBean.surname ?: ""
        // Gender 1 shows the mister string and 2 the lady string; any other value leaves the title
        // empty.
        requireView().findViewById<TextView>(R.id.visitorTitleView).text = when (visitorBean.gender) {
            "1".toInt() -> getString(R.string.mister)
            "2".toInt() -> getString(R.string.lady)
            else -> ""
        }
        requireView().findViewById<TextView>(R.id.visitorIDNumberView).text = visitorBean.idCard ?: ""
        requireView().findViewById<TextView>(R.id.visitPurposeView).text = visitorBean.purpose ?: ""

        // Both checkbox listeners apply the same rule, each reading the other box, so the button
        // follows the pair whichever box changes last: visitor checked while owner is unchecked
        // gives false.
        requireView().findViewById<CheckBox>(R.id.visitorInfoConfirmCheckBox).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<Button>(R.id.confirmLetInButton).isEnabled =
                isChecked && requireView().findViewById<CheckBox>(R.id.ownerConfirmCheckBox).isChecked
        }
    }

    private fun setupOwnerInfo(inviterBean: InviterBean) {
        requireView().findViewById<TextView>(R.id.ownerNameView).text = inviterBean.ownerName ?: ""
        requireView().findViewById<TextView>(R.id.ownerPhoneView).text = inviterBean.ownerPhone ?: ""
        requireView().findViewById<TextView>(R.id.ownerAddressView).text = inviterBean.ownerAddress ?: ""

        // Mirror of the visitor listener; unchecking either box disables the let-in button again.
        requireView().findViewById<CheckBox>(R.id.ownerConfirmCheckBox).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<Button>(R.id.confirmLetInButton).isEnabled =
                isChecked && requireView().findViewById<CheckBox>(R.id.visitorInfoConfirmCheckBox).isChecked
        }
    }
}
