/*
 * Shows the unit-room list for the block and building passed in by the caller, lets the user pick
 * one entry and returns it to the caller. The optional RoomData arrives under Intent_Key and is
 * read in setContent before getData runs. getData uses that data to request the list and to
 * pre-check the matching entry. A tap on a row goes to onChooseItem, which adds the block and
 * building to the item, sets it as the result and closes the screen.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.CheckedTextView
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.bean.RoomData
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.StringUtils
import kotlinx.android.synthetic.main.activity_custom_task_choose_layout.*
import retrofit2.Call

class GardenBuildUnitActivity : BaseTitleLoadViewActivity() {
    private var inData: RoomData? = null
    private lateinit var adapter: BaseQuickAdapter<RoomData>
    override fun setContent() {
        // If there is no extra, inData stays null, and getData then sends a null block name and
        // building number.
        intent.getSerializableExtra(Intent_Key).let {
            if (it != null)
                inData = it as RoomData
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<RoomData>(R.layout.item_custom_task_choose, null) {
            override fun convert(helper: BaseViewHolder?, item: RoomData?) {
                // The row reads "unit-room", so unit 2 and room 301 show as "2-301"; a null item
                // shows "null-null" and is unchecked.
                helper?.setText(R.id.checkTv, "${item?.unit}-${item?.room}")?.setChecked(R.id.checkTv, item?.isChoose ?: false)
                helper?.getView<CheckedTextView>(R.id.checkTv)?.setOnClickListener {
                    if (item != null)
                        // Tapping an entry that is already checked returns it at once. Tapping an
                        // unchecked one first clears every other flag, so only one row is checked,
                        // and then returns it.
                        when (item.isChoose) {
                            true ->
                                onChooseItem(item)
                            false ->
                                run {
                                    // Single choice: clear the others before selecting this one
                                    for (choice in data) {
                                        choice.isChoose = false
                                    }
                                    item.isChoose = true
                                    notifyDataSetChanged()
                                    onChooseItem(item)
                                }
                        }
                }
            }
        }
        recycler_view.adapter = adapter

        getData()

    }

    private fun getData() {
        val service = RetrofitManager.createService(CustomTasksService::class.java)
        AdvancedRetrofitHelper.enqueue(this, service.getListBuildingUnit(inData?.blockName, inData?.buildingNumber), object : SimpleRetrofitCallback<SimpleResp<JsonObject>>() {
            override fun onSuccess(call: Call<SimpleResp<JsonObject>>?, resp: SimpleResp<JsonObject>?) {
                resp?.data?.let { json ->
                    val list = resolutionJson(json)
                    // A null or empty result leaves the adapter's data as it was, so the list
                    // stays blank on first load.
                    if (list != null && list.isNotEmpty()) {
                        if (this@GardenBuildUnitActivity.inData != null)
                            for (item in list) {
                                // An entry is checked only when both its roomId and its room,
                                // after StringUtils.newString, equal the passed-in values.
                                item.isChoose = StringUtils.newString(item.roomId) == this@GardenBuildUnitActivity.inData?.roomId && StringUtils.newString(item.room) == this@GardenBuildUnitActivity.inData?.room
                            }
                        adapter.setNewData(list)
                    }

                }
            }

            override fun onEnd(call: Call<SimpleResp<JsonObject>>?) {
            }
        })

    }

    /**
     * The block name and building number are copied from inData, or are null if none was passed,
     * so the result has the full location. The result goes under the key "data" with RESULT_OK,
     * and the screen then finishes.
     */
    fun onChooseItem(data: RoomData) {
        val resultIntent = Intent()
        data.blockName = inData?.blockName
        data.buildingNumber = inData?.buildingNumber
        resultIntent.putExtra("data", data)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun getLayoutResId() = R.layout.activity_custom_task_choose_layout
    override fun getTitleString() = "选择单元室"

    companion object {
        const val Intent_Key = "GardenBuildUnit"
        /**
         * When data is null no extra is added, so the screen loads its list with a null block and
         * building.
         */
        fun startGardenBuildUnitActivityForResult(activity: Activity, requestCode: Int, data: RoomData? = null) {
            val intent = Intent(activity, GardenBuildUnitActivity::class.java)
            if (data != null)
                intent.putExtra(Intent_Key, data)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
