/*
 * Carries a shop category's title, picture URL, type and link through a Parcel, with the type sent
 * as a serializable object and the three strings read back in write order.
 */
package com.torrodex.coach.presentation.main.shops.dialog

import android.os.Parcel
import android.os.Parcelable
import com.torrodex.coach.articles.shops.CategoryType

data class ShopsDialogCategory(val title: String, val pictureUrl: String, val type: CategoryType, val link: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(pictureUrl)
        out.writeSerializable(type)
        out.writeString(link)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopsDialogCategory> {

            // Each !! throws if a string was written as null, and reads must follow the order of
            // writeToParcel or values shift into the wrong properties.
            override fun createFromParcel(parcel: Parcel) =
                ShopsDialogCategory(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as CategoryType,
                    parcel.readString()!!)

            override fun newArray(size: Int) =
                arrayOfNulls<ShopsDialogCategory>(size)
        }
    }
}
