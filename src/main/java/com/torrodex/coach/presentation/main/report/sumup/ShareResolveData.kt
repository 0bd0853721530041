/*
 * Carries the two share texts, the resolved share targets and the share link as a Parcelable.
 * writeToParcel writes the fields in a fixed order, putting the list's length before its entries,
 * and createFromParcel reads them back in exactly that order. Any change to one side must be made
 * to the other, or later reads pick up the wrong values.
 */
package com.torrodex.coach.presentation.main.report.sumup

import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ShareResolveData(
    val normalShareMessage: String,
    val twitterShareMessage: String,
    val resolveInfo: List<ResolveInfo>,
    val shareUrl: Uri
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(normalShareMessage)
            writeString(twitterShareMessage)

            // The count tells createFromParcel how many entries to read: writing 3 ResolveInfo
            // items stores 3, and the reader's loop then reads 3 parcelables.
            writeInt(resolveInfo.size)

            resolveInfo.forEach { item ->
                writeParcelable(item, flags)
            }

            writeParcelable(shareUrl, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareResolveData> {
        override fun createFromParcel(parcel: Parcel): ShareResolveData =
            with(parcel) {
                // The non-null assertions throw NullPointerException if the parcel holds a null
                // string here.
                val normalShare = readString()!!
                val twitterShare = readString()!!

                val size = readInt()

                val list = ArrayList<ResolveInfo>(size)

                repeat(size) {
                    val info =
                        readParcelable<ResolveInfo>(ShareResolveData::class.java.classLoader)

                    // A null entry read from the parcel throws here rather than being added to the
                    // list.
                    list.add(info!!)
                }

                val uri =
                    readParcelable<Uri>(ShareResolveData::class.java.classLoader)!!

                ShareResolveData(
                    normalShare,
                    twitterShare,
                    list,
                    uri
                )
            }

        override fun newArray(size: Int): Array<ShareResolveData?> {
            return arrayOfNulls(size)
        }
    }
}
