/*
 * Loads address lists of three kinds (project, project group, subsidiary) and searches them, with
 * one DBFlow table per kind acting as a local cache. getAddressList publishes the cached rows to
 * addressList, then overwrites that value with the remote list and writes that list back to the
 * matching table. search reads only that cached table, so it sees whatever list was saved last.
 * The type code picks the table in every method, and codes other than the three constants give an
 * empty list.
 */
package com.braberel.manager.ui.switchaddress.viewmodel

import androidx.lifecycle.MutableLiveData

import com.braberel.manager.core.db.AppDatabase
import com.braberel.manager.core.platform.BaseViewModel
import com.braberel.manager.ui.switchaddress.bean.ProjectAddressItem
import com.braberel.manager.ui.switchaddress.bean.ProjectAddressItem_Table
import com.braberel.manager.ui.switchaddress.bean.ProjectGroupAddressItem
import com.braberel.manager.ui.switchaddress.bean.ProjectGroupAddressItem_Table
import com.braberel.manager.ui.switchaddress.bean.SubsidiaryAddressItem
import com.braberel.manager.ui.switchaddress.bean.SubsidiaryAddressItem_Table
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.braberel.manager.ui.switchaddress.usecase.GetSwitchAddressList
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import com.belvabex.common.utils.addTo

import javax.inject.Inject

class SwitchAddressViewModel @Inject constructor(private val getSwitchAddressList: GetSwitchAddressList) :
    BaseViewModel() {

    /**
     * Type codes passed to the use case and used to pick a cache table. Any other value makes
     * getLocalData and search publish an empty list, and makes saveAddressList store nothing.
     */
    companion object {
        const val ADDRESS_TYPE_PROJECT = 1
        const val ADDRESS_TYPE_PROJECT_GROUP = 2
        const val ADDRESS_TYPE_SUBSIDIARY = 4
    }

    /**
     * May be set twice per getAddressList call: once from the async cache query and once from the
     * remote result.
     */
    val addressList = MutableLiveData<List<SwitchAddressItem>>()

    // Shows the cached list first, then replaces it with the remote one and re-caches it.
    fun getAddressList(type: Int = ADDRESS_TYPE_PROJECT) {
        getLocalData(type)

        // Errors go to handleError instead of the success lambda, so a failed fetch leaves the
        // cached list shown and the cache untouched. The subscription is added to
        // compositeDisposable.
        getSwitchAddressList.execute(GetSwitchAddressList.Params(type)).subscribe({ list ->
            addressList.value = list
            // Only a successful remote result is cached, under the same type code that was
            // requested.
            saveAddressList(type, list)
        }, handleError()).addTo(compositeDisposable)
    }

    /**
     * Replaces the whole table for the given kind inside one async transaction. For example, with
     * 5 cached projects and 3 returned, the table ends with 3 rows. An empty list leaves the table
     * empty.
     */
    private fun saveAddressList(type: Int, list: List<SwitchAddressItem>) {
        when (type) {
            ADDRESS_TYPE_PROJECT -> {
                FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
                    // The delete runs on the same transaction wrapper as the insert, so old rows
                    // are not mixed with the new list.
                    SQLite.delete(ProjectAddressItem::class.java).execute(it)
                    val adapter = FlowManager.getModelAdapter(ProjectAddressItem::class.java)
                    // Each common item is converted to the table's model with toProject before the
                    // bulk insert.
                    val transaction = FastStoreModelTransaction.insertBuilder(adapter)
                        .addAll(list.map { it.toProject() }).build()
                    transaction.execute(it)
                }.execute()
            }
            ADDRESS_TYPE_PROJECT_GROUP -> {
                FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
                    SQLite.delete(ProjectGroupAddressItem::class.java).execute(it)

                    val adapter = FlowManager.getModelAdapter(ProjectGroupAddressItem::class.java)
                    val transaction = FastStoreModelTransaction.insertBuilder(adapter)
                        .addAll(list.map { it.toProjectGroup() }).build()
                    transaction.execute(it)
                }.execute()
            }
            ADDRESS_TYPE_SUBSIDIARY -> {
                FlowManager.getDatabase(AppDatabase::class.java).beginTransactionAsync {
                    SQLite.delete(SubsidiaryAddressItem::class.java).execute(it)

                    val adapter = FlowManager.getModelAdapter(SubsidiaryAddressItem::class.java)
                    val transaction = FastStoreModelTransaction.insertBuilder(adapter)
                        .addAll(list.map { it.toSubsidiary() }).build()
                    transaction.execute(it)
                }.execute()
            }
        }
    }

    /**
     * Reads every row of the chosen table with no filter and converts each row back to
     * SwitchAddressItem with toCommon.
     */
    private fun getLocalData(type: Int) {
        when (type) {
            ADDRESS_TYPE_PROJECT -> {
                SQLite.select().from<ProjectAddressItem>().async()
                    .queryListResultCallback { _, list ->
                        addressList.value = list.map { it.toCommon() }
                    }.execute()
            }
            ADDRESS_TYPE_PROJECT_GROUP -> {
                SQLite.select().from<ProjectGroupAddressItem>().async()
                    .queryListResultCallback { _, list ->
                        addressList.value = list.map { it.toCommon() }
                    }.execute()
            }
            ADDRESS_TYPE_SUBSIDIARY -> {
                SQLite.select().from<SubsidiaryAddressItem>().async()
                    .queryListResultCallback { _, list ->
                        addressList.value = list.map { it.toCommon() }
                    }.execute()
            }
            else -> {
                // Clears the list immediately. getAddressList still sends the unknown type to the
                // remote call.
                addressList.value = listOf()
            }
        }
    }

    val searchResult = MutableLiveData<List<SwitchAddressItem>>()

    /**
     * Substring match on addressName: the keyword is wrapped as "%keyword%", so "park" matches
     * "Oak Park East". An empty keyword becomes "%%", which matches every row with a non-null
     * name. A '%' or '_' inside the keyword acts as a LIKE wildcard.
     */
    fun search(keyword: String, type: Int = ADDRESS_TYPE_PROJECT) {
        when (type) {
            ADDRESS_TYPE_PROJECT -> {
                SQLite.select()
                    .from<ProjectAddressItem>()
                    .where(ProjectAddressItem_Table.addressName.like("%$keyword%"))
                    .async()
                    .queryListResultCallback { _, list ->
                        searchResult.value = list.map { it.toCommon() }
                    }.execute()
            }
            ADDRESS_TYPE_PROJECT_GROUP -> {
                SQLite.select()
                    .from<ProjectGroupAddressItem>()
                    .where(ProjectGroupAddressItem_Table.addressName.like("%$keyword%"))
                    .async()
                    .queryListResultCallback { _, list ->
                        searchResult.value = list.map { it.toCommon() }
                    }.execute()
            }
            ADDRESS_TYPE_SUBSIDIARY -> {
                SQLite.select()
                    .from<SubsidiaryAddressItem>()
                    .where(SubsidiaryAddressItem_Table.addressName.like("%$keyword%"))
                    .async()
                    .queryListResultCallback { _, list ->
                        searchResult.value = list.map { it.toCommon() }
                    }.execute()
            }
            else -> {
                // Unknown types publish an empty result instead of leaving the previous search
                // result in place.
                searchResult.value = listOf()
            }
        }
    }
}
