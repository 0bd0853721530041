/*
 * Turns one char sequence into JSON through StringResource, recording whether it is Spanned;
 * reading back returns only the stored value.
 */
package com.torrodex.coach.articles.converter2

import android.text.Spanned
import com.torrodex.coach.articles.json.StringResource

object CharSequenceConverter : Converter<CharSequence, String> {

    override fun fromString(value: String): CharSequence {
        val res = StringResource.fromJson(value)
        return res.value
    }

    override fun serialize(value: CharSequence): String {
        val res = StringResource(value, value is Spanned)
        return res.toJson()
    }
}
