/*
 * Round-trips a TextKey-to-text map and an isText flag through a JSON object with "value" and
 * "isText" fields. When isText is true, fromJson parses each text as HTML into styled text, and
 * toJson writes each key back under its enum constant name.
 */
package com.torrodex.coach.articles.json

import androidx.core.text.HtmlCompat
import com.torrodex.coach.articles.resources.TextKey
import org.json.JSONObject

data class QuantityString(val value : Map<TextKey, CharSequence>, val isText : Boolean) {
    companion object Parser {
        fun fromJson(jsonString: String): QuantityString {
            val jsonObject = JSONObject(jsonString)
            val valueObject = jsonObject.getJSONObject("value")
            val isText = jsonObject.getBoolean("isText")
            val value = mutableMapOf<TextKey, CharSequence>()
            // names() is null for an object with no fields, so an empty "value" object leaves the
            // map empty.
            valueObject.names()?.let {
                for (i in 0 until it.length()) {
                    val key = it.getString(i)
                    val text = valueObject.getString(key)
                    val stringValue = if (isText) HtmlCompat.fromHtml(text, 63) else text
                    // A JSON key that matches no TextKey constant name makes valueOf throw,
                    // failing the whole parse.
                    value[TextKey.valueOf(key)] = stringValue
                }
            }
            return QuantityString(value, isText)
        }
    }

    fun toJson(): String {
        val jsonObject = JSONObject()
        val valueObject = JSONObject()
        value.forEach { valueObject.put(it.key.name, it.value) }
        jsonObject.put("value", valueObject)
        jsonObject.put("isText", isText)
        return jsonObject.toString()
    }
}
