/*
 * Shows the HTML text passed as "points" in a full-width web view sheet at the bottom of the
 * screen. getInstance puts the string into the arguments. onCreateView reads it back, loads it
 * into the web view and makes the cancel icon dismiss the dialog. onStart styles the window, and a
 * layout listener then keeps its height within four fifths of the screen.
 */
package com.braberel.manager.ui.check.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.weight.uama_webview.BridgeWebView

class CheckPointsDialog: DialogFragment() {

    override fun onStart() {
        super.onStart()
        activity?.windowManager?.defaultDisplay?.getMetrics(DisplayMetrics())
        val win = dialog?.window
        win?.apply {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            decorView?.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter)
            val params = win.attributes?.apply {
                width = LMmanagerApplication.displayWidth
            }
            // Assigning attributes back is what makes the window apply the changed width.
            attributes = params
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // points is null when there are no arguments and "" when the key is missing;
        // TextUtils.isEmpty treats both as empty, so nothing is loaded.
        val points = arguments?.getString("points", "")
        val view = inflater.inflate(R.layout.dialog_check_points, null)
        view.findViewById<ImageView>(R.id.iv_cancel).clickWithTrigger {
            dismiss()
        }
        val webView = view.findViewById<BridgeWebView>(R.id.web_view)
        if (!TextUtils.isEmpty(points)) {
            // The text is placed raw in the body, so any markup in it renders as HTML; break-all
            // lets long unbroken strings wrap instead of widening the page.
            webView.loadDataWithBaseURL(
                null,
                "<HTML><style type=\"text/css\"> " +
                        "body{word-break:break-all}" +
                        " </style><body>" + points + "</body></HTML>", "text/html", "utf-8",
                null
            )
        }
        // Cap the dialog height at four fifths of the screen
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (view.measuredHeight > LMmanagerApplication.displayHeight * 4 / 5) {
                // Worked example: on a display 2001 pixels tall, 2001*4 = 8004 and 8004/5 = 1600
                // in integer math, so the cap is 1600. The check runs on every layout pass, so
                // content that grows later is capped too.
                val win = dialog?.window
                win?.apply {
                    val params = attributes?.apply {
                        height = LMmanagerApplication.displayHeight * 4 / 5
                    }
                    attributes = params
                }
            }
        }
        return view
    }

    companion object {
        fun getInstance(points: String): CheckPointsDialog {
            val dialog = CheckPointsDialog()
            val bundle = Bundle()
            bundle.putString("points", points)

            dialog.arguments = bundle
            return dialog
        }
    }
}
