/*
 * Shows a bottom dialog that lists ActivitySortBean entries and reports the tapped entry over
 * RxBus. A caller builds it through newInstance, which stores the selected index and the list in
 * the fragment arguments. Once the view exists, initView reads them back and gives both to
 * FragmentActivitySortAdapter. A tap dismisses the dialog and sends a SortSelectedEvent with the
 * position and its bean. onStart sets the window size and position separately.
 */
package com.braberel.manager.ui.sign.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.sign.adapter.FragmentActivitySortAdapter
import com.braberel.manager.ui.sign.bean.ActivitySortBean
import com.braberel.manager.ui.sign.event.SortSelectedEvent
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.RxBus

class ActivityFilterFragment : DialogFragment() {
    companion object {
        private const val SELECTED = "SELECTED"
        private const val LIST = "LIST"
        /**
         * The list must be an ArrayList for putSerializable, and its elements must be serializable
         * when the bundle is saved.
         */
        fun newInstance(selected: Int, list: ArrayList<ActivitySortBean>): ActivityFilterFragment {
            val fragment = ActivityFilterFragment()
            val bundle = Bundle()
            bundle.putInt(SELECTED, selected)
            bundle.putSerializable(LIST, list)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays -1 until initView copies the SELECTED argument.
     */
    private var selected = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View.inflate(context, R.layout.fragment_activity_sort, null)
    }

    /**
     * Runs after super.onStart so the dialog window exists. It sets the width to
     * LMmanagerApplication.displayWidth, the height to DisplayUtil.dip2px(context, 350f), bottom
     * gravity and the popup_anim_filter animation.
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
                params.height = DisplayUtil.dip2px(context, 350f)
                window.attributes = params
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val bundle = arguments
        if (bundle != null) {
            selected = bundle.getInt(SELECTED)
            // Expects the LIST argument written by newInstance, because the cast has no fallback.
            val list = bundle.getSerializable(LIST) as ArrayList<ActivitySortBean>
            // If the list is empty, no adapter or click listener is attached.
            if (list.size > 0) {
                val adapter = FragmentActivitySortAdapter()
                adapter.setNewData(list)
                adapter.selected = selected
                requireView().findViewById<RecyclerView>(R.id.fragment_activity_sort_list).layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.fragment_activity_sort_list).adapter = adapter
                /*设置对RV的点击事件处理*/requireView().findViewById<RecyclerView>(R.id.fragment_activity_sort_list).addOnItemTouchListener(object : OnItemClickListener() {
                    public override fun SimpleOnItemClick(adapter: BaseQuickAdapter<*>, view: View, position: Int) {
                        // The position indexes this same list, because the adapter was filled from
                        // it.
                        selected = position
                        dismiss()
                        val event = SortSelectedEvent()
                        event.position = position
                        event.activitySortBean = list[position]
                        // Only RxBus subscribers to SortSelectedEvent learn the choice, because
                        // nothing is returned to the caller.
                        RxBus.getInstance().send(event)
                    }
                })
            }
        }
    }
}
