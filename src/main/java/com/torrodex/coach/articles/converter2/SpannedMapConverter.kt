/*
 * Turns a map from plural Quantity to text into JSON through QuantityString and back, flagging
 * whether any entry's text is Spanned.
 */
package com.torrodex.coach.articles.converter2

import android.text.Spanned
import com.torrodex.coach.articles.plurals.Quantity
import com.torrodex.coach.articles.json.QuantityString

object SpannedMapConverter : Converter<Map<Quantity, CharSequence>, String> {

    override fun fromString(value: String): Map<Quantity, CharSequence> =
        QuantityString.fromJson(value).entries

    override fun serialize(value: Map<Quantity, CharSequence>): String {
        // True when at least one value is Spanned: one Spanned entry out of three gives true, and
        // an empty map gives false.
        val hasSpanned = value
            .filter { it.value is Spanned }
            .isNotEmpty()

        val quantityString = QuantityString(value, hasSpanned)
        return quantityString.toJson()
    }
}
