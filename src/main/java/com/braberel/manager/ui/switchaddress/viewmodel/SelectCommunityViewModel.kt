/*
 * Loads type "1" addresses from SwitchAddressApi into communityList and reports success or failure
 * through status. Each successful result also replaces the ProjectAddressItem table, and search
 * filters only that local table, so it finds nothing until a load has been cached there. The
 * network subscription is added to the base compositeDisposable.
 */
package com.braberel.manager.ui.switchaddress.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.exception.ApiException

import com.braberel.manager.R
import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.switchaddress.bean.ProjectAddressItem
import com.braberel.manager.ui.switchaddress.bean.ProjectAddressItem_Table
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressApi
import com.braberel.manager.uitls.CustomToast
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import com.belvabex.common.utils.addTo
import com.belvabex.common.utils.safe

class SelectCommunityViewModel : BaseViewModel() {

    private val api by lazy { RetrofitManager.createService(SwitchAddressApi::class.java) }

    val communityList = MutableLiveData<List<SwitchAddressItem>>()
    val searchResult = MutableLiveData<List<SwitchAddressItem>>()
    val status = MutableLiveData<Boolean>()

    fun getCommunityData(context: Context){
        api.addressList("1")
            .listTrans()
            .subscribe({ data ->
                communityList.value = data
                status.value = true
                // The whole list replaces the cached rows, so later searches see only the most
                // recent successful load.
                saveAddressList(data)
            }, { error ->
                if (error is ApiException) {
                    // Server errors show the message from the ApiException response; any other
                    // failure shows the generic network error text.
                    CustomToast.makeToast(context, error.resp?.msg.safe())
                } else {
                    CustomToast.makeToast(context, R.string.no_net_or_net_error)
                }
                // status stays false after a failed load, and the previous communityList value is
                // left untouched.
                status.value = false
            }).addTo(compositeDisposable)
    }

    private fun saveAddressList(data: List<SwitchAddressItem>) {
        // Runs off the calling thread as one transaction that deletes every cached row and then
        // bulk-inserts the converted items. Without the delete, repeated loads would pile up rows.
        FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync { wrapper ->
            SQLite.delete(ProjectAddressItem::class.java).execute(wrapper)
            val addressList = data.map { it.toProject() }
            FastStoreModelTransaction
                    .insertBuilder(FlowManager.getModelAdapter(ProjectAddressItem::class.java))
                    .addAll(addressList)
                    .build()
                    .execute(wrapper)
        }.execute()
    }

    /**
     * Matches the keyword anywhere in addressName through LIKE with % on both sides, so "park"
     * matches "North Park Road". An empty keyword matches every row, and % or _ typed by the user
     * act as wildcards. The results are converted back with toCommon before they are posted.
     */
    fun search(keyword: String){
        (SQLite.select()
            .from(ProjectAddressItem::class)
            .where(ProjectAddressItem_Table.addressName.like("%$keyword%")))
            .async()
            .queryListResultCallback { _, tResult ->
                searchResult.value = tResult.map { it.toCommon() }
            }.execute()
    }

}
