/*
 * Lets the user pick one owner of a room and hands that owner back to the caller. A caller
 * launches it for a result with one of the two starters, passing a room id, an optional
 * preselected user id and, through the second starter, a flag that hides the add-owner button.
 * Every onResume calls loadData, which fetches the room's owners and shows either the list or the
 * empty view. Tapping an owner returns it under RESULT_BEAN with RESULT_OK and closes the screen.
 * Because loading happens in onResume, coming back from the owner edit screen reloads the list.
 */
package com.braberel.manager.ui.visitowner

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.user.OwnerEditActivity
import com.braberel.manager.ui.visitowner.adapter.OwnerListAdapter
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.view.CommonBottomButton
import java.io.Serializable
import retrofit2.Call

class VisitOwnerChooseActivity: BaseTitleLoadViewActivity(){

    companion object {

        const val REQUEST_CODE = 33

        const val RESULT_BEAN = "result_bean"
        const val ISSHOW_ADD = "isShowAdd"
        const val ROOM_ID = "roomId"
        const val SELECT_ID = "select_id"
        const val SELECT_TYPE = "select_type"

        /**
         * A null or empty userId is not stored, so SELECT_ID is then absent and later reads of it
         * give null.
         */
        fun startVisitOwnerChooseActivity(context: Context, roomId: String, userId: String? = "") {
            val intent = Intent(context, VisitOwnerChooseActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            if (!TextUtils.isEmpty(userId)) {
                intent.putExtra(SELECT_ID, userId)
            }
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }

        /**
         * Same launch as above, but with ISSHOW_ADD set to false so the add-owner button starts
         * hidden.
         */
        fun startVisitOwnerChooseActivityWithNoAdd(context: Context, roomId: String, userId: String? = "") {
            val intent = Intent(context, VisitOwnerChooseActivity::class.java)
            intent.putExtra(ROOM_ID, roomId)
            intent.putExtra(ISSHOW_ADD,false)
            if (!TextUtils.isEmpty(userId)) {
                intent.putExtra(SELECT_ID, userId)
            }
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }
    }

    private lateinit var apiService: LivingPaymentService
    private lateinit var adapter: OwnerListAdapter
    override fun getTitleString(): String {
        return "选择业主"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_visit_owner_choose
    }

    override fun setContent() {
        apiService = RetrofitManager.createService(LivingPaymentService::class.java)
        findViewById<ImageView>(R.id.empty_icon).setBackgroundResource(R.drawable.common_none_content)
        // The empty view stays visible and the list stays hidden until a non-empty response
        // arrives.
        findViewById<View>(R.id.ev).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<CommonBottomButton>(R.id.add_new_owner).setButtonClickListener{
            OwnerEditActivity.startOwnerEditActivity(mContext,intent.getStringExtra(ROOM_ID))
        }
        // The default is true, so when ISSHOW_ADD is absent, as with the first starter, the button
        // is shown.
        if(intent.getBooleanExtra(ISSHOW_ADD,true)){
            findViewById<CommonBottomButton>(R.id.add_new_owner).visibility = View.VISIBLE
        }else{
            findViewById<CommonBottomButton>(R.id.add_new_owner).visibility = View.GONE
        }
    }

    private fun loadData(){
        val map:MutableMap<String,Any> = HashMap()
        // The room id is sent as the only request parameter.
        map["roomId"] = intent.getStringExtra(ROOM_ID)
        advanceEnqueue(apiService.getOwnerList(map), object : SimpleRetrofitCallback<SimpleListResp<LivingPaymentOwnerBean>>(){
            override fun onSuccess(call: Call<SimpleListResp<LivingPaymentOwnerBean>>?, resp: SimpleListResp<LivingPaymentOwnerBean>?) {
                // A null resp makes the !! throw; the catch then prints it, and the views keep
                // whatever state they had before.
                try{
                    if(!ListUtils.isListEmpty(resp!!.data)){
                        findViewById<View>(R.id.ev).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                        // A new adapter is built on each successful load, and SELECT_ID is passed
                        // so that it can mark the preselected owner.
                        adapter = OwnerListAdapter(resp.data,intent.getStringExtra(SELECT_ID))
                        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                        adapter.setOnCheckedListener { item ->
                            val intent = Intent()
                            // The tapped item is cast to Serializable and sent back under
                            // RESULT_BEAN, which the caller reads in its own onActivityResult.
                            intent.putExtra(RESULT_BEAN, item as Serializable)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }else{
                        // An empty list brings back the empty view, which also covers a reload
                        // that finds nothing after an earlier load had rows.
                        findViewById<View>(R.id.ev).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(call: Call<SimpleListResp<LivingPaymentOwnerBean>>?, errorCode: String?, message: String?) {
                // On error only a toast is shown; the list or empty view stays as it was.
                CustomToast.makeNetErrorToast(mContext,message)
            }

            override fun onEnd(call: Call<SimpleListResp<LivingPaymentOwnerBean>>?) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first display after setContent and again on every later return to this
        // screen, so the list is fetched repeatedly.
        loadData()
    }
}
