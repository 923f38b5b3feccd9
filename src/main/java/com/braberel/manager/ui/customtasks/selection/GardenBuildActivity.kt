/*
 * Lists buildings from the server, each a block and building pair, so the user can pick one. A
 * building passed in as `RoomData` is pre-marked. Picking a building that has house info opens
 * `GardenBuildUnitActivity` for a result, and whatever that screen returns under "data" is passed
 * on as this screen's result. A building without house info is returned directly under the same
 * "data" key. Clicks keep at most one building marked in the adapter.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.CheckedTextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.bean.BuilderListResp
import com.braberel.manager.ui.customtasks.bean.RoomData
import com.braberel.manager.ui.customtasks.bean.getShowBuildBlockStr
import com.braberel.manager.ui.customtasks.bean.hasHouseInfo
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.uitls.UIHelper

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_custom_task_choose_layout.*

import retrofit2.Call

class GardenBuildActivity : BaseTitleLoadViewActivity() {
    companion object {
        const val Intent_Key = "GardenBuild"
        const val Request_Code = 18
        /**
         * `data` is optional; without it no building is pre-marked when the list loads.
         */
        fun startGardenBuildActivityForResult(activity: Context, requestCode: Int, data: RoomData? = null) {
            val intent = Intent(activity, GardenBuildActivity::class.java)
            if (data != null) {
                intent.putExtra(Intent_Key, data)
            }
            UIHelper.jumpForResult(activity, intent, requestCode)
        }
    }

    private var inData: RoomData? = null
    private lateinit var adapter: BaseQuickAdapter<RoomData>

    override fun setContent() {
        // The extra is cast to `RoomData`; when it is absent, `inData` stays null.
        intent.getSerializableExtra(Intent_Key)?.let { inData = it as RoomData }
        recycler_view.layoutManager = LinearLayoutManager(this)
        // The adapter starts with no items; `getData` fills it once the building list arrives.
        adapter = object : BaseQuickAdapter<RoomData>(R.layout.item_custom_task_choose, null) {
            override fun convert(helper: BaseViewHolder?, data: RoomData?) {
                helper?.setText(R.id.checkTv, data?.getShowBuildBlockStr())
                        ?.setChecked(R.id.checkTv, data?.isChoose ?: false)
                helper?.getView<CheckedTextView>(R.id.checkTv)?.setOnClickListener(View.OnClickListener {
                    // Tapping an already-marked row goes straight on without redrawing. An
                    // unmarked row first clears every row's flag, marks itself, redraws and then
                    // goes on. A null item does nothing.
                    when (data?.isChoose) {
                        true -> {
                            gotoBuildUnit(data!!)
                        }
                        false -> {
                            // Only one building can be selected at a time
                            for (d in this.data) {
                                d.isChoose = false
                            }
                            data!!.isChoose = true
                            notifyDataSetChanged()
                            gotoBuildUnit(data)
                        }
                        null -> {}
                    }
                })
            }
        }
        recycler_view.adapter = adapter
        getData()
    }

    private fun getData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CustomTasksService::class.java)
                .listBuilding, object : SimpleRetrofitCallback<SimpleResp<BuilderListResp>>() {
            override fun onSuccess(call: Call<SimpleResp<BuilderListResp>>?, resp: SimpleResp<BuilderListResp>?) {
                // Stays null when the response or its data is missing. A null or empty result
                // leaves the adapter's current items untouched.
                var result: List<RoomData>? = null
                if (resp?.data != null) {
                    result = resolutionJson(resp.data.buildingInfo)
                }
                if (result != null && result.isNotEmpty()) {
                    if (inData != null) {
                        result.forEach {
                            // An item is marked only when both its block name and its building
                            // number, each passed through `StringUtils.newString`, equal those of
                            // `inData`. For example, "A"/"3" against "A"/"4" stays unmarked.
                            it.isChoose = StringUtils.newString(it.blockName) == inData?.blockName
                                    && StringUtils.newString(it.buildingNumber) == inData?.buildingNumber
                        }
                    }
                    adapter.setNewData(result)
                }
            }

            override fun onEnd(call: Call<SimpleResp<BuilderListResp>>?) {
            }
        })
    }

    /**
     * The unit screen is started with request code 18 + 83 = 101. `onActivityResult` does not
     * check that code and forwards any OK result carrying "data".
     */
    public fun gotoBuildUnit(data: RoomData) {
        if (data.hasHouseInfo()) {
            GardenBuildUnitActivity.startGardenBuildUnitActivityForResult(this@GardenBuildActivity, Request_Code + 83, data)
        } else {
            setResultIntent(data)
        }
    }

    /**
     * Both result paths use the "data" key, so the caller reads a building or a unit from one
     * place.
     */
    private fun setResultIntent(data: Serializable) {
        val intent = Intent()
        intent.putExtra("data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without a "data" extra, leaves this screen open so the user
        // can pick again.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataR: Serializable? =
                    data.getSerializableExtra("data")
            if (dataR != null) {
                setResultIntent(dataR)
            }
        }

    }

    override fun getTitleString(): String {
        return "选择苑幢"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_custom_task_choose_layout
    }
}
