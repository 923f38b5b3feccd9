/*
 * Reads and adds call records for a room. getPaymentRecordListData fetches the records into
 * recordList and status and can also notify a callback. addPaymentRecordData starts a chain: when
 * there are pictures, their paths are compressed with Luban, the compressed files are uploaded
 * with LMImageUploader, and the returned URL array is put under "pictures" in the JSON.
 * submitRecordData then posts the JSON body, and without pictures it posts directly. Each path
 * shown ends in one listener call with true or false.
 */
package com.braberel.manager.ui.livingpayment.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnMultiCompressListener
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.livingpayment.api.LivingPaymentService
import com.braberel.manager.ui.livingpayment.bean.PaymentRecordBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class PaymentRecordModel : BaseViewModel() {
    private val apiService: LivingPaymentService by lazy {
        RetrofitManager.createService(LivingPaymentService::class.java)
    }
    val recordList = MutableLiveData<List<PaymentRecordBean>>()
    val status = MutableLiveData<Boolean>()

    /**
     * listener defaults to null; it is called after recordList and status are set, so it sees the
     * new values.
     */
    fun getPaymentRecordListData(context: Context, roomId: String, listener: ((success: Boolean) -> Unit)? = null) {
        apiService.getCallEstatesRecordList(roomId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this@PaymentRecordModel))
                .subscribe({
                    recordList.value = it.data
                    status.value = true
                    listener?.invoke(true)
                }, {
                    status.value = false
                    listener?.invoke(false)
                    when (it) {
                        is ApiException -> CustomToast.makeToast(context, it?.getResp()?.getMsg()?.safe())
                        else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable)


    }

    /**
     * jsonObject is changed in place when pictures upload, gaining a pictures key, so the caller's
     * object is not left as passed.
     */
    fun addPaymentRecordData(context: Context, jsonObject: JSONObject, picList: List<String>, listener: ((Boolean) -> Unit)?){
        if (picList.isEmpty()) {
            submitRecordData(context, jsonObject, listener)
        }else{
            compressPic(context, jsonObject, picList, listener)
        }
    }

    private fun compressPic(context: Context, jsonObject: JSONObject, picList: List<String>, listener: ((Boolean) -> Unit)?){
        // Paths are wrapped as File objects without any existence check here.
        var injectPicFiles = mutableListOf<File>()
        picList.forEach {
            injectPicFiles.add(File(it))
        }
        Luban.compress(context, injectPicFiles)
                .putGear(4)
                .setMaxSize(1024)
                .launch(object :OnMultiCompressListener{
                    override fun onSuccess(fileList: MutableList<File>) {
                        uploadPic(context, jsonObject, fileList, listener)
                    }

                    // A compression failure ends the chain: nothing is uploaded or submitted, only
                    // the toast and a false result.
                    override fun onError(e: Throwable) {
                        CustomToast.makeToast(context, "图片不存在，请修改后再保存！")
                        listener?.invoke(false)
                    }

                    override fun onStart() {

                    }

                })
    }

    // The record is submitted even when the upload or the response parsing fails
    private fun uploadPic(context: Context, jsonObject: JSONObject, picList: List<File>, listener: ((Boolean) -> Unit)?) {
        LMImageUploader.uploadFiles(picList, "community", object : UploadListener {
            override fun onSuccess(imageUrls: String) {
                try {
                    // imageUrls must be a JSON array string; if it isn't, the JSONArray
                    // constructor throws and the catch below submits without a pictures key.
                    val picOrignArr = JSONArray(imageUrls)
                        jsonObject.put("pictures", picOrignArr)
                    submitRecordData(context, jsonObject, listener)
                }catch (e: Exception){
                    e.printStackTrace()
                    submitRecordData(context, jsonObject, listener)
                }

            }
            // errorCode and errorMessage are ignored, and the listener gets only the submit
            // result.
            override fun onError(errorCode: String, errorMessage: String) {
                submitRecordData(context, jsonObject, listener)
            }
        })
    }

    /**
     * internal, so code in the same module can post an already-built JSON record directly,
     * skipping compression and upload.
     */
    internal fun submitRecordData(context: Context, jsonObject: JSONObject, listener: ((Boolean) -> Unit)?){
        // The whole JSONObject is serialized to a string and wrapped as the request body by
        // HttpsHelper.createBody.
        apiService.addCallEstatesRecord(HttpsHelper.createBody(jsonObject.toString()))
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .subscribe({
                    CustomToast.makeToast(context,  "提交成功")
                    listener?.invoke(true)
                }, {
                    // Unlike getPaymentRecordListData, this sets no LiveData; the listener and the
                    // toast are the only result.
                    listener?.invoke(false)
                    when (it) {
                        is ApiException -> CustomToast.makeToast(context, it.getResp()?.getMsg()?.safe())
                        else -> CustomToast.makeToast(context, R.string.no_net_or_net_error)
                    }
                }).addTo(compositeDisposable)
    }
}
