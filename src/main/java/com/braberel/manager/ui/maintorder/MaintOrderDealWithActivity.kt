/*
 * Lets the user attach photos and a remark either to start or to finish handling a maintenance
 * order, chosen by the orderStatus passed in the intent. A value of 3 selects finishing, and any
 * other value selects starting. The location helper's address is shown on the photo picker, with
 * the last stored address used as a fallback. Saving compresses the photos with Luban and fills
 * one MaintOrderDealWithBean per orderId. The bean is then uploaded when the network is available,
 * or stored locally when it is not. finishPage then updates the local order row, posts a refresh
 * event and closes the screen.
 */
package com.braberel.manager.ui.maintorder

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnMultiCompressListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.databinding.ActivityMaintOrderDealWithLayoutBinding
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean_Table
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean_Table
import com.braberel.manager.ui.maintorder.event.MaintOrderRefreshEvent
import com.braberel.manager.ui.maintorder.model.MaintOrderUploadModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.GetLocationHelper
import com.braberel.manager.uitls.LocationPermissionUtils
import com.braberel.manager.uitls.NetUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import java.io.File

class MaintOrderDealWithActivity :
    BaseBindingActivity<ActivityMaintOrderDealWithLayoutBinding>() {

    var orderId: String? = ""  //待处理订单Id
    /**
     * Read from the intent and defaults to 0 when the extra is absent. Only the value 3 switches
     * every branch below to the finish fields and texts.
     */
    var orderStatus: Int? = 0
    private val model by lazy { MaintOrderUploadModel() }

    private val locationHelper by lazy { GetLocationHelper() }
    /**
     * Latest address shown on the photos. It starts empty and is filled only by the location
     * observers below.
     */
    private var mLocationInfo: String? = ""

    private val locationPermissionUtils: LocationPermissionUtils by lazy { LocationPermissionUtils() }

    override fun initView() {
        orderId = intent.getStringExtra("orderId")
        orderStatus = intent.getIntExtra("orderStatus",0)
        if (orderStatus != 3) {
            binding.titleBar.setTitle("开始处理")
            binding.tvWarnTip.setText("开始处理时，请上传现场照片")
        }else {
            binding.titleBar.setTitle("完成处理")
            binding.tvWarnTip.setText("完成处理时，请上传维保照片")
        }
        binding.clAddPic.setCameraAddMark(true)
        // A non-empty address is stored as the nearest location for later screens. An empty one is
        // replaced by the last stored address, so photos keep a location when the fix has none.
        locationHelper.locationResult.observe(this, Observer<AMapLocation> {
            mLocationInfo = it?.address.safe()
            if (mLocationInfo!!.length > 0) {
                // 记录定位信息
                LMManagerSharePref.putNearestLocation(mLocationInfo!!)
            } else {
                // 使用之前的定位信息
                mLocationInfo = LMManagerSharePref.getNearestLocation()
            }
            binding.clAddPic.setLocationInfo(mLocationInfo!!)
        })
        // A failed fix reuses the stored address.
        locationHelper.locationFailure.observe(this, Observer {
            mLocationInfo = LMManagerSharePref.getNearestLocation()
            binding.clAddPic.setLocationInfo(mLocationInfo!!)
        })
        // Locating begins only after startLocation's permission request grants access.
        startLocation();
    }

    override fun initListener() {
        binding.ivDelete.clickWithTrigger {
            binding.clTopTip.visibility = View.GONE
        }
        binding.bottomBtn.setButtonClickListener {
            val imageUrls = binding.clAddPic.imagePaths
            // Saving is refused with no photos, and the message names the photo kind for the
            // current status.
            if (imageUrls.isEmpty()) {
                CustomToast.makeToast(this, if (orderStatus == 3) "请添加维保照片" else "请添加现场照片")
                return@setButtonClickListener
            }
            val remarkStr = binding.etRemark.text.toString().trim()
            // An existing row for this order is reused, so the start and finish data build up in
            // one record. It is null when nothing has been saved yet.
            var maintOrderDealWithBean: MaintOrderDealWithBean? =
                SQLite.select().from(MaintOrderDealWithBean::class.java).where(MaintOrderDealWithBean_Table.orderId.eq(orderId)).querySingle()
            ProgressDialogUtils.showProgress(this,"正在保存中…",false)
            //1,先对图片进行压缩
            val compressOrder = Luban.compress(this,imageUrls.map { File(it) })
                .putGear(4)
                .setMaxSize(1024)
            compressOrder.launch(object : OnMultiCompressListener {
                override fun onStart() {
                }

                // Runs after compression. Status 3 fills the end fields and any other status fills
                // the start fields. Paths are joined with commas, so two files become
                // "/x/a.jpg,/x/b.jpg".
                override fun onSuccess(fileList: MutableList<File>) {
                    if (maintOrderDealWithBean == null) {
                        maintOrderDealWithBean = MaintOrderDealWithBean()
                    }
                    maintOrderDealWithBean?.orderId = orderId
                    if (orderStatus != 3) {
                        maintOrderDealWithBean?.startPicJson = fileList.joinToString(",") { it.absolutePath }
                        maintOrderDealWithBean?.startRemark = remarkStr
                        maintOrderDealWithBean?.startInsertTime = DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss")
                    }else {
                        maintOrderDealWithBean?.endPicJson = fileList.joinToString(",") { it.absolutePath }
                        maintOrderDealWithBean?.endRemark = remarkStr
                        maintOrderDealWithBean?.endInsertTime = DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss")
                    }
                    // When online, a successful upload deletes the local row and moves the order
                    // to 4 when finishing or 3 when starting. When the upload fails, the dialog
                    // closes and the screen stays open with nothing saved.
                    if (NetUtils.hasNetwork(mContext)) {
                        maintOrderDealWithBean?.let { model.uploadData(mContext, it) { isSuccess ->
                            ProgressDialogUtils.cancelProgress()
                            if (isSuccess) {
                                // 更新本地订单状态
                                maintOrderDealWithBean?.delete()
                                // 恢复到任务列表
                                finishPage(if (orderStatus == 3) 4 else 3)
                            }
                        } }
                    }else {
                        // When offline, the row is kept for later upload, and the order is marked
                        // 3 whether starting or finishing.
                        maintOrderDealWithBean?.save() //离线上传记录
                        ProgressDialogUtils.cancelProgress()
                        finishPage(3)
                    }
                }

                override fun onError(e: Throwable?) {
                    ProgressDialogUtils.cancelProgress()
                    CustomToast.makeToast(mContext,"图片不存在，请修改后再保存！")
                }

            })

        }
    }

    // 改变本地订单的状态
    fun finishPage(orderStatus:Int){
        // If no local order row matches, nothing is updated, but the refresh event is still posted
        // and the screen still closes. orderByType is recomputed from the new status before
        // saving.
        SQLite.select().from(MaintOrderBean::class.java).where(MaintOrderBean_Table.orderId.eq(orderId)).querySingle()?.let {
            it.orderStatus = orderStatus
            it.orderByType = it.switchOrderBy(it.orderStatus)
            it.updateTime = DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss")
            val writableDatabase=  FlowManager.getWritableDatabaseForTable(MaintOrderBean::class.java)
            FlowManager.getModelAdapter(MaintOrderBean::class.java).save(it,writableDatabase)
        }
        EventBus.getDefault().post(MaintOrderRefreshEvent(false))
        finish()
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        locationPermissionUtils.requestLocationPermission(this) {
            locationHelper.startLocating()
        }
    }

    /**
     * Only results returning RESULT_OK are forwarded to the photo picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            binding.clAddPic.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maint_order_deal_with_layout
    }
}
