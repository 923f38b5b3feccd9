package com.braberel.manager.ui.itemborrowing.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Goods that can be lent: its picture, how many are left in stock (surplusNum) and how many the
 * user picked (selectedNum). Passed between screens in an Intent.
 */
class ItemBorrowingObjectBean(
    var goodsId: String? = null,
    var goodsName: String? = null,
    var goodsPicture: String? = null,
    var surplusNum: String? = null,
    var selectedNum: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(goodsId)
        dest.writeString(goodsName)
        dest.writeString(goodsPicture)
        dest.writeString(surplusNum)
        dest.writeInt(selectedNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemBorrowingObjectBean> {
        override fun createFromParcel(parcel: Parcel): ItemBorrowingObjectBean = ItemBorrowingObjectBean(parcel)

        override fun newArray(size: Int): Array<ItemBorrowingObjectBean?> = arrayOfNulls(size)
    }
}
