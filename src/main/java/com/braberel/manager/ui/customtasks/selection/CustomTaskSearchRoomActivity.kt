/*
 * Shows a paged list of rooms matching the block, building, unit and room filters passed in the
 * launch extras, and lets the user pick rooms individually or by select-all, up to 1000 in total.
 * Selections live in mCurrentFilterMap, keyed by room id with the site as value; its key set goes
 * with every page request to getManageScopeList. mPage is 1 after refresh and higher after
 * load-more, and the room list observer uses it to choose between replacing and appending rows.
 * Saving posts the map through EventBus. Back and the title bar's left button both go through
 * showSaveDialog.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseRoomAdapter
import com.braberel.manager.ui.customtasks.event.CustomTaskChooseResultEvent
import com.braberel.manager.ui.customtasks.model.CustomTaskChooseRoomModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

import kotlinx.android.synthetic.main.activity_custom_task_search_room.*

import org.greenrobot.eventbus.EventBus

//搜索结果页面
class CustomTaskSearchRoomActivity: BaseTitleLoadViewActivity(){
    private var mTaskType: Int ?= null
    private var mBlockName: String ?= null
    private var mBuildingNumber: String ?= null
    private var mUnit: String ?= null
    private var mRoom: String ?= null
    private val mModel by lazy { CustomTaskChooseRoomModel() }
    private val mAdapter by lazy { CustomTaskChooseRoomAdapter() }
    private var mPage = 1
    /**
     * Selected room id to site; its size is the count checked against the 1000 limit.
     */
    private val mCurrentFilterMap = hashMapOf<String, String>()
    override fun setContent() {
        mTaskType = intent.getIntExtra("taskType", 0)
        mBlockName = intent.getStringExtra("blockName")
        mBuildingNumber = intent.getStringExtra("buildingNumber")
        mUnit = intent.getStringExtra("unit")
        mRoom = intent.getStringExtra("room")

        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = mAdapter

        initViewCallBack()
        initListener()

        refresh_layout.initSwipeRefresh {refresh()}
        mAdapter.setOnLoadMoreListener{
            // The page is incremented before the request, so the mRoomList observer sees mPage
            // above 1 and appends instead of replacing.
            ++mPage
            mModel.getManageScopeList(mPage, mTaskType.safe(),0, mCurrentFilterMap.keys, mBlockName, mBuildingNumber, mUnit, mRoom)
        }
        refresh_layout.isRefreshing = true
    }

    private fun initListener(){
        mAdapter.setOnItemClickListener { item, position ->
            if (item.roomIsSelect.safe().not() && mCurrentFilterMap.size >= 1000){
                CustomToast.makeToast(mContext, "房号不能超过1000户")
                return@setOnItemClickListener
            }
            if (item.roomIsSelect.safe()){
                mCurrentFilterMap.remove(item.roomId.safe())
            }else{
                mCurrentFilterMap[item.roomId.safe()] = item.site.safe()
            }
            item.roomIsSelect = item.roomIsSelect.safe().not()
            mAdapter.notifyItemChanged(position)
            // The shown count is read back from the TextView and moved by one, so it must already
            // hold an integer.
            val currentNum = tv_choose_num.text.toString().toInt()
            tv_choose_num.text = (if (item.roomIsSelect.safe()) (currentNum + 1) else (currentNum - 1)).toString()
        }
        cb_check_box.setOnClickListener {
            if(cb_check_box.isChecked){
                val selectIds = hashMapOf<String, String>()
                // Builds the union of the loaded rows and the existing selections; overlapping ids
                // count once, e.g. 30 loaded rows plus 980 selected with 10 shared gives 1000,
                // which passes, while 1001 is rejected.
                mAdapter.data.map { selectIds[it.roomId.safe()] = it.site.safe() }
                selectIds.putAll(mCurrentFilterMap)
                if (selectIds.size > 1000){
                    CustomToast.makeToast(mContext, "房号不能超过1000户")
                    cb_check_box.isChecked = false
                    return@setOnClickListener
                }
            }
            val resultFlag = cb_check_box.isChecked
            // Unchecking removes only the ids of loaded rows; selections made on rows not in the
            // adapter stay in the map.
            mAdapter.data.map { it.roomIsSelect = resultFlag
                if (resultFlag) mCurrentFilterMap[it.roomId.safe()] = it.site.safe() else  mCurrentFilterMap.remove(it.roomId.safe())
            }
            mAdapter.notifyDataSetChanged()
            // Unlike the per-item handler, the count here is reset to the map size.
            tv_choose_num.text = mCurrentFilterMap.size.toString()

        }
        btn_save.clickWithTrigger {
            // The event carries the same map instance this screen holds.
            EventBus.getDefault().post(CustomTaskChooseResultEvent().apply { chooseRoomList = mCurrentFilterMap })
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun initViewCallBack(){
        with(mModel){
            mRoomList.observe(this@CustomTaskSearchRoomActivity, Observer {
                // Each arriving batch clears select-all, since the new rows need not all be
                // selected.
                cb_check_box.isChecked = false
                if (mPage == 1) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.addData(it)
                }
            })

            // When isHasMore is false the adapter stops offering load-more; otherwise only the
            // loading footer is hidden.
            mPageResult.observe(this@CustomTaskSearchRoomActivity, Observer {
                if (!it.isHasMore){
                    mAdapter.loadComplete()
                }else{
                    mAdapter.hideLoadingMore()
                }
            })

            // Any status ends the refresh spinner; a false status also ends load-more.
            mStatus.observe(this@CustomTaskSearchRoomActivity, Observer {
                refresh_layout.refreshComplete()
                if (!it){
                    mAdapter.loadComplete()
                }
            })
        }
    }

    override fun barLeftOnClick() {
        showSaveDialog()
    }

    override fun onBackPressed() {
        showSaveDialog()
    }

    override fun refresh() {
        // A refresh always starts again from page 1, so the next list replaces the adapter data
        // while the selected ids are kept.
        mPage = 1
        mModel.getManageScopeList(mPage, mTaskType.safe(),0, mCurrentFilterMap.keys, mBlockName, mBuildingNumber, mUnit, mRoom)
    }

    override fun barLeftBack() = false
    override fun getLayoutResId() = R.layout.activity_custom_task_search_room
    override fun getTitleString() = "搜索结果"

    private fun showSaveDialog(){
        // With nothing selected the screen closes at once; otherwise "是" closes it without posting
        // the selection.
        val num = tv_choose_num.text.toString().toInt()
        if (num == 0){
            finish()
        }else{
            CustomNormalDialog(this)
                    .setMessage("是否取消保存")
                    .setMessageSize(18f)
                    .setPositiveButton({finish()},"是", textColor = R.color.text_normal)
                    .setNegativeButton(text = "否", textColor = R.color.text_normal)
        }
    }

    companion object {
        /**
         * The extra keys must match those read in setContent; a missing taskType is read as 0.
         */
        fun start(context: Context, taskType: Int, blockName: String?, buildingNumber: String?, unit: String?, room: String?){
            val intent = Intent(context, CustomTaskSearchRoomActivity::class.java).apply {
                putExtra("taskType", taskType)
                putExtra("blockName", blockName)
                putExtra("buildingNumber", buildingNumber)
                putExtra("unit", unit)
                putExtra("room", room)
            }
            UIHelper.jump(context, intent)
        }
    }
}
