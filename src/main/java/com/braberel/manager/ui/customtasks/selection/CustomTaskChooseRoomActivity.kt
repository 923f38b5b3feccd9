/*
 * Lets the user pick rooms for a custom task from a paged list, keeping the picks in one map from
 * room id to site that persists across paging and filtering. setContent restores that map from a
 * JSON string in shared preferences, wires the model's LiveData observers and starts the refresh.
 * Refresh and load-more send the page, task type, filter type and picked ids to the model, whose
 * list callback replaces or appends adapter rows and then re-marks picked ones. Taps, select-all
 * and search results posted over EventBus all update the map under a 1000-room cap, and save
 * writes it back as JSON before finishing with RESULT_OK.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseRoomAdapter
import com.braberel.manager.ui.customtasks.event.CustomTaskChooseResultEvent
import com.braberel.manager.ui.customtasks.model.CustomTaskChooseRoomModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

import kotlinx.android.synthetic.main.activity_custom_task_choose_room.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomTaskChooseRoomActivity : BaseTitleLoadViewActivity() {

    /**
     * Read once in setContent with 0 as the default, and passed through safe() on every request.
     */
    private var mTaskType: Int? = null // 任务类型（从上个页面传过来）

    private val mModel by lazy { CustomTaskChooseRoomModel() }
    private val mAdapter by lazy { CustomTaskChooseRoomAdapter() }

    /**
     * Reset to 1 by refresh and incremented by load-more; the list observer uses it to choose
     * between replacing and appending adapter data.
     */
    private var mPage: Int = 1 // 当前页
    /**
     * Key is roomId and value is site; the keys go with every request, and the map size is what
     * the count label shows after bulk changes and page loads.
     */
    private val mCurrentFilterMap = HashMap<String, String>() // 已勾选的房号列表
    /**
     * 0 shows all rooms, 1 maps to the selected radio button and 2 to the unselected one; it
     * changes only when the popup is confirmed.
     */
    internal var mFilterType: Int = 0 // 筛选条件
    internal var mPopupWindow: PopupWindow? = null // 点击筛选时弹出的popupWindow

    override fun setContent() {

        // 注册eventBus
        EventBus.getDefault().register(this)

        // 获取任务类型
        mTaskType = intent.getIntExtra("taskType", 0)

        // 生成recyclerView
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = mAdapter

        // 获取已选择的房号列表（json串 转对象）
        val currentRoomListStr = LMManagerSharePref.getCustomRoomList()
        // An empty stored string leaves the map empty, so the selection starts fresh.
        if (!TextUtils.isEmpty(currentRoomListStr)) {
            try {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                val currentRoomList = Gson().fromJson<HashMap<String, String>>(currentRoomListStr, type)
                // Cleared only after parsing succeeds, so a malformed string drops into the catch
                // below and leaves the map as it was.
                mCurrentFilterMap.clear()
                mCurrentFilterMap.putAll(currentRoomList)
            } catch (e: Exception) { // 如果解析异常就吞掉
                e.printStackTrace()
            }
        }

        // 初始化view相关的回调监听
        initViewCallBack()

        // 初始化点击事件
        initListener()

        // 初始化刷新、加载和事件
        refresh_layout.initSwipeRefresh { refresh() }
        mAdapter.setOnLoadMoreListener {
            // The page is advanced before the request, so the observer sees a value above 1 and
            // appends the new rows.
            mPage ++
            mModel.getManageScopeList(mPage, mTaskType.safe(), mFilterType, mCurrentFilterMap.keys)
        }

        refresh_layout.setRefreshing(true)
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {

        // 点击单个
        mAdapter.setOnItemClickListener { roomBean, position ->

            // 避免房号数量超过1000
            if (!roomBean.roomIsSelect.safe(false) && mCurrentFilterMap.size >= 1000) {
                // Only adding is blocked at the cap; deselecting is always allowed, even with 1000
                // rooms picked.
                CustomToast.makeToast(mContext, "房号不能超过1000户")
                return@setOnItemClickListener
            }

            // 记录单个房间选中
            if (roomBean.roomIsSelect.safe(false)) {
                mCurrentFilterMap.remove(roomBean.roomId.safe())
            } else {
                mCurrentFilterMap[roomBean.roomId.safe()] = roomBean.site.safe()
            }

            roomBean.roomIsSelect = !roomBean.roomIsSelect.safe(false)
            mAdapter.notifyItemChanged(position)

            // 更新记录
            val num = tv_choose_num.text.toString().toInt()
            // The label is adjusted by one from its own text rather than recounted from the map,
            // e.g. 7 becomes 8 when this tap selected the room.
            tv_choose_num.text = (if (roomBean.roomIsSelect.safe(false)) num + 1 else num - 1).toString()
        }

        // 点击全选
        cb_check_box.setOnClickListener {

            // 如有全部勾选，则先计算勾选后的房号数量
            if (cb_check_box.isChecked) {
                // Checks the union of loaded rows and existing picks, so a room in both counts
                // once: 990 picked plus 20 loaded, 5 of them already picked, gives 1005, so the
                // box is unticked again.
                val allRoomMap = HashMap<String, String>()
                mAdapter.data.map { allRoomMap[it.roomId.safe()] = it.site.safe() }
                allRoomMap.putAll(mCurrentFilterMap)
                if (allRoomMap.size > 1000) {
                    CustomToast.makeToast(mContext, "房号不能超过1000户")
                    cb_check_box.isChecked = false
                    return@setOnClickListener
                }
            }

            // Read after the cap check, which may have reset the box to unticked.
            val currentCheck = cb_check_box.isChecked

            // 给每一个元素设置是否被选中
            mAdapter.data.map {
                // Unticking removes only the rooms in the loaded list; picks not in it, such as
                // those merged from search, stay in the map.
                it.roomIsSelect = currentCheck
                if (currentCheck) {
                    mCurrentFilterMap[it.roomId.safe()] = it.site.safe()
                } else {
                    mCurrentFilterMap.remove(it.roomId.safe())
                }
            }

            mAdapter.notifyDataSetChanged()

            // Recounted from the map here, unlike the single-tap path, which adjusts the label by
            // one.
            tv_choose_num.text = mCurrentFilterMap.size.toString()
        }

        // 搜索
        tv_search.clickWithTrigger {

            val block = et_input_block.text.toString().trim()
            val build = et_input_build.text.toString().trim()
            val unit = et_input_unit.text.toString().trim()
            val room = et_input_room.text.toString().trim()
            // At least one of the four fields must be filled; picks come back through the event
            // handled in onChooseRoomEvent.
            if (TextUtils.isEmpty(block) && TextUtils.isEmpty(build) && TextUtils.isEmpty(unit) && TextUtils.isEmpty(room)) {
                CustomToast.makeToast(mContext, "请输入搜索条件")
                return@clickWithTrigger
            }

            CustomTaskSearchRoomActivity.start(mContext, mTaskType.safe(), block, build, unit, room)
        }

        // 保存
        btn_save.clickWithTrigger {

            // The whole map, including picks not visible in the list, is stored as a JSON object
            // of roomId to site, the form setContent reads back.
            LMManagerSharePref.setCustomRoomList(Gson().toJson(mCurrentFilterMap))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * 初始化view相关的回调监听
     */
    private fun initViewCallBack() {

        // dataList回调
        mModel.mRoomList.observe(this, Observer { dataList ->

            cb_check_box.isChecked = false

            // The select-all box is unticked on every page result, since new rows need not all be
            // picked.
            if (mPage == 1) {
                mAdapter.setNewData(dataList)
            } else {
                mAdapter.addData(dataList)
            }

            // An empty map adds nothing, so this only re-marks rows whose ids are already picked
            // and refreshes the count.
            this.setSelectNum(HashMap())

        })

        // 分页回调
        mModel.mPageResult.observe(this, Observer { pageResult ->

            if (!pageResult.isHasMore) {
                // With no more pages the adapter is told loading is complete; otherwise only its
                // loading footer is hidden.
                mAdapter.loadComplete()
            } else {
                mAdapter.hideLoadingMore()
            }

        })

        // 请求状态回调
        mModel.mStatus.observe(this, Observer<Boolean> { status ->

            refresh_layout.refreshComplete()

            // A failed request also ends load-more, after the refresh indicator has been cleared
            // in both cases.
            if (!status) {
                mAdapter.loadComplete()
            }
        })
    }

    /**
     * 重写title的右边按钮点击方法
     */
    override fun barRightOnclick() {

        val popupWindow = LayoutInflater.from(this).inflate(R.layout.popup_custom_task_filter_room, null)

        // 显示当前的筛选条件
        popupWindow.findViewById<RadioGroup>(R.id.rg_filter_type).check(
                when (mFilterType) {
                    // Preselects the button for the stored filter; any value other than 1 or 2
                    // shows the all option.
                    1 -> R.id.rb_selected
                    2 -> R.id.rb_unselected
                    else -> R.id.rb_all
                }
        )

        // 点击确定按钮
        popupWindow.findViewById<View>(R.id.ll_confirm).clickWithTrigger {

            // The radio buttons are read only on confirm, so dismissing the popup any other way
            // keeps the old filter.
            mFilterType = if (popupWindow.findViewById<RadioButton>(R.id.rb_selected).isChecked) {
                1
            } else if (popupWindow.findViewById<RadioButton>(R.id.rb_unselected).isChecked) {
                2
            } else {
                0
            }

            // 筛选条件重新获取数据
            refresh()

            // 关闭popup
            mPopupWindow?.dismiss()

        }

        // The cover view closes the popup without applying a choice.
        popupWindow.findViewById<View>(R.id.view_cover).clickWithTrigger {
            mPopupWindow?.dismiss()
        }


        // Full display width and the measured height of the content area, shown just below the
        // title bar's right button.
        mPopupWindow = PopupWindow(popupWindow, LMmanagerApplication.displayWidth, contentLayout.measuredHeight)
        mPopupWindow!!.isFocusable = true
        // A transparent background together with outside-touchable lets touches outside the window
        // dismiss it.
        val transparentBackground = ColorDrawable(0x00)
        mPopupWindow?.setBackgroundDrawable(transparentBackground)
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.showAsDropDown(bar.tool_right_img_btn, 0, 0)

    }

    override fun getTitleString(): String {
        return "选择房号"
    }

    override fun barLeftOnClick() {
        showSaveDialog()
    }

    override fun getBarRightResId(): Int {
        return R.drawable.title_bar_filter_icon
    }

    /**
     * Paired with barLeftOnClick, which sends the left button through showSaveDialog just like the
     * back key.
     */
    override fun barLeftBack(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_custom_task_choose_room
    }

    /**
     * 重写返回键点击事件，如果已有选择，则提示是否取消保存
     */
    override fun onBackPressed() {
        showSaveDialog()
    }

    override fun refresh() {
        // Page 1 makes the list observer replace the adapter data instead of appending.
        mPage = 1
        mModel.getManageScopeList(mPage, mTaskType.safe(), mFilterType, mCurrentFilterMap.keys)
    }

    private fun showSaveDialog() {

        // A count of 0 closes the page without asking; otherwise only the dialog's 是 button closes
        // it, and neither button saves the map.
        if (tv_choose_num.text.toString().toInt() == 0) {
            finish()
            return
        }

        CustomNormalDialog(this)
                .setMessage("是否取消保存")
                .setMessageSize(18f)
                .setPositiveButton({ finish() }, "是", textColor = R.color.text_normal)
                .setNegativeButton(text = "否", textColor = R.color.text_normal)
    }

    /**
     * 选完返回的房间列表
     * 或
     * 搜索页面返回的列表
     * 加入到所有的集合中
     */
    private fun setSelectNum(chooseRoomList: HashMap<String, String>) {

        // Merges an incoming map into the picks, refusing the whole merge when the union would
        // pass 1000.
        val allRoomDataList = mAdapter.data

        val tempMap = HashMap<String, String>()
        tempMap.putAll(mCurrentFilterMap)
        tempMap.putAll(chooseRoomList)
        // All or nothing: 995 picked plus 10 new ids, none shared, makes 1005, so none are added
        // and the rows stay as they were.
        if (tempMap.size > 1000) {
            CustomToast.makeToast(mContext, "房号不能超过1000户")
            return
        }

        mCurrentFilterMap.putAll(chooseRoomList)

        val currentSelectRoomList = mCurrentFilterMap.keys

        // Flags are only ever set to true here; no row is unmarked.
        allRoomDataList.map {
            if (chooseRoomList.containsKey(it.roomId)) {
                it.roomIsSelect = true
            }
            if (currentSelectRoomList.contains(it.roomId)) {
                it.roomIsSelect = true
            }
        }

        tv_choose_num.text = mCurrentFilterMap.size.toString()

        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseRoomEvent(chooseEvent: CustomTaskChooseResultEvent) {

        // An event without a list is ignored; otherwise the four search fields are cleared before
        // merging.
        val chooseRoomList = chooseEvent.chooseRoomList ?: return

        et_input_block.setText("")
        et_input_build.setText("")
        et_input_unit.setText("")
        et_input_room.setText("")

        setSelectNum(chooseRoomList)

    }

    /**
     * Unregisters before the base teardown, balancing the register in setContent.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {

        /**
         * Request code that startForResult hands to UIHelper.jumpForResult.
         */
        const val CHOOSE_ROOM_REQUEST = 13

        fun startForResult(context: Context, taskType: Int) {
            val intent = Intent(context, CustomTaskChooseRoomActivity::class.java)
            intent.putExtra("taskType", taskType)
            UIHelper.jumpForResult(context, intent, CHOOSE_ROOM_REQUEST)
        }
    }
}
