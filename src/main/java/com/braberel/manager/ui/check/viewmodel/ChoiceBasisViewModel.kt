/*
 * Fetches the basis options for a community and second-level category, marks the one matching the
 * current selection as checked and publishes the list. A failure shows a toast and leaves
 * mBasisList unchanged.
 */
package com.braberel.manager.ui.check.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException
import com.braberel.manager.R
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.uitls.CustomToast
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

/**
 * 选择依据弹窗 ViewModel
 */
class ChoiceBasisViewModel : BaseViewModel() {

    val mBasisList = MutableLiveData<List<BasisBean>>()

    /**
     * 获取依据列表
     * @param selectId 当前已选依据 ID，匹配后标记 checked
     */
    fun getBasisList(context: Context, communityId: String, secondCategoryId: String, selectId: String) {
        val subscribe = CheckApi.getApi().getBasisList(communityId, secondCategoryId)
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({ resp ->
                // 标记选中
                resp.data.forEach { basis ->
                    if (basis.standardId == selectId) {
                        basis.isChecked = true
                    }
                }
                mBasisList.value = resp.data
            }, { throwable ->
                if (throwable is ApiException) {
                    CustomToast.makeToast(context, throwable.resp?.msg?.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
            })
        // The subscription is added to the ViewModel's compositeDisposable.
        subscribe.addTo(compositeDisposable)
    }
}
