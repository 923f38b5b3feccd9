/*
 * Shows a fixed list of three roles (project, area, group) and pre-checks the one whose id equals
 * the incoming userType extra. Tapping a row moves the check to it and opens the
 * executor-with-role screen for a result with request code 1000, passing the role id and this
 * screen's own executorId extra. When that screen returns RESULT_OK, this activity hands the same
 * result Intent to its own caller and finishes.
 */
package com.braberel.manager.ui.customtasks.selection

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityCustomTaskChooseRoleBinding
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseRoleAdapter
import com.braberel.manager.ui.customtasks.bean.CustomRoleBean
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.safe

/**
 * 执行人(角色)选择activity
 * */
class CustomTaskChooseRoleActivity : BaseBindingActivity<ActivityCustomTaskChooseRoleBinding>() {

    private val mAdapter: CustomTaskChooseRoleAdapter by lazy {
        CustomTaskChooseRoleAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_task_choose_role
    }

    override fun initView() {
        val toolbar = Toolbar.create(this)
        toolbar.setTitle("选择角色")
        toolbar.back()

        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
    }

    override fun initData() {
        // If the extra matches none of the role ids, no row starts checked.
        val userType = intent.getStringExtra(CustomTaskChooseRoleActivity.userType).safe()

        // The third argument is each bean's checked flag; for example userType "102" checks only
        // the area row.
        val data = mutableListOf(
                CustomRoleBean(ROLE_OF_PROJECT,"项目",ROLE_OF_PROJECT == userType),
                CustomRoleBean(ROLE_OF_AREA,"区域",ROLE_OF_AREA == userType),
                CustomRoleBean(ROLE_OF_GROUP,"集团",ROLE_OF_GROUP == userType),
                )
        mAdapter.setNewData(data)

    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { customRoleBean, position ->
            //进入执行人选择
            var lastChecked = -1
            mAdapter.data.forEachIndexed { index, item ->
                if(item.checked) lastChecked = index
                // Clears every other row and checks only the tapped one, so at most one row is
                // checked.
                item.checked = position == index
            }
            mAdapter.notifyItemChanged(lastChecked)
            mAdapter.notifyItemChanged(position)

            val intent = Intent(mContext,CustomTaskChooseExecutorWithRoleActivity::class.java)
            intent.putExtra(CustomTaskChooseRoleActivity.userType,customRoleBean.id)
            // The executorId is copied from the Intent that launched this screen, not from the
            // tapped bean.
            intent.putExtra(CustomTaskChooseRoleActivity.executorId,getIntent().getStringExtra(CustomTaskChooseRoleActivity.executorId))
            UIHelper.jumpForResult(mContext,intent,1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the executor screen closes this one; a cancel leaves the
        // role list open so another role can be picked.
        if(RESULT_OK == resultCode && 1000 == requestCode){
            setResult(RESULT_OK,data)
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 15
        /**
         * userType and executorId are Intent extra keys, and the ROLE_ values are the role ids
         * compared with the userType extra.
         */
        const val userType = "userType"
        const val ROLE_OF_GROUP = "100"
        const val ROLE_OF_PROJECT = "101"
        const val ROLE_OF_AREA = "102"

        const val executorId = "executorId"
    }
}
