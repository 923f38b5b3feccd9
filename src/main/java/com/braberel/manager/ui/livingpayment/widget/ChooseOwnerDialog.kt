/*
 * Shows a bottom-anchored dialog that lists the owners of one room and hands the tapped owner back
 * through the listener. getInstance packs the room id, title, address and current id into the
 * arguments, and onCreateView reads them before loading the list with requestUsers. The add row
 * opens OwnerEditActivity. A RESULT_OK for request 1001 runs requestUsers again, so a newly
 * created owner appears without reopening the dialog.
 */
package com.braberel.manager.ui.livingpayment.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.livingpayment.adapter.ChooseOwnerAdapter
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.user.OwnerEditActivity
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight
import com.belvabex.common.utils.safe
import retrofit2.Call

/**
 * listener is held only on this instance, not in the arguments Bundle, and is called with the
 * chosen owner just before dismiss.
 */
class ChooseOwnerDialog(var listener: ((LivingPaymentOwnerBean) -> Unit)? = null) : DialogFragment() {

    private val apiService by lazy { RetrofitManager.createService(LivingPaymentService::class.java) }
    private val mAdapter by lazy { ChooseOwnerAdapter() }
    /**
     * Read from the arguments in onCreateView and used by both the list request and the add-owner
     * intent.
     */
    private var mRoomId: String? = null
    private var mHouseAddress: String? = null
    private var mRvListView: RecyclerView? = null

    companion object {
        /**
         * currentId may be null; it is stored as is and later given to the adapter as
         * currentUserId.
         */
        fun getInstance(roomId: String, title: String, houseAddress: String, currentId: String?,
                        listener: ((LivingPaymentOwnerBean) -> Unit)?): ChooseOwnerDialog {
            val fragment = ChooseOwnerDialog(listener)
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("title", title)
            bundle.putString("houseAddress", houseAddress)
            bundle.putString("currentId", currentId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is null, none of these window settings are applied.
        dialog?.window?.let { it ->
            it.setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            // Clearing the decor padding lets the content reach the screen edges, so the
            // full-width setting below takes effect.
            it.decorView.setPadding(0, 0, 0, 0)
            it.setWindowAnimations(R.style.popup_anim_filter)

            val lp = it.attributes
            // The width is the full display width, and bottom gravity pins the panel to the lower
            // edge.
            lp.width = LMmanagerApplication.displayWidth
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_choose_owner, container, false)
        mRoomId = arguments?.getString("roomId")

        // 从Bundle中获取房屋地址
        mHouseAddress = arguments?.getString("houseAddress")
        val title: String = arguments?.getString("title").safe()
        view.run {
            findViewById<TextView>(R.id.tv_title).text = title
            // 关闭弹窗
            findViewById<View>(R.id.closeUserDialog).clickWithTrigger {
                dismiss()
            }
            // 创建业主
            findViewById<View>(R.id.dialogAddUserLayout).clickWithTrigger {
                goAddUser()
            }
            mRvListView = findViewById(R.id.listView)
            // Caps the list at 65% of the screen height; for example, a 2000 px tall screen gives
            // a 1300 px limit for the layout manager.
            val maxHeight = LMmanagerApplication.displayHeight * 0.65
            mRvListView?.layoutManager = linearLayoutManagerWithMaxHeight(requireContext(), maxHeight.toInt())
            mRvListView?.adapter = mAdapter
            // 当前用户ID
            mAdapter.currentUserId = arguments?.getString("currentId").safe()
            // The owner is passed back before dismiss, so the caller receives it while the dialog
            // is still shown.
            mAdapter.setOnItemClickListener {
                listener?.invoke(it)
                dismiss()
            }
            // The first load runs as soon as the view is built, using the room id read above.
            requestUsers()
        }
        return view
    }

    private fun requestUsers() {
        val params = HashMap<String, Any>().apply {
            put("roomId", mRoomId.safe())
        }
        AdvancedRetrofitHelper.enqueue(context, apiService
                .getOwnerList(params), object : SimpleRetrofitCallback<SimpleListResp<LivingPaymentOwnerBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<LivingPaymentOwnerBean>>,
                                   resp: SimpleListResp<LivingPaymentOwnerBean>) {
                // If data is null, the current list is left untouched; otherwise the whole list is
                // replaced.
                resp.data?.let { newList ->
                    mAdapter.setNewData(newList)
                }
            }

            override fun onError(call: Call<SimpleListResp<LivingPaymentOwnerBean>>,
                                 errorCode: String?, message: String?) {
            }

        })
    }

    private fun goAddUser() {
        val intent = Intent(context, OwnerEditActivity::class.java)
        intent.putExtra("address", mHouseAddress.safe())
        intent.putExtra("roomId", mRoomId.safe())
        // Started from the fragment, so the result returns to this dialog's onActivityResult; 1001
        // must match the check there.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from this request reloads the list; any other result leaves it
        // as is.
        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {
            requestUsers()
        }
    }
}
