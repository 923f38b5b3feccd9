/*
 * Shows the detail page of one custom task, identified by an id passed in the starting intent
 * under DETAIL_ID. Loading starts from setContent, which calls loadData to send the details
 * request. On success, setUI fills the layout: first the name and room row that depend on the task
 * type, then the executor, plan time and remark fields shared by all types. The two companion
 * functions are the entry points, and both put the id extra in the intent before launching.
 */
package com.braberel.manager.ui.customtasks

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.bean.CustomTaskDetailsBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.NormalImageShowLayout

import retrofit2.Call

class UnFinishCustomTasksDetailActivity : BaseTitleLoadViewActivity() {

    /**
     * Built on first use through RetrofitManager, so no service object exists until loadData runs.
     */
    private val apiService: CustomTasksService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }

    /**
     * Nothing else in this class calls loadData, so the details request is sent only from here.
     */
    override fun setContent() {
        loadData()
    }

    override fun getLayoutResId(): Int = R.layout.activity_custom_task_detail_unfinish

    override fun getTitleString(): String = "任务详情"

    private fun loadData() {
        val map = hashMapOf<String, String>()
        // The only request parameter is "id", copied from the extra that both companion starters
        // set.
        map ["id"] = intent.getStringExtra(DETAIL_ID)
        // The call goes through the base class's advanceEnqueue, and the callback below handles
        // the response.
        advanceEnqueue(apiService.getDetails(map), object : SimpleRetrofitCallback<SimpleResp<CustomTaskDetailsBean>>() {
            override fun onSuccess(call: Call<SimpleResp<CustomTaskDetailsBean>>?, resp: SimpleResp<CustomTaskDetailsBean>?) {
                super.onSuccess(call, resp)
                // A null response skips setUI, which leaves the views as laid out; otherwise the
                // response's data is passed on.
                resp?.run {
                    setUI(data)
                }
            }

            override fun onError(call: Call<SimpleResp<CustomTaskDetailsBean>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
            }

            override fun onEnd(call: Call<SimpleResp<CustomTaskDetailsBean>>?) {
                super.onEnd(call)
            }
        })
    }

    /**
     * Views are looked up by id on each call, so this method always writes into the current
     * layout.
     */
    private fun setUI(bean: CustomTaskDetailsBean) {
        // taskType is a string turned into an Int and matched against the companion codes. For
        // example, "3" selects SBXJ_TASK. A code not listed, such as 6, matches no branch, so the
        // name and room views keep their layout values.
        when(bean.taskType.toInt()) {
            // Room-based types (1, 2, 5) show bean.address in the room row, while device types (3,
            // 4) show bean.deviceName.
            KGFXC_TASK -> {
                findViewById<LinearLayout>(R.id.task_room_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_details_name).text = "空关房巡查"
                findViewById<TextView>(R.id.task_details_roomName).text = "空关房号"
                findViewById<TextView>(R.id.task_details_room).text = bean.address
            }
            ZXXC_TASK -> {
                findViewById<LinearLayout>(R.id.task_room_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_details_name).text = "装修巡查"
                findViewById<TextView>(R.id.task_details_roomName).text = "装修房号"
                findViewById<TextView>(R.id.task_details_room).text = bean.address
            }
            SBXJ_TASK -> {
                findViewById<LinearLayout>(R.id.task_room_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_details_name).text = "设备巡检"
                findViewById<TextView>(R.id.task_details_roomName).text = "巡检设备"
                findViewById<TextView>(R.id.task_details_room).text = bean.deviceName
            }
            SBWB_TASK -> {
                findViewById<LinearLayout>(R.id.task_room_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_details_name).text = "设备维保"
                findViewById<TextView>(R.id.task_details_roomName).text = "维保设备"
                findViewById<TextView>(R.id.task_details_room).text = bean.deviceName
            }
            YZBF_TASK -> {
                findViewById<LinearLayout>(R.id.task_room_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_details_name).text = "业主拜访"
                findViewById<TextView>(R.id.task_details_roomName).text = "拜访房号"
                findViewById<TextView>(R.id.task_details_room).text = bean.address
            }
            // Type 10 hides the whole room row, so no address or device is shown.
            ELSE_TASK -> {
                findViewById<LinearLayout>(R.id.task_room_layout).visibility = View.GONE
                findViewById<TextView>(R.id.task_details_name).text = "其他任务"
            }
        }
        // These fields are filled for every type, after the type-specific branch.
        findViewById<TextView>(R.id.task_details_executorName).text = bean.executorName
        findViewById<TextView>(R.id.task_details_planTime).text = bean.planFinishTime
        // The remark section is hidden only when the text is empty and there are no images. Either
        // one alone makes it visible.
        if (TextUtils.isEmpty(bean.remark) && bean.remarkImgs.isEmpty()) {
            findViewById<LinearLayout>(R.id.task_details_remark_layout).visibility = View.GONE

        } else {
            findViewById<LinearLayout>(R.id.task_details_remark_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.task_details_remark).text = bean.remark
            findViewById<NormalImageShowLayout>(R.id.layout_img_show).setImageUrls(bean.remarkImgs)
        }
    }

    /**
     * The task-type codes here must match the numeric values of taskType that setUI switches on.
     */
    companion object {
        const val DETAIL_ID  = "detail_id"
        const val KGFXC_TASK = 1//空关房巡查
        const val ZXXC_TASK = 2//装修巡查
        const val SBXJ_TASK = 3//设备巡检
        const val SBWB_TASK = 4//设备维保
        const val YZBF_TASK = 5//业主拜访
        const val ELSE_TASK = 10//其他任务

        /**
         * Opens the detail page with a plain jump; the caller gets no result back.
         */
        fun startFinishedCustomTasksDetailActivity(context: Context, id: String) {
            val intent = Intent()
            intent.putExtra(DETAIL_ID, id)
            intent.setClass(context, UnFinishCustomTasksDetailActivity::class.java)
            UIHelper.jump(context, intent)
        }

        /**
         * Same launch as above, but through jumpForResult with requestCode, so the caller can
         * receive a result.
         */
        fun startForResult(context: Context, id: String, requestCode: Int) {
            val intent = Intent(context, UnFinishCustomTasksDetailActivity::class.java)
            intent.putExtra(DETAIL_ID, id)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }
}
