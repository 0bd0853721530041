/*
 * Models an identity response: the subject, the claims, three IdValueModel lists and a location.
 * JSON keys are set by SerialName, and every key except claims falls back to an empty default when
 * absent. In the parcel form it writes sub, then the nested Identity, then each list as a count
 * followed by its items, then location. CREATOR consumes them in that same sequence.
 */
package com.torrodex.login.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentityResponse(
    @SerialName("sub")
    val sub: String = "",
    @SerialName("claims")
    val identity: Identity,
    @SerialName("roles")
    val roles: List<IdValueModel> = listOf(),
    @SerialName("identifiers")
    val identifiers: List<IdValueModel> = listOf(),
    @SerialName("additional_information")
    val additionalInformation: List<IdValueModel> = listOf(),
    @SerialName("location")
    val location: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sub)
        // Identity is written inline with no marker or null flag, so the reader must call
        // Identity.CREATOR at exactly this position.
        identity.writeToParcel(parcel, flags)

        // Each list is prefixed by its size. For example, two roles write 2 and then two entries,
        // which tells the reader how many items to consume before the next list begins.
        parcel.writeInt(roles.size)
        for (role in roles) {
            role.writeToParcel(parcel, flags)
        }
        parcel.writeInt(identifiers.size)
        for (identifier in identifiers) {
            identifier.writeToParcel(parcel, flags)
        }
        parcel.writeInt(additionalInformation.size)
        for (value in additionalInformation) {
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(location)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityResponse> = object : Parcelable.Creator<IdentityResponse> {
            override fun createFromParcel(parcel: Parcel): IdentityResponse {
                // Reads must mirror the writeToParcel order exactly. The readString()!! calls rely
                // on sub and location being written from non-nullable fields.
                return IdentityResponse(
                    sub = parcel.readString()!!,
                    identity = Identity.CREATOR.createFromParcel(parcel),
                    roles = arrayListOf<IdValueModel>().apply {
                        // A count of 0 makes repeat add nothing, so an empty list comes back as an
                        // empty ArrayList.
                        repeat(parcel.readInt()) {
                            add(IdValueModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    identifiers = arrayListOf<IdValueModel>().apply {
                        repeat(parcel.readInt()) {
                            add(IdValueModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    additionalInformation = arrayListOf<IdValueModel>().apply {
                        repeat(parcel.readInt()) {
                            add(IdValueModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    location = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IdentityResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


}
