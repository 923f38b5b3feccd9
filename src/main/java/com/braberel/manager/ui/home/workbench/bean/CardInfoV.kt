/*
 * Carries one ID card record between Android components by writing its five fields to a Parcel and
 * reading them back through CREATOR.
 */
package com.braberel.manager.ui.home.workbench.bean

import android.os.Parcel
import android.os.Parcelable

data class CardInfoV(
        val birthday: String,
        val cardNumber: String,
        val cardType: Int,
        val id: String,
        val sex: Int
):Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match the reads in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int)= with(parcel) {
            writeString(birthday)
            writeString(cardNumber)
            writeInt(cardType)
            writeString(id)
            writeInt(sex)
        }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CardInfoV> = object : Parcelable.Creator<CardInfoV> {
            // Reads strings with !! because the constructor takes only non-null values.
            override fun createFromParcel(source: Parcel): CardInfoV = CardInfoV(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt()
            )
            override fun newArray(size: Int): Array<CardInfoV?> = arrayOfNulls(size)
        }
    }
}
