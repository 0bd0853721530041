/*
 * Turns an array of char sequences into JSON text through StringArray and back, flagging whether
 * any element is Spanned.
 */
package com.torrodex.coach.articles.converter2

import android.text.Spanned
import com.torrodex.coach.articles.json.StringArray

object CharSequenceArrayConverter : Converter<Array<CharSequence>, String> {

    override fun fromString(value: String): Array<CharSequence> {
        val array = StringArray.fromJson(value)
        return array.value.toTypedArray()
    }

    override fun serialize(value: Array<CharSequence>): String {
        // A single Spanned element sets the flag for the whole array.
        val hasSpanned = value.any { it is Spanned }
        val array = StringArray(value.toList(), hasSpanned)
        return array.toJson()
    }
}
