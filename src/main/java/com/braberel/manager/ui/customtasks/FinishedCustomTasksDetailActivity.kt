/*
 * Shows the details of one finished custom task. The start helper puts the task id into the
 * intent, and setContent requests the details for that id. setUI then writes the successful
 * response into the layout's text and image views. Errors get no handling beyond the base
 * callback.
 */
package com.braberel.manager.ui.customtasks

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.bean.CustomTaskDetailsBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.NormalImageShowLayout
import retrofit2.Call

class FinishedCustomTasksDetailActivity : BaseTitleLoadViewActivity() {

    companion object {
        const val DETAIL_ID = "detail_id"
        /**
         * Callers must pass the task id here, because the screen reads it back under DETAIL_ID and
         * fails if it is absent.
         */
        fun startFinishedCustomTasksDetailActivity(context: Context, id: String) {
            var intent: Intent = Intent()
            intent.putExtra(FinishedCustomTasksDetailActivity.DETAIL_ID, id)
            intent.setClass(context, FinishedCustomTasksDetailActivity::class.java)
            UIHelper.jump(context, intent)
        }
    }

    private val apiService: CustomTasksService
            by lazy { RetrofitManager.createService(CustomTasksService::class.java) }

    override fun getTitleString(): String {
        return getString(R.string.custom_task_details_title)
    }

    override fun setContent() {
        loadData()
    }

    override fun getLayoutResId(): Int = R.layout.activity_custom_task_detail_finish


    private fun loadData() {
        val map: MutableMap<String, String> = HashMap<String, String>()
        // The double-bang throws when the activity was started without a DETAIL_ID extra, as
        // happens if it is launched other than through the start helper.
        val id = intent.getStringExtra(DETAIL_ID)!!
        // The id is the only entry in the parameter map, under the key "id".
        map["id"] = id
        this.advanceEnqueue(apiService.getDetails(map), object : SimpleRetrofitCallback<SimpleResp<CustomTaskDetailsBean>>() {
            override fun onSuccess(call: Call<SimpleResp<CustomTaskDetailsBean>>, resp: SimpleResp<CustomTaskDetailsBean>?) {
                super.onSuccess(call, resp)
                // A null response leaves the views as the layout inflated them.
                resp?.let { setUI(resp.data) }
            }

            override fun onError(call: Call<SimpleResp<CustomTaskDetailsBean>>, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
            }

            override fun onEnd(call: Call<SimpleResp<CustomTaskDetailsBean>>) {
                super.onEnd(call)
            }
        })
    }

    private fun setUI(bean:CustomTaskDetailsBean){
        // The name is always the fixed string resource, not a value from the response.
        findViewById<TextView>(R.id.task_details_name).text=getString(R.string.custom_task_ELSETASK)
        findViewById<TextView>(R.id.task_details_executorName).text=bean.executorName
        findViewById<TextView>(R.id.task_details_planTime).text=bean.planFinishTime
        // The remark block is hidden only when the text is empty and there are no images. If
        // either exists, the whole block is shown, even if the text or the image area is empty.
        if (TextUtils.isEmpty(bean.remark)&&bean.remarkImgs.isEmpty()){
            findViewById<LinearLayout>(R.id.task_details_remark_layout).visibility= View.GONE
        }else{
            findViewById<LinearLayout>(R.id.task_details_remark_layout).visibility= View.VISIBLE
            findViewById<TextView>(R.id.task_details_remark).text=bean.remark
            findViewById<NormalImageShowLayout>(R.id.layout_img_show).setImageUrls(bean.remarkImgs)
        }
        findViewById<TextView>(R.id.task_details_real_time).text=bean.realFinishTime
        findViewById<TextView>(R.id.task_details_feedback_remark).text=bean.feedbackInfo
        findViewById<NormalImageShowLayout>(R.id.task_details_feedback_imgs).setImageUrls(bean.feedbackInfoImgs)

    }

}
