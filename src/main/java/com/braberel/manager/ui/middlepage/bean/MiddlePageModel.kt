/*
 * Carries one middle-page entry between screens as a Parcelable and converts it to and from
 * MainModelEntity. The seven string fields are written to and read from the Parcel in the same
 * fixed order. items holds JSON text and is only parsed into a JsonObject when converting back to
 * MainModelEntity.
 */
package com.braberel.manager.ui.middlepage.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.braberel.manager.model.entity.MainModelEntity
import com.belvabex.common.utils.safe

data class MiddlePageModel(val code: String,
                           val title: String,
                           val imgUrl: String,
                           val items: String,
                           val h5Url: String,
                           val menuUrl: String,
                           var internal: String) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to the order in
     * either method breaks restoring.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    fun toMainModelEntity(): MainModelEntity {
        val mainModelEntity = MainModelEntity()
        mainModelEntity.code = code
        mainModelEntity.title = title
        mainModelEntity.imgUrl = imgUrl
        // Gson parses items into a new JsonObject on each call, so text that is not a JSON object
        // makes Gson throw here.
        mainModelEntity.items = Gson().fromJson(items, JsonObject::class.java)
        mainModelEntity.h5Url = h5Url
        mainModelEntity.menuUrl = menuUrl
        mainModelEntity.internal = internal
        return mainModelEntity
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(imgUrl)
        parcel.writeString(items)
        parcel.writeString(h5Url)
        parcel.writeString(menuUrl)
        parcel.writeString(internal)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR appears as the static CREATOR field that Android looks up
     * to rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<MiddlePageModel> {
        override fun createFromParcel(parcel: Parcel): MiddlePageModel {
            return MiddlePageModel(parcel)
        }

        override fun newArray(size: Int): Array<MiddlePageModel?> {
            return arrayOfNulls(size)
        }

        /**
         * items is stored as the JsonObject's JSON text. h5Url and internal go through safe with
         * "false" as the second argument, and menuUrl goes through it without one.
         */
        fun fromMainModelEntity(mainModelEntity: MainModelEntity): MiddlePageModel {
            return MiddlePageModel(
                    mainModelEntity.code,
                    mainModelEntity.title,
                    mainModelEntity.imgUrl,
                    mainModelEntity.items.toString(),
                    safe(mainModelEntity.h5Url, "false"),
                    safe(mainModelEntity.menuUrl),
                    safe(mainModelEntity.internal, "false"))
        }
    }
}
