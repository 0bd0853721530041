/*
 * Id and value string pair that Android can parcel and that can be serialized.
 */
package com.torrodex.login.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class IdValueModel(val id: String = "", val value: String = "") : Parcelable
