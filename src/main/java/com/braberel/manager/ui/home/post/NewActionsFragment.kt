/*
 * Shows a full-screen dialog with a grid of shortcut buttons for creating new records, where each
 * button appears only if a permission check passes or an emergency number is stored. onViewCreated
 * builds a list of NewActionBean entries, and setupActionButtons inflates one item per entry into
 * the FlexboxLayout, laid out as four per row. startAnimation then fades in the root, turns the
 * close button and, once layout is done, slides the buttons up row by row. A tap is routed by the
 * bean's id in handleActions, either to navigateBaseOnIdentity with a module built around a fixed
 * code or to the phone dialer, and the dialog is then dismissed.
 */
package com.braberel.manager.ui.home.post

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.braberel.manager.R
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.model.entity.MainModelEntity
import com.braberel.manager.ui.home.post.bean.NewActionBean
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.manager.uitls.jump.AppItemClickUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class NewActionsFragment : DialogFragment() {

    /**
     * Set in onCreateView and used only through safe calls, so if an id is absent from the layout,
     * that step is skipped instead of failing.
     */
    private var rootLayout: View? = null
    private var closeButton: View? = null
    private var flexboxLayout: FlexboxLayout? = null

    /**
     * Clears the decor padding and the default window background so the layout fills the window,
     * then sizes the window to the displayWidth and displayHeight held on LMmanagerApplication.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.width = LMmanagerApplication.displayWidth
            params.height = LMmanagerApplication.displayHeight
            it.attributes = params
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.home_fragment_workbench_new_actions, container, false)
        rootLayout = view.findViewById(R.id.rootLayout)
        closeButton = view.findViewById(R.id.closeButton)
        flexboxLayout = view.findViewById(R.id.flexboxLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of additions sets each button's grid position: entry n goes to row n / 4 and
        // column n % 4.
        val actionList = mutableListOf<NewActionBean>()

        // 报事
        if (ModelPermissionUtils.hasNewReportPermission()) {
            getString(R.string.home_post_new_report_inner).let {
                actionList.add(NewActionBean(R.id.home_post_new_fix_report_inner, R.drawable.home_post_add_report, it))
            }

            getString(R.string.home_post_new_report_client).let {
                actionList.add(NewActionBean(R.id.home_post_new_fix_report_client, R.drawable.home_post_add_report_client, it))
            }
        }

        // 寄存
        if (ModelPermissionUtils.hasDepositPermission()) {
            getString(R.string.home_post_new_deposit).let {
                actionList.add(NewActionBean(R.id.home_post_new_deposit, R.drawable.home_post_add_deposit, it))
            }
        }

        // 人员登记
        if (ModelPermissionUtils.hasVisitorPermission() && ModelPermissionUtils.hasCarRegistrationPermission()) {
            getString(R.string.home_post_new_people_registration).let {
                actionList.add(NewActionBean(R.id.home_post_new_people_registration, R.drawable.home_post_add_people_registration, it))
            }
        }

        // 车辆登记
        if (ModelPermissionUtils.hasVisitorPermission() && ModelPermissionUtils.hasCarRegistrationPermission()) {
            getString(R.string.home_post_new_car_registration).let {
                actionList.add(NewActionBean(R.id.home_post_new_car_registration, R.drawable.home_post_add_car_registration, it))
            }
        }

        // 装修办理
        if (ModelPermissionUtils.hasDecorationPermission()) {
            getString(R.string.home_post_new_decoration).let {
                actionList.add(NewActionBean(R.id.home_post_new_decoration, R.drawable.home_post_add_decoration, it))
            }
        }

        // 一键呼救
        if (!LMManagerSharePref.getEmergencyPhoneNumber().isNullOrEmpty()) {
            getString(R.string.home_post_make_emergency_call).let {
                actionList.add(NewActionBean(R.id.home_post_make_emergency_call, R.drawable.home_post_make_emergency_call, it))
            }
        }

        // 设置ActionButton
        setupActionButtons(actionList)

        closeButton?.clickWithTrigger {
            dismiss()
        }
        startAnimation()
    }


    private fun startAnimation() {
        //背景渐变动画
        val backgroundAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", 0.0f, 1.0f).apply {
            duration = 120
            interpolator = LinearInterpolator()
        }
        backgroundAnimator.start()

        //『x』旋转动画
        closeButton?.rotation = -45f
        closeButton?.animate()
                ?.rotation(0F)
                ?.setDuration(160)
                ?.setInterpolator(LinearInterpolator())
                ?.setStartDelay(80)
                ?.start()

        // Posting defers this until after a layout pass, so the flexbox height and the item
        // positions are measured. The height is enlarged by the last-row bottom margin dimension,
        // and the slide-in only starts after that, since it reads the first item's window
        // position.
        flexboxLayout?.post {
            flexboxLayout?.also {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = flexboxLayout?.height.safe() + resources.getDimensionPixelSize(R.dimen.home_new_actions_last_row_bottom_margin)
                it.layoutParams = layoutParams
            }
            startActionButtonsAnimation()
        }

    }

    private fun startActionButtonsAnimation() {

        //常规动画
        val childCount = flexboxLayout?.childCount.safe()
        if (childCount > 0) {
            val firstItem = flexboxLayout?.getChildAt(0)
            val location = IntArray(2)
            firstItem?.getLocationInWindow(location)
            // The offset is the screen height minus the first item's top in the window, plus its
            // height. For example, with a height of 2000, a top of 1500 and an item 200 tall, the
            // offset is 700, which puts the item's top at 2200, below the screen. Every item
            // shares this offset, so lower rows start further down.
            val translationYValue = resources.displayMetrics.heightPixels - location[1] + firstItem?.height.safe()

            for (index in 0 until childCount) {
                val itemView = flexboxLayout?.getChildAt(index)
                val durationMillis = 200L
                val gapBetweenRowMillis = 40L
                val gapInRowMillis = 40L
                val extraDelay = 160L
                val mRow = index / 4
                val mColumn = index % 4
                // For four columns, the delay is 160 + 40·row + 40·column ms. For example, index 5
                // (row 1, column 1) waits 240 ms and index 7 waits 320 ms, so buttons rise left to
                // right and top to bottom.
                val startDelay = extraDelay + gapBetweenRowMillis * mRow + gapInRowMillis * mColumn
                itemView?.also {
                    it.translationY = translationYValue.toFloat()
                    it.animate()
                            .translationY(0F)
                            .setDuration(durationMillis)
                            .setInterpolator(LinearInterpolator())
                            .setStartDelay(startDelay)
                            .start()
                }
            }
        }

    }

    private fun setupActionButtons(actionList: MutableList<NewActionBean>) {

        // Clears earlier items so that calling this again does not duplicate buttons.
        flexboxLayout?.removeAllViews()

        val guildLineHorizontal = resources.getDimensionPixelSize(R.dimen.home_new_actions_container_horizontal_margin)
        val itemWidth = resources.getDimensionPixelSize(R.dimen.home_new_actions_button_size)

        val columns = 4
        // The space left over after both side margins and four button widths is split into three
        // equal gaps between the columns. For example, with a width of 1080, a margin of 40 and a
        // button of 200: 1080 - 80 - 800 = 200, and 200 / 3 = 66, with the remainder dropped by
        // integer division.
        val residueWidth = resources.displayMetrics.widthPixels - guildLineHorizontal * 2 - itemWidth * columns
        val dividerSize = residueWidth / (columns - 1)

        actionList.forEachIndexed { index, actionBean ->
            val itemView = flexboxLayout?.inflate(R.layout.home_new_actions_recycler_item)
            itemView?.findViewById<ImageView>(R.id.iconView)?.setImageResource(actionBean.iconResId)
            itemView?.findViewById<TextView>(R.id.nameView)?.text = actionBean.name

            itemView?.also {
                val layoutParams = it.layoutParams as FlexboxLayout.LayoutParams
                // Only columns 1 to 3 get a left gap, so the first button of each row sits at the
                // container's start edge.
                if (index % 4 > 0) {
                    layoutParams.leftMargin = dividerSize
                }
                it.layoutParams = layoutParams

                // Each listener captures its own actionBean, so the tap is routed by that bean's
                // id.
                it.setOnClickListener {
                    handleActions(actionBean)
                }
            }
            flexboxLayout?.addView(itemView)
        }

    }

    private fun handleActions(actionBean: NewActionBean) {
        // Routing happens only while the fragment is attached to an activity, but the dialog is
        // dismissed in every case.
        activity?.also {
            when (actionBean.id) {
                R.id.home_post_new_fix_report_inner    //报事-内部报事
                -> {
                    addReportInner()
                }
                R.id.home_post_new_fix_report_client   //报事-报客户
                -> {
                    addReportClient()
                }
                R.id.home_post_new_deposit  //寄存
                -> {
                    addDeposit()
                }
                R.id.home_post_new_people_registration  //人员登记
                -> {
                    addPeopleRegistration()
                }
                R.id.home_post_new_car_registration  //车辆登记
                -> {
                    addCarRegistration()
                }
                R.id.home_post_new_decoration  //装修办理
                -> {
                    addDecoration()
                }
                R.id.home_post_make_emergency_call  //一键呼救
                -> {
                    // ACTION_DIAL opens the dialer with the stored number filled in, and the user
                    // still has to place the call.
                    val uri = Uri.parse("tel:${LMManagerSharePref.getEmergencyPhoneNumber()}")
                    startActivity(Intent(Intent.ACTION_DIAL, uri))
                }

            }
        }

        dismiss()
    }

    /**
     * Builds a module entity that carries only the given code. title, imgUrl and menuUrl are
     * empty, h5Url is the literal string "false", and items is an empty JsonObject.
     */
    private fun createCustomModule(code: String): MainModelEntity {
        val mainModelEntity = MainModelEntity()
        mainModelEntity.code = code
        mainModelEntity.title = ""
        mainModelEntity.imgUrl = ""
        mainModelEntity.h5Url = "false"
        mainModelEntity.menuUrl = ""
        mainModelEntity.items = JsonObject()
        return mainModelEntity
    }

    /**
     * Each add method passes its own fixed module code to navigateBaseOnIdentity, with false as
     * the third argument, and requireContext is used there.
     */
    private fun addReportInner() {
        AppItemClickUtils.navigateBaseOnIdentity(requireContext(), createCustomModule("1000007"), false)
    }

    private fun addReportClient() {
        AppItemClickUtils.navigateBaseOnIdentity(requireContext(), createCustomModule("1000008"), false)
    }

    private fun addDeposit() {
        AppItemClickUtils.navigateBaseOnIdentity(requireContext(), createCustomModule("1000002"), false)
    }

    private fun addPeopleRegistration() {
        AppItemClickUtils.navigateBaseOnIdentity(requireContext(), createCustomModule("1000003"), false)
    }

    private fun addCarRegistration() {
        AppItemClickUtils.navigateBaseOnIdentity(requireContext(), createCustomModule("1000004"), false)
    }

    private fun addDecoration() {
        AppItemClickUtils.navigateBaseOnIdentity(requireContext(), createCustomModule("1000005"), false)
    }
}
