/*
 * Lets the user finish one custom task, identified by the taskID extra, by submitting a required
 * remark and optional images. setContent first requests the task's details to fill the header and
 * remark section, then wires the commit button. Picked images are compressed and uploaded, and the
 * returned URL string is added to the request before upLoad sends it; with no images upLoad runs
 * at once. A progress dialog opened on the tap is closed when the request ends, and on success the
 * activity returns RESULT_OK to the screen that started it for result.
 */
package com.braberel.manager.ui.customtasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.rxjava.UploadImageListener
import com.braberel.manager.ui.customtasks.bean.CustomTaskDetailsBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.NormalImageShowLayout
import com.braberel.manager.widget.NormalUploadLayout
import com.belvabex.common.utils.ProgressDialogUtils
import retrofit2.Call

/**
 * 完成自定义任务页面
 */
class ToFinishCustomTaskActivity : BaseTitleLoadViewActivity() {
    /**
     * Created on first access, which is the details request made by loadData.
     */
    private val apisService: CustomTasksService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }

    companion object {
        const val TASKID = "taskID"
        const val REQUESTCODE=31

        /**
         * Started for result so the caller's onActivityResult receives the RESULT_OK set after a
         * successful submit.
         */
        fun startToFinishCustomTaskActivity(context: Context, taskId: String, requestCode: Int) {
            val intent = Intent()
            intent.setClass(context, ToFinishCustomTaskActivity::class.java)
            intent.putExtra(TASKID, taskId)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }

    override fun setContent() {
        loadData()
        // This one map is captured by the click listener and reused on every tap; feedbackInfo
        // and imageUrls are replaced, or imageUrls removed, on each attempt.
        var params = HashMap<String, String>()
        params["id"] = intent.getStringExtra(TASKID)
        findViewById<Button>(R.id.commit_opinion).setOnClickListener {
            // Only an empty remark is refused; the text is not trimmed, so a remark of spaces
            // alone passes.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.custom_task_remark).text.toString())) {
                params["feedbackInfo"] = findViewById<EditText>(R.id.custom_task_remark).text.toString()
                // The dialog stays up through the image upload and the submit request; upLoad's
                // onEnd closes it with cancelProgress.
                var dialog = ProgressDialogUtils.showProgress(mContext)
                if (!ListUtils.isListEmpty(findViewById<NormalUploadLayout>(R.id.image_upload_layout).imagePaths)) {
                    // onSuccess delivers all uploaded image URLs as one string, which goes into
                    // the request unchanged.
                    LMImageUploader.compressAndUpload(this, findViewById<NormalUploadLayout>(R.id.image_upload_layout).imagePaths, "community", object : UploadImageListener(dialog) {
                        override fun onSuccess(imageUrls: String) {
                            params["imageUrls"] = imageUrls;
                            upLoad(params)
                        }
                    });

                } else {
                    // Drops URLs left in the shared map by an earlier tap, so a submit without
                    // images sends none.
                    params.remove("imageUrls")
                    upLoad(params)
                }
            } else {
                CustomToast.showError(mContext, "反馈内容不能为空")
            }
        }
    }

    fun upLoad(params: HashMap<String, String>) {
        advanceEnqueue(apisService.tofinishTask(params), object : SimpleRetrofitCallback<SimpleResp<String>>() {
            override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                super.onSuccess(call, resp)
                CustomToast.makeToast(mContext, getString(R.string.commit_success))
                // setResult must come before finish so the result reaches the launching screen.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                // Shows the server's message and keeps the screen open, so another tap resubmits
                // with the same map.
                CustomToast.showError(mContext, msg)
            }

            override fun onEnd(call: Call<SimpleResp<String>>?) {
                super.onEnd(call)
                ProgressDialogUtils.cancelProgress()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results so the upload layout can update imagePaths, which the commit
        // button reads.
        findViewById<NormalUploadLayout>(R.id.image_upload_layout).onActvityResult(requestCode, resultCode, data)
    }

    // 加载任务数据
    private fun loadData() {
        var params = HashMap<String, String>()
        params["id"] = intent.getStringExtra(TASKID)

        // On success the details fill the screen through setUI; on error nothing beyond the
        // callback's default handling happens.
        advanceEnqueue(apisService.getDetails(params), object : SimpleRetrofitCallback<SimpleResp<CustomTaskDetailsBean>>() {
            override fun onSuccess(call: Call<SimpleResp<CustomTaskDetailsBean>>?, resp: SimpleResp<CustomTaskDetailsBean>?) {
                super.onSuccess(call, resp)
                if (resp != null) {
                    setUI(resp.data)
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

    // 设置界面
    private fun setUI(bean: CustomTaskDetailsBean) {
        // The task name comes from a fixed string resource, not from a field of the fetched bean.
        findViewById<TextView>(R.id.task_details_name).text = getString(R.string.custom_task_ELSETASK)
        findViewById<TextView>(R.id.task_details_executorName).text = bean.executorName
        findViewById<TextView>(R.id.task_details_planTime).text = bean.planFinishTime

        // The remark section is hidden only when there is neither remark text nor any remark
        // image; an empty remark with one image still shows it.
        if (TextUtils.isEmpty(bean.remark) && bean.remarkImgs.isEmpty()) {
            findViewById<LinearLayout>(R.id.task_details_remark_layout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.task_details_remark_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.task_details_remark).text = bean.remark
            findViewById<NormalImageShowLayout>(R.id.layout_img_show).setImageUrls(bean.remarkImgs)
        }
    }

    override fun getLayoutResId() = R.layout.activity_to_finish_task

    override fun getTitleString() = "完成任务"
}
