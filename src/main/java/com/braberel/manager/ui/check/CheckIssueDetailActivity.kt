/*
 * Shows the details of one inspection problem and offers edit and delete actions through a popup.
 * onCreate reads the intent extras, builds the toolbar and a four-column photo grid, subscribes to
 * the view model's problem data, wires the listeners, and then requests the detail by id. Each
 * time the problem data arrives, the views are filled again, and any section whose source field is
 * empty is hidden. A RESULT_OK result with request code request_of_edit_problem reloads the
 * detail, and switches to the returned id when that id is non-zero.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.ui.check.viewmodel.CheckIssueDetailViewModel
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_check_issue_detail.*

class CheckIssueDetailActivity : BaseActivity() {
    // Holds 0 when the intent carries no problemId. onActivityResult can replace it with the id
    // returned by the edit screen.
    private var mProblemId = 0
    private var communityName: String? = null
    private val mPhotoAdapter: PhotoShowAdapter by lazy { PhotoShowAdapter(this, onlyShow = true) }
    private val mModel: CheckIssueDetailViewModel by lazy { CheckIssueDetailViewModel() }
    // Defaults to 1 when the intent has no type extra. It is passed on unchanged to the edit page.
    private var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_issue_detail)
        initView()
        initViewCallBack()
        initListener()
        initData()
    }

    private fun initView() {
        mProblemId = intent.getIntExtra("problemId", 0)
        communityName = intent.getStringExtra("communityName").safe()
        type = intent.getIntExtra("type", 1)
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.issue_detail)
        toolbar.back()
        rv_pic_list.layoutManager = GridLayoutManager(this, 4)
        rv_pic_list.adapter = mPhotoAdapter
    }

    private fun initViewCallBack() {
        mModel.mProblemBean.observe(this, Observer {
            it?.apply {
                tv_address.text = address.safe()
                // The partition label and name are shown only when partitionId is non-null and
                // non-empty. A partitionName with no id stays hidden.
                tv_partition_hint.visibility = if (partitionId.isNullOrEmpty()) View.GONE else View.VISIBLE
                tv_partition_name.visibility = if (partitionId.isNullOrEmpty()) View.GONE else View.VISIBLE
                tv_partition_name.text = partitionName.safe()
                tv_level.text = mModel.getLevelString(severityLevel.safe())
                tv_level.setTextColor(ContextCompat.getColor(this@CheckIssueDetailActivity, mModel.getLevelColor(severityLevel.safe())))
                // picString is a comma-separated list, so "a.jpg,b.jpg" becomes two grid tiles.
                // When picString is empty, the adapter keeps whatever data it already holds.
                if (!TextUtils.isEmpty(picString)) mPhotoAdapter.setNewData(picString?.split(","))
                tv_issue_desc.text = problemDesc.safe()
                tv_rectify_idea_hint.visibility = if (TextUtils.isEmpty(rectifyIdea)) View.GONE else View.VISIBLE
                tv_rectify_idea.visibility = if (TextUtils.isEmpty(rectifyIdea)) View.GONE else View.VISIBLE
                tv_rectify_idea.text = rectifyIdea.safe()

                // The hint, name, content and clause views for the standard all depend on the same
                // basisJson check.
                tv_standard_hint.visibility = if (TextUtils.isEmpty(basisJson)) View.GONE else View.VISIBLE
                tv_rectify_standard.visibility = if (TextUtils.isEmpty(basisJson)) View.GONE else View.VISIBLE
                tv_standard_content.visibility = if (TextUtils.isEmpty(basisJson)) View.GONE else View.VISIBLE
                tv_number.visibility = if (TextUtils.isEmpty(basisJson)) View.GONE else View.VISIBLE

                if (!TextUtils.isEmpty(basisJson)) {
                    // basisJson is parsed as a single BasisBean object. Its clause is shown
                    // appended directly after the basis_num string.
                    val basisBean = Gson().fromJson(basisJson, BasisBean::class.java)
                    tv_rectify_standard.text = basisBean.standardName
                    tv_standard_content.text = basisBean.standardContent
                    tv_number.text = getString(R.string.basis_num) + basisBean.standardClause
                }

                // The divider is hidden only when both the basis and the rectify idea are empty.
                // If either one is shown, the divider is shown.
                view_line_1.visibility = if (TextUtils.isEmpty(basisJson) && TextUtils.isEmpty(rectifyIdea)) View.GONE else View.VISIBLE
            }
        })
    }

    private fun initData() {
        mModel.getProblemDetail(mProblemId)
    }

    private fun initListener() {
        iv_more.clickWithTrigger {
            showPopup(it, {
                // The community name becomes an empty string when the extra was missing, through
                // safe.
                mModel.jumpToEditProblemPage(this, communityName.safe(), type)
            }, {
                mModel.deleteProblemData(this)
            })
        }

        mPhotoAdapter.setOnLookPhotoClickListener {
            DisplayActivity.start(mContext, it, mPhotoAdapter.photoDataList)
        }
    }


    // A new popup is built on every click. Each button runs its callback, if there is one, and
    // then dismisses the popup, so a null callback only closes it.
    private fun showPopup(view: View, onEditListener: (() -> Unit)?, onDeleteListener: (() -> Unit)?) {
        val window = PopupWindow(mContext)
        val localView = LayoutInflater.from(mContext).inflate(R.layout.popup_edit_view, null)
        localView.findViewById<View>(R.id.edit).clickWithTrigger {
            onEditListener?.invoke()
            window.dismiss()
        }
        localView.findViewById<View>(R.id.delete).clickWithTrigger {
            onDeleteListener?.invoke()
            window.dismiss()
        }
        window.contentView = localView
        // The size is fixed at 135 by 121 dp, converted to pixels for the current screen density.
        window.width = DisplayUtil.dip2px(mContext, 135.toFloat())
        window.height = DisplayUtil.dip2px(mContext, 121.toFloat())
        // A background drawable is set here together with isOutsideTouchable, so touches outside
        // the popup can dismiss it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        // The popup is anchored below the clicked view, aligned to its end edge, with a horizontal
        // offset of -5 dp.
        window.showAsDropDown(view, DisplayUtil.dip2px(mContext, (-5).toFloat()), 0, Gravity.END)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == request_of_edit_problem) {
            if (null != data) {
                val problemId = data.getIntExtra("problemId", 0)
                // A returned id of 0 keeps the current id. The detail is reloaded in both cases
                // whenever data is non-null.
                if (problemId != 0) mProblemId = problemId
                initData()
            }
        }
    }

    companion object {
        /**
         * This is the request code that onActivityResult matches before it reloads the problem.
         */
        const val request_of_edit_problem = 10000
    }
}
