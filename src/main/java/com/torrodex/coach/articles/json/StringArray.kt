/*
 * Round-trips an ordered list of texts and an isText flag through a JSON object holding a "value"
 * array and an "isText" field. fromJson keeps the array order, parsing each entry as HTML when
 * isText is true.
 */
package com.torrodex.coach.articles.json

import androidx.core.text.HtmlCompat
import org.json.JSONArray
import org.json.JSONObject

data class StringArray(val value : List<CharSequence>, val isText : Boolean) {
    companion object Parser {
        fun fromJson(jsonString: String): StringArray {
            val jsonObject = JSONObject(jsonString)
            val valueArray = jsonObject.getJSONArray("value")
            val isText = jsonObject.getBoolean("isText")
            val value = mutableListOf<CharSequence>()
            for (i in 0 until valueArray.length()) {
                val text = valueArray.getString(i)
                val stringValue = if (isText) HtmlCompat.fromHtml(text, 63) else text
                value.add(stringValue)
            }
            return StringArray(value, isText)
        }
    }

    fun toJson() : String {
        val jsonObject = JSONObject()
        // Styled entries are turned back into plain strings with toString before going into the
        // array, while plain entries are added as they are.
        jsonObject.put("value", JSONArray(if (isText) value.map { it.toString() } else value))
        jsonObject.put("isText", isText)
        return jsonObject.toString()
    }
}
