/*
 * Builds a MediaContainer by walking JSON tokens by hand instead of binding them. The type,
 * content and id string fields of each object are collected. When the object closes, a Media is
 * stored under its id, with the type classified by ContentTypeDeserializer.parseContentType. The
 * walk stops at the first array or object end whose field name matches the one current on entry,
 * or at the end of input.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.Media
import com.torrodex.coach.articles.model2.MediaContainer
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.HashMap
import java.util.Locale

class MetricMapDeserializer : StdDeserializer<MediaContainer>(MediaContainer::class.java) {

    private companion object

    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): MediaContainer {
        val result = HashMap<String, Media>()

        // The field name on entry marks where this value ends: an end token under the same name,
        // compared without regard to case, closes the container.
        val currentName = parser.currentName
        var currentType: String? = null
        var currentContent: String? = null
        var currentId: String? = null

        var token = parser.nextValue()
        while (token != null) {
            when (token) {
                JsonToken.END_ARRAY -> {
                    if (currentName.equals(parser.currentName, ignoreCase = true)) {
                        return MediaContainer(result)
                    }
                }

                JsonToken.END_OBJECT -> {
                    // An object missing any of the three fields is dropped, and a later object
                    // with the same id replaces an earlier one in the map.
                    if (currentType != null && currentContent != null && currentId != null) {
                        result[currentId] = Media(ContentTypeDeserializer.parseContentType(currentType), currentContent)
                    }

                    if (currentName.equals(parser.currentName, ignoreCase = true)) {
                        return MediaContainer(result)
                    } else {
                        // Clearing the fields here keeps values from one object out of the next.
                        currentType = null
                        currentContent = null
                        currentId = null
                    }
                }

                JsonToken.VALUE_STRING -> {
                    if (parser.currentName != null) {
                        // Field names are matched without regard to case, and any other string
                        // field is ignored.
                        when (parser.currentName.uppercase(Locale.ENGLISH)) {
                            "TYPE" ->
                                currentType = parser.text
                            "CONTENT" ->
                                currentContent = parser.text
                            "ID" ->
                                currentId = parser.text
                        }
                    }
                }

                else -> {
                    // nothing
                }
            }
            token = parser.nextValue()
        }
        return MediaContainer(result)
    }

}
