/*
 * Shows custom tasks in two tabs, unfinished and finished, each held by a fragment, and lets the
 * user filter both by task type, search, add or transfer tasks. onCreate starts the asynchronous
 * task-type request before it builds the views, so statusTempList may still be empty when the
 * filter dialog or the add action is first used. The chosen type lives in patrolStatus. confirm
 * pushes it into both fragments, and the filter dialog calls confirm because this activity is
 * passed to it as its listener. Results returned from the finish and add screens trigger fragment
 * refreshes.
 */
package com.braberel.manager.ui.customtasks

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.model.bean.MenuTypeBean
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.customtasks.bean.CustomTaskTypeBean
import com.braberel.manager.ui.customtasks.fragment.FinishedFragment
import com.braberel.manager.ui.customtasks.fragment.UnfinishedFragment
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.filterDialogView.FilterDialogConfirmListener
import com.braberel.manager.view.filterDialogView.GeneralFilterDialog
import com.belvabex.common.view.CommonBottomButton
import com.belvabex.common.view.CommonTitleBar
import retrofit2.Call

class CustomTasksActivity : BaseActivity(), FilterDialogConfirmListener {

    /**
     * Both fragments are created in setUI, so confirm and onActivityResult rely on onCreate having
     * finished.
     */
    private lateinit var finishedFragment: FinishedFragment
    private lateinit var unfinishedFragment: UnfinishedFragment

    private var filterDialog: GeneralFilterDialog? = null
    /**
     * Holds the size of statusTempList when the dialog was last built, and the filter click
     * handler compares against it.
     */
    private var filterDialogTypeCount = 0
    /**
     * This key is used both to add the section and to read back its choice in confirm, so the two
     * uses must match.
     */
    private val FILTER_SECTION_STATUS = "任务类型"
    /**
     * Holds the type id currently applied. An empty value means no type is chosen.
     */
    private var patrolStatus: String = ""
    private val apiService: CustomTasksService by lazy { RetrofitManager.createService(CustomTasksService::class.java) }
    /**
     * Only loadData fills this list, and the filter dialog and the add action read it. Items are
     * appended and never cleared.
     */
    private val statusTempList: ArrayList<MenuTypeBean> by lazy {
        ArrayList<MenuTypeBean>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_tasks)
        loadData()
        setUI()
    }

    private var shouldClearData = false

    private fun setUI() {
        val userType = LMManagerSharePref.getUserType()
        // A user type that is missing or not a number counts as 0 for the project check. Project
        // users who are not system admins lose the search icon, the more menu and the filter
        // button.
        if (userType.toIntOrNull().let { UserTypeEnum.isProject(it ?: 0) } && !LoginInfoManager.isSystemAdmin()) {
            findViewById<CommonTitleBar>(R.id.title_bar).setRightBtnVisibility(View.GONE)
            findViewById<CommonTitleBar>(R.id.title_bar).setRightMoreBtnVisibility(View.GONE)
            findViewById<CommonBottomButton>(R.id.btn_filter).visibility = View.GONE
        } else {
            findViewById<CommonTitleBar>(R.id.title_bar).setRightBtnVisibility(View.VISIBLE)
            findViewById<CommonTitleBar>(R.id.title_bar).setRightMoreBtnVisibility(View.VISIBLE)
            findViewById<CommonBottomButton>(R.id.btn_filter).visibility = View.VISIBLE
        }

        val tabTitle: List<String> = arrayListOf(resources.getString(R.string.custom_task_unfinish)
                , resources.getString(R.string.custom_task_finished))
        val tabSelected = ArrayList<CustomTabEntity>()
        val fragments = ArrayList<Fragment>()
        // The fragment list must follow the order of tabTitle, so the first tab shows unfinished
        // tasks.
        unfinishedFragment=UnfinishedFragment()
        finishedFragment=FinishedFragment()
        fragments.add(unfinishedFragment)
        fragments.add(finishedFragment)
        for (i in tabTitle.indices) {
            tabSelected.add(object : CustomTabEntity {
                override fun getTabTitle(): String = tabTitle[i]
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            })
        }
        findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(tabSelected, this, R.id.containers, fragments)
        findViewById<CommonBottomButton>(R.id.btn_filter).setButtonClickListener {
            // The dialog is built on first open. Its options are a copy of statusTempList at
            // that moment, and it is rebuilt when types have been loaded since then.
            if (filterDialog == null || filterDialogTypeCount != statusTempList.size) {
                setupFilterDialog()
            }
            filterDialog?.show()
        }
        findViewById<CommonTitleBar>(R.id.title_bar).setRightMoreIconClickListener {
            showListDialog()
        }
        findViewById<CommonTitleBar>(R.id.title_bar).setRightIconClickListener {
            // Passes the selected tab index so the search starts in the same tab.
            SearchCustomTaskActivity.startSearchCustomTaskActivity(mContext, findViewById<CommonTabLayout>(R.id.tab_layout).currentTab);
        }

    }

    private fun setupFilterDialog() {
        // Each rebuild replaces the previous dialog instance, so anything held only inside it is
        // dropped.
        filterDialog = GeneralFilterDialog(mContext, this)
        //状态筛选列表
        val statuses = ArrayList<MenuTypeBean>()
        statuses.addAll(statusTempList)
        filterDialogTypeCount = statuses.size
        // The selected position is one past the list index. It is 0 when no type is applied, i + 1
        // on a match, and -1 when patrolStatus is set but not among the loaded types. For example,
        // with ids "1" and "3" and patrolStatus "3", the position is 2.
        var selectedStatus = if (TextUtils.isEmpty(patrolStatus)) 0 else -1
        for ((i, typeBean) in statuses.withIndex()) {
            if (typeBean.caseTypeId == patrolStatus) {
                selectedStatus = i + 1
            }
        }
        filterDialog!!.addSection(FILTER_SECTION_STATUS, statuses, selectedStatus)

    }


    override fun confirm() {
        // This relies on the dialog already existing, since it is the dialog that calls confirm.
        val curStatus = filterDialog!!.getOptionFor(FILTER_SECTION_STATUS)
        shouldClearData = StringUtils.newString(curStatus) != patrolStatus
        // A null option keeps the previous type, and both fragments are still refiltered with it.
        curStatus?.let { patrolStatus = it }
        unfinishedFragment.doFilter(patrolStatus);
        finishedFragment.doFilter(patrolStatus)
    }


    /**
     * 显示列表对话框
     */
    private fun showListDialog() {
        val items = arrayOf<CharSequence>("新增任务", "转派任务")
        val listDialog = AlertDialog.Builder(this)
        listDialog.setItems(items) { _, which ->
            // which 下标从0开始
            when (which) {
                0 -> {
                    // The first loaded type is the default for a new task, but only if its id
                    // parses as an integer. Otherwise -1 and a blank name are passed.
                    if (statusTempList.isNotEmpty() && Utils.isInteger(statusTempList[0].caseTypeId)) {
                        val id: Int = statusTempList[0].caseTypeId.toInt()
                        AddNewCustomTaskActivity.startAddNewCustomTaskActivity(mContext, id, statusTempList[0].caseTypeName)

                    } else
                        AddNewCustomTaskActivity.startAddNewCustomTaskActivity(mContext, -1, "  ")
                }
                1 ->
                    TransferActivity.startTransferActivity(mContext);
            }
        }
        listDialog.show()
    }


    /**
     * Each returned item becomes one menu entry built from its text and value. On error nothing is
     * added and the message is shown as a toast.
     */
    private fun loadData() {
        this.advanceEnqueue(apiService.getCustomTaskType(), object : SimpleRetrofitCallback<SimpleListResp<CustomTaskTypeBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<CustomTaskTypeBean>>, resp: SimpleListResp<CustomTaskTypeBean>?) {
                super.onSuccess(call, resp)
                resp?.let {
                    for (i in 0 until resp.data.size) {
                        statusTempList.add(MenuTypeBean(resp.data[i].text, resp.data[i].value))
                    }
                }
            }

            override fun onError(call: Call<SimpleListResp<CustomTaskTypeBean>>, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                CustomToast.showError(mContext, msg)
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results cause a reload. The finish request reloads both tabs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==ToFinishCustomTaskActivity.REQUESTCODE){
                unfinishedFragment.doRefresh()
                finishedFragment.doRefresh()
            }
            if(requestCode==AddNewCustomTaskActivity.REQUEST_ADD_CODE){
                // The add request reloads only the unfinished list, after an 800 ms delay posted
                // on the title bar.
                findViewById<CommonTitleBar>(R.id.title_bar).postDelayed({
                    unfinishedFragment.doRefresh()
                }, 800)

            }
        }
    }


}
