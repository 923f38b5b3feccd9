/*
 * Shows a bottom-anchored sharing sheet for a payment bitmap and SMS text, letting the user send
 * it through WW, WeChat, QQ or SMS. getInstance packs the inputs into the fragment arguments,
 * onStart styles the dialog window, and onCreateView reads the arguments back, hides options by
 * flag and wires each option to one share call followed by dismiss.
 */
package com.braberel.manager.ui.livingpayment.widget

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.uitls.WWShareUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

import uama.share.UamaShareAction

class PaymentShareDialog : DialogFragment() {

    companion object {
        /**
         * Inputs travel through the arguments Bundle, which the fragment framework restores on
         * recreation, so these keys must match the ones read in onCreateView; the bitmap is stored
         * as a Parcelable.
         */
        fun getInstance(bitmap: Bitmap, msg: String, phoneNumber: String, isPayQRCode: Boolean, showWechatShare: Boolean): PaymentShareDialog {
            return PaymentShareDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("bitmap", bitmap)
                    putString("msg", msg)
                    putString("phoneNumber", phoneNumber)
                    putBoolean("isPayQRCode", isPayQRCode)
                    putBoolean("showWechatShare", showWechatShare)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter)

            // The window's attribute object is edited and then assigned back, since the width
            // change takes effect through that assignment; the width comes from the app-wide
            // displayWidth value.
            val lp = attributes
            lp.width = LMmanagerApplication.displayWidth
            attributes = lp

            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_payment_share, container, false)
        val shareWW = view.findViewById<TextView>(R.id.tv_share_ww)
        val shareWechat = view.findViewById<TextView>(R.id.tv_share_wechat)
        val shareQQ = view.findViewById<TextView>(R.id.tv_share_qq)
        val shareMsg = view.findViewById<TextView>(R.id.tv_share_sms)

        val bitmap = arguments?.getParcelable<Bitmap>("bitmap")
        val msg = arguments?.getString("msg")
        val phoneNumber = arguments?.getString("phoneNumber")

        val isPayQRCode = arguments?.getBoolean("isPayQRCode").safe()
        val showWechatShare = arguments?.getBoolean("showWechatShare").safe(true)

        // A pay QR code hides QQ and SMS, leaving WW and, unless showWechatShare is false, WeChat.
        shareWechat.visibility = if (showWechatShare) View.VISIBLE else View.GONE
        shareQQ.visibility = if (isPayQRCode) View.GONE else View.VISIBLE
        shareMsg.visibility = if (isPayQRCode) View.GONE else View.VISIBLE

        // One action object holds the bitmap, SMS text and recipient number and serves the WeChat,
        // QQ and SMS buttons; WW goes through WWShareUtils instead.
        val uamaShareAction = UamaShareAction(requireContext()).apply {
            setImageBitmap(bitmap)
            setSmsMsg(msg)
            setSmsToPhoneNumber(phoneNumber)
        }

        shareWW.clickWithTrigger {
            // With no bitmap the WW option shares nothing but still closes the dialog.
            if (bitmap != null) {
                WWShareUtils.getInstance().shareImage(requireContext(), bitmap)
            }
            dismiss()
        }
        shareWechat.clickWithTrigger {
            uamaShareAction.shareToWechatSession(false)
            dismiss()
        }
        shareQQ.clickWithTrigger {
            uamaShareAction.shareToQQ(false)
            dismiss()
        }
        shareMsg.clickWithTrigger {
            uamaShareAction.shareBySMS()
            dismiss()
        }

        return view
    }
}
