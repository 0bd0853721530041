/*
 * Holds the identity fields a user can change (birthdate, gender, given and family name), with
 * JSON keys set by SerialName and custom serializers for the date and gender. For Android parcels
 * it writes the fields by hand in a fixed order, and CREATOR reads them back in that same order.
 * Gender travels as its enum name.
 */
package com.torrodex.login.data.model

import android.os.Parcel
import android.os.Parcelable
import com.torrodex.coach.articles.serializers.DateSerializer
import com.torrodex.coach.articles.serializers.GenderSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class IdentityPatchModel(
    @Serializable(with = DateSerializer::class)
    @SerialName("birthdate")
    val birthdate: Date? = null,
    @Serializable(with = GenderSerializer::class)
    @SerialName("gender")
    val gender: Identity.Gender = Identity.Gender.UNSPECIFIED,
    @SerialName("given_name")
    val firstname: String,
    @SerialName("family_name")
    val lastname: String) : Parcelable{

    /**
     * The field order here must match createFromParcel exactly. A null birthdate goes through
     * writeSerializable and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(birthdate)
        parcel.writeString(gender.name)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityPatchModel> = object : Parcelable.Creator<IdentityPatchModel> {
            override fun createFromParcel(parcel: Parcel): IdentityPatchModel {
                // Reads follow the write order. Gender.valueOf throws IllegalArgumentException for
                // a name that is not a Gender constant, and readString()!! throws if a null string
                // sits in that slot.
                return IdentityPatchModel(
                    birthdate = parcel.readSerializable() as Date?,
                    gender = Identity.Gender.valueOf(parcel.readString()!!),
                    firstname = parcel.readString()!!,
                    lastname = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IdentityPatchModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
