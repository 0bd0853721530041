/*
 * Models a data-processing purpose that Gson reads from JSON and that Android passes between
 * components as a Parcelable. Gson fills only the fields marked SerializedName, while the
 * Transient flags, type and category are skipped by Gson and keep their defaults unless set after
 * parsing. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because Parcel values are read back by position rather than by name. Three helper predicates
 * combine the consent, essential and legitimate-interest flags into the cases that callers test
 * for.
 */
package io.didomi.sdk

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.didomi.sdk.models.DataProcessingNamespaces
import io.didomi.sdk.purpose.common.model.PurposeCategory

/**
 * A class representing a purpose
 */
@Keep
data class Purpose(
    @SerializedName("id")
    override val id: String,
    @SerializedName("iabId")
    override val iabId: String? = null,
    @SerializedName("name")
    override var name: String = "",
    @SerializedName("description")
    override var description: String = "",
    @SerializedName("descriptionLegal")
    override var descriptionLegal: String? = null,
    @SerializedName("illustrations")
    override var illustrations: List<String>? = null,
    @Transient
    var isConsent: Boolean = false,
    @Transient
    var isEssential: Boolean = false,
    @Transient
    var isLegitimateInterest: Boolean = false,
    @Transient
    var isSpecialFeature: Boolean = false,
    @Transient
    internal val type: String? = null,
    @SerializedName("namespaces")
    override val namespaces: DataProcessingNamespaces? = null
) : PurposeData, PurposeEditable {

    /**
     * Category attached to the purpose, if any
     */
    @Transient
    var category: PurposeCategory? = null


    /**
     * Each secondary constructor from here on takes a longer leading prefix of the primary
     * parameters and fills the rest with the same defaults the primary declares, so Java code,
     * which cannot use Kotlin default arguments, can pass any leading subset.
     */
    constructor(
        id: String
    ) : this(
        id, iabId = null, name = "", description = "", descriptionLegal = null,
        illustrations = null, isConsent = false, isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?
    ) : this(
        id, iabId, name = "", description = "", descriptionLegal = null,
        illustrations = null, isConsent = false, isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String
    ) : this(
        id, iabId, name, description = "", descriptionLegal = null,
        illustrations = null, isConsent = false, isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String
    ) : this(
        id, iabId, name, description, descriptionLegal = null,
        illustrations = null, isConsent = false, isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?
    ) : this(
        id, iabId, name, description, descriptionLegal,
        illustrations = null, isConsent = false, isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?,
        illustrations: List<String>?
    ) : this(
        id, iabId, name, description, descriptionLegal, illustrations,
        isConsent = false, isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?,
        illustrations: List<String>?,
        isConsent: Boolean
    ) : this(
        id, iabId, name, description, descriptionLegal, illustrations, isConsent,
        isEssential = false, isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?,
        illustrations: List<String>?,
        isConsent: Boolean,
        isEssential: Boolean
    ) : this(
        id, iabId, name, description, descriptionLegal, illustrations, isConsent, isEssential,
        isLegitimateInterest = false,
        isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?,
        illustrations: List<String>?,
        isConsent: Boolean,
        isEssential: Boolean,
        isLegitimateInterest: Boolean
    ) : this(
        id, iabId, name, description, descriptionLegal, illustrations, isConsent, isEssential,
        isLegitimateInterest, isSpecialFeature = false, type = null, namespaces = null
    )

    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?,
        illustrations: List<String>?,
        isConsent: Boolean,
        isEssential: Boolean,
        isLegitimateInterest: Boolean,
        isSpecialFeature: Boolean
    ) : this(
        id, iabId, name, description, descriptionLegal, illustrations, isConsent, isEssential,
        isLegitimateInterest, isSpecialFeature, type = null, namespaces = null
    )

    /**
     * The longest secondary form leaves only namespaces null, so a namespaces value can be
     * supplied only through the primary constructor.
     */
    constructor(
        id: String,
        iabId: String?,
        name: String,
        description: String,
        descriptionLegal: String?,
        illustrations: List<String>?,
        isConsent: Boolean,
        isEssential: Boolean,
        isLegitimateInterest: Boolean,
        isSpecialFeature: Boolean,
        type: String?
    ) : this(
        id, iabId, name, description, descriptionLegal, illustrations, isConsent, isEssential,
        isLegitimateInterest, isSpecialFeature, type, namespaces = null
    )

    /**
     * Returns true only for a non-essential consent purpose; for example isConsent true with
     * isEssential true gives false.
     */
    fun isConsentNotEssential(): Boolean {
        return isConsent && !isEssential
    }

    /**
     * Returns true only for a non-essential legitimate-interest purpose, whatever the consent flag
     * says.
     */
    fun isLegitimateInterestNotEssential(): Boolean {
        return isLegitimateInterest && !isEssential
    }

    /**
     * Builds on isLegitimateInterestNotEssential and also requires no consent: legitimate interest
     * true, essential false and consent false gives true, while turning consent on gives false.
     */
    fun isLegitimateInterestOnly(): Boolean {
        return isLegitimateInterestNotEssential() && !isConsent
    }

    /**
     * Writes the fields in the exact order that createFromParcel reads them. The category property
     * is not written, so a purpose rebuilt from a parcel has a null category.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(iabId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(descriptionLegal)
        // A null list is written as a null marker, and createStringArrayList reads that marker
        // back as null.
        parcel.writeStringList(illustrations)
        // Booleans are encoded as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isConsent) 1 else 0)
        parcel.writeInt(if (isEssential) 1 else 0)
        parcel.writeInt(if (isLegitimateInterest) 1 else 0)
        parcel.writeInt(if (isSpecialFeature) 1 else 0)
        parcel.writeString(type)
        // A presence int comes before the namespaces body: 0 means null and nothing follows, while
        // 1 means the DataProcessingNamespaces fields follow and are read back through its own
        // CREATOR.
        namespaces.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * 0 signals that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val personalDataType = "personalDataType"

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Purpose> = object : Parcelable.Creator<Purpose> {
            override fun createFromParcel(parcel: Parcel): Purpose {
                // Values are read by position into the twelve-parameter primary constructor. The
                // non-null assertions on id, name and description throw if the parcel holds null
                // in those positions.
                return Purpose(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The namespaces body is read only when the presence flag was nonzero,
                        // mirroring writeToParcel.
                        DataProcessingNamespaces.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable creator
            // contract expects.
            override fun newArray(size: Int): Array<Purpose?> {
                return arrayOfNulls(size)
            }
        }
    }

}
