/*
 * Wraps two inspection API calls, one loading illegal-decoration types and one posting a new
 * report, and each reports its outcome through an optional Boolean callback. Calls go through
 * AdvancedRetrofitHelper's transformer with this model passed in and are registered in
 * compositeDisposable. Failures show a toast with the server message for ApiException, or a
 * generic network string otherwise.
 */
package com.braberel.manager.ui.inspection

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.inspection.api.InspectionService
import com.braberel.manager.ui.inspection.bean.IllegalDecorationBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe
import org.json.JSONObject

class IllegalDecorationModel: BaseViewModel() {
    /**
     * Retrofit service created on first request.
     */
    private val apiService: InspectionService by lazy { RetrofitManager.createService(InspectionService::class.java) }

    /**
     * Filled only by getIllegalDecorationType with a copy of the returned list.
     */
    val typeList: MutableLiveData<List<IllegalDecorationBean>> = MutableLiveData()


    fun getIllegalDecorationType(context: Context, listener: ((Boolean) -> Unit)?) {
        apiService.getIllegalDecorationType()
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // The listener fires before typeList is set, so code in the callback still sees
                // the previous list.
                listener?.invoke(true)
                typeList.value = it.data.toMutableList()
            }, {
                listener?.invoke(false)
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            })
            .addTo(compositeDisposable)
    }

    fun addIllegalDecoration(context: Context, jsonObject: JSONObject, listener: ((Boolean) -> Unit)?) {
        // The JSON is serialized to a string and wrapped into a request body by HttpsHelper.
        apiService.addIllegalDecoration(HttpsHelper.createBody(jsonObject.toString()))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                // Response contents are ignored; only success reaches the caller.
                listener?.invoke(true)
            }, {
                listener?.invoke(false)
                if (it is ApiException) {
                    CustomToast.makeToast(context, it.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            })
            .addTo(compositeDisposable)
    }
}
