/*
 * Round-trips a single text and an isText flag through a JSON object with "value" and "isText"
 * fields. fromJson parses the text as HTML into styled text when isText is true, while toJson puts
 * value back unchanged.
 */
package com.torrodex.coach.articles.json

import androidx.core.text.HtmlCompat
import org.json.JSONObject

data class StringResource(val value : CharSequence, val isText : Boolean) {
    companion object Parser {
        fun fromJson(jsonString: String): StringResource {
            val jsonObject = JSONObject(jsonString)
            val value = jsonObject.getString("value")
            val isText = jsonObject.getBoolean("isText")
            val stringValue = if (isText) HtmlCompat.fromHtml(value, 63) else value
            return StringResource(stringValue, isText)
        }
    }

    fun toJson() : String {
        val jsonObject = JSONObject()
        jsonObject.put("value", value)
        jsonObject.put("isText", isText)
        return jsonObject.toString()
    }
}
