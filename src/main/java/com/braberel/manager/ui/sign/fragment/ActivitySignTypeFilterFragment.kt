/*
 * Shows a bottom dialog that filters activity sign-in records by status. It reports the outcome
 * only through RxBus events. The current signType from newInstance goes to
 * ActivitySignTypeFilterAdapter together with three fixed options, whose caseTypeId values are "",
 * "0" and "1". Picking an option sends SignTypeFilterResultEvent with that id. Tapping the root
 * layout sends SignTypeFilterCancelEvent, and chooseActivityNameButton sends
 * ChooseActivityNameToFilterEvent. Each of these paths then dismisses the dialog.
 */
package com.braberel.manager.ui.sign.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.ui.sign.adapter.ActivitySignTypeFilterAdapter
import com.braberel.manager.ui.sign.event.ChooseActivityNameToFilterEvent
import com.braberel.manager.ui.sign.event.SignTypeFilterCancelEvent
import com.braberel.manager.ui.sign.event.SignTypeFilterResultEvent
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.Utils

/**
 * 活动签到的筛选 已签/未签
 */
class ActivitySignTypeFilterFragment : DialogFragment() {

    companion object {

        private const val EXTRA_SIGN_TYPE = "signType"
        /**
         * The sign type is kept in the arguments, so it is still there if the fragment is
         * recreated.
         */
        fun newInstance(signType: String): ActivitySignTypeFilterFragment {
            val args = Bundle()
            args.putString(EXTRA_SIGN_TYPE, signType)
            val fragment = ActivitySignTypeFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_fragment_sign_type_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the root layout that no child consumes counts as cancelling the filter.
        requireView().findViewById<LinearLayout>(R.id.root).setOnClickListener {
            RxBus.getInstance().send(SignTypeFilterCancelEvent())
            dismiss()
        }

        // Hands over to the activity-name filter by event, without choosing a sign type.
        requireView().findViewById<TextView>(R.id.chooseActivityNameButton).setOnClickListener {
            RxBus.getInstance().send(ChooseActivityNameToFilterEvent())
            this@ActivitySignTypeFilterFragment.dismiss()
        }

        // A missing argument becomes an empty string, which is the same caseTypeId as the first
        // option.
        val signType = arguments?.getString(EXTRA_SIGN_TYPE) ?: ""
        val adapter = ActivitySignTypeFilterAdapter(signType)
        // These ids are what SignTypeFilterResultEvent carries. For example, tapping the second
        // row sends "0" and tapping the third sends "1".
        val list = arrayListOf(
            MenuTypeBean(getString(R.string.filter_option_all), ""),
            MenuTypeBean(getString(R.string.activity_signed_in), "0"),
            MenuTypeBean(getString(R.string.activity_signed_off), "1")
        )
        adapter.setNewData(list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object : OnItemClickListener() {
            public override fun SimpleOnItemClick(baseAdapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                // Returns early for a position outside the adapter data. A null adapter or null
                // data counts as size 0.
                if (Utils.isIndexInvalid(position, baseAdapter?.data?.size ?: 0)) {
                    return
                }
                val selectedType = list[position].caseTypeId
                // Updates the adapter's selectedType and redraws, so the new choice is marked
                // before the dialog closes.
                adapter.selectedType = selectedType
                adapter.notifyDataSetChanged()
                RxBus.getInstance().send(SignTypeFilterResultEvent(selectedType))
                this@ActivitySignTypeFilterFragment.dismiss()
            }
        })
    }

    /**
     * After super.onStart, sets full display width, bottom gravity and the popup_anim_filter
     * animation. No height is set here, so the dialog height follows the inflated content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setWindowAnimations(R.style.popup_anim_filter)
            val params = window?.attributes
            if (window != null && params != null) {
                params.width = LMmanagerApplication.displayWidth
                window.attributes = params
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }
}
