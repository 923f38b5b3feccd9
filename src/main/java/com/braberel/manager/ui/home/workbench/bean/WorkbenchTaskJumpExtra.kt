/*
 * Parcelable extra data for a task jump, holding a detail id, room ids, a status, a tab index and
 * an H5 url. Every field has a default, so an instance can be built with no arguments.
 */
package com.braberel.manager.ui.home.workbench.bean

import android.os.Parcel
import android.os.Parcelable

data class WorkbenchTaskJumpExtra(
    val detailId: String = "",        // 需要跳详情的id
    val roomIds: List<String> = ArrayList(),
    val status:String="",
    var tabIndex: Int = 0,
    var h5Url: String = "", //跳转到H5的地址

) : Parcelable {
    /**
     * The order must match writeToParcel exactly: string, string list, string, int, string. Each
     * !! throws if that string or the list reads back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(detailId)
            // Pairs with createStringArrayList in the Parcel constructor, which builds a new list
            // on read.
            writeStringList(roomIds)
            writeString(status)
            writeInt(tabIndex)
            writeString(h5Url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkbenchTaskJumpExtra> {
        override fun createFromParcel(parcel: Parcel): WorkbenchTaskJumpExtra {
            return WorkbenchTaskJumpExtra(parcel)
        }

        override fun newArray(size: Int): Array<WorkbenchTaskJumpExtra?> {
            return arrayOfNulls(size)
        }
    }
}
