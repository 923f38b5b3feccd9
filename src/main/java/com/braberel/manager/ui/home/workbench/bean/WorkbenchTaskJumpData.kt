/*
 * Parcelable jump target made of a page id and optional extra data. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.braberel.manager.ui.home.workbench.bean

import android.os.Parcel
import android.os.Parcelable

data class WorkbenchTaskJumpData(
    val pageId: String = "",        // 页面id
    val extraObject: WorkbenchTaskJumpExtra? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. readString()!! throws if pageId
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(WorkbenchTaskJumpExtra::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pageId)
            // A null extraObject is written as null, and readParcelable then returns null for it.
            writeParcelable(extraObject, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkbenchTaskJumpData> {
        override fun createFromParcel(parcel: Parcel): WorkbenchTaskJumpData {
            return WorkbenchTaskJumpData(parcel)
        }

        override fun newArray(size: Int): Array<WorkbenchTaskJumpData?> {
            return arrayOfNulls(size)
        }
    }
}
