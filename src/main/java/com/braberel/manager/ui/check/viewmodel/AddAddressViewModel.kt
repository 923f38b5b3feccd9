/*
 * Looks up and stores addresses the user typed before, kept as `LocalAddressBean` rows, and posts
 * matching rows to `mAddressList` for suggestions.
 */
package com.braberel.manager.ui.check.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braberel.manager.ui.check.bean.LocalAddressBean
import com.braberel.manager.ui.check.bean.LocalAddressBean_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class AddAddressViewModel : ViewModel() {

    val mAddressList = MutableLiveData<List<LocalAddressBean?>>()

    fun getLocalAddressList(address: String) {
        // Substring match: "road" finds any address containing "road"; the list is posted, so it
        // can be called off the main thread.
        mAddressList.postValue(SQLite.select().from(LocalAddressBean::class.java).where(LocalAddressBean_Table.address.like("%$address%")).queryList())
    }

    fun insertAddressToDb(address: String): Unit {
        val localAddress = SQLite.select().from(LocalAddressBean::class.java).where(LocalAddressBean_Table.address.`is`(address)).querySingle()
        // Saves a row only when no exact match exists, so the same address is not stored twice.
        if (localAddress == null) {
            LocalAddressBean().also { it.address = address }.save()
        }
    }

}
