/*
 * Shows one locally stored inspection record that is waiting to be uploaded, and lets the user
 * delete it or upload it. onCreate sets up the toolbar and two read-only photo grids, then
 * registers an observer on the view model's mToUploadCheckBean LiveData, then reads the intent
 * extras and asks the model to load the record for mResultId. The observer fills every view each
 * time that bean changes. Both the delete dialog and the upload callback remove the bean through
 * LMmanagerApplication.dbUtils. Both then call setResult, which returns the caller's list position
 * and closes the screen.
 */
package com.braberel.manager.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.check.bean.CheckResultEnum
import com.braberel.manager.ui.check.viewmodel.CheckRectifyOpinionViewModel
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_to_upload_check_detail.*
import java.io.File
import java.io.Serializable

class ToUploadCheckDetailActivity : BaseActivity() {

    /**
     * Read from the "position" extra, and -1 when that extra is absent. It is sent back unchanged
     * by setResult so the caller can tell which row was handled.
     */
    private var mPosition: Int? = null
    var mResultId: String? = null
    private val mDescAdapter: PhotoShowAdapter by lazy { PhotoShowAdapter(this@ToUploadCheckDetailActivity, onlyShow = true) }
    private val mResultAdapter: PhotoShowAdapter by lazy { PhotoShowAdapter(this@ToUploadCheckDetailActivity, onlyShow = true) }
    internal val mModel: CheckRectifyOpinionViewModel by lazy { CheckRectifyOpinionViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_upload_check_detail)
        // The observer must be registered in initViewCallback before initData starts the load, so
        // that the loaded bean reaches the views.
        initView()
        initViewCallback()
        initListener()
        initData()
    }

    private fun initView() {
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.rectify_of_detail)
        toolbar.setRight("删除")
        toolbar.right_text.setOnClickListener {
            CustomNormalDialog(mContext)
                    .setTitle("提示")
                    .setMessage("确定删除？")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定") {
                        // Any exception from the delete is only printed. The finally block still
                        // returns the result and closes the screen.
                        try {
                            LMmanagerApplication.dbUtils.delete(mModel.mToUploadCheckBean.value)
                            CustomToast.makeToast(mContext, "删除成功")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            setResult()
                        }
                    }
        }
        toolbar.back()

        rv_desc_list.layoutManager = GridLayoutManager(this, 4)
        rv_desc_list.adapter = mDescAdapter


        rv_result_list.layoutManager = GridLayoutManager(this, 4)
        rv_result_list.adapter = mResultAdapter
    }

    private fun initViewCallback() {
        mModel.mToUploadCheckBean.observe(this, Observer {
            tv_address.text = it?.problemPosition.safe()
            // The stored status is compared with the CheckResultEnum values. Any status that
            // matches none of them leaves the label empty.
            tv_status.text = when (it!!.status) {
                CheckResultEnum.NONE_TYPE.value -> getString(R.string.none_opinion)
                CheckResultEnum.COMPLETE_TYPE.value -> getString(R.string.sure_complete)
                CheckResultEnum.VERIFY_REFUSE_TYPE.value -> getString(R.string.result_refuse)
                CheckResultEnum.VERIFY_PASS_TYPE.value -> getString(R.string.result_pass)
                else -> ""
            }
            // Only the complete and verify-pass statuses are shown in blue. Every other status,
            // including none and refused, is shown in gray.
            tv_status.setTextColor(ContextCompat.getColor(mContext, if (CheckResultEnum.COMPLETE_TYPE.value == it.status || CheckResultEnum.VERIFY_PASS_TYPE.value == it.status) R.color.main_tint_blue else R.color.common_color_gray))

            tv_classify.text = it?.taskCategory
            //位置
            tv_partition_name.text = it?.partitionName
            // The hint label and the name are hidden together when partitionName is null or empty,
            // because TextUtils.isEmpty treats null as empty.
            tv_partition_hint.visibility = if (TextUtils.isEmpty(it.partitionName)) View.GONE else View.VISIBLE
            tv_partition_name.visibility = if (TextUtils.isEmpty(it.partitionName)) View.GONE else View.VISIBLE
            //问题描述
            val picDescArray = if (TextUtils.isEmpty(it?.problemPicString)) emptyList() else it?.problemPicString?.split(",")
            mDescAdapter.setNewData(picDescArray)
            tv_issue_desc.text = it?.description
            //整改意见
            val picArray = if (TextUtils.isEmpty(it?.picString)) emptyList() else it?.picString?.split(",")
            mResultAdapter.setNewData(picArray)
            tv_rectify_idea.text = it?.content
        })

    }

    private fun initData() {
        mPosition = intent.getIntExtra("position", -1)
        // The id is passed through safe() before it is used both for the load and for the upload
        // folder name.
        mResultId = intent.getStringExtra("resultId").safe()
        mModel.getToUpLoadCheckDetail(mResultId)
    }

    private fun initListener() {
        btn_upload.setButtonClickListener {
            // The lambda given to upLoadData deletes the local record and its picture folder, then
            // returns the result through the finally block.
            mModel.upLoadData(this@ToUploadCheckDetailActivity, mResultId) {
                try {
                    LMmanagerApplication.dbUtils.delete(mModel.mToUploadCheckBean.value)
                    // 清空文件夹
                    Utils.delFolder(mContext.filesDir.path + File.separator + "check_" + mResultId.toString() + "_" + mModel.mToUploadCheckBean.value.toString())
                    CustomToast.makeToast(mContext, "上传成功")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    setResult()
                }
            }
        }
    }

    internal fun setResult() {
        val intent = Intent()
        // The Int position is boxed and stored under "result", which is the key the caller reads.
        intent.putExtra("result", mPosition as Serializable)
        setResult(RESULT_OK, intent)
        finish()
    }

}
