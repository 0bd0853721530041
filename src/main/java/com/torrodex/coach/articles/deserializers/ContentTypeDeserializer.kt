/*
 * Turns a JSON string into a MediaType2 by matching its lower-cased form against three known
 * names, and returns UNKNOWN for any other string instead of failing. MetricMapDeserializer also
 * calls the companion function directly to classify each entry's type field.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.MediaType2
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.Locale

class ContentTypeDeserializer : StdDeserializer<MediaType2>(MediaType2::class.java) {

    companion object {

        @JsonCreator
        fun parseContentType(value: String): MediaType2 {
            // Using Locale.ENGLISH lets "IMAGE" and "Image" both match "image" whatever the
            // device's default locale is.
            return when (value.lowercase(Locale.ENGLISH)) {
                "text" ->
                    MediaType2.TEXT
                "image" ->
                    MediaType2.IMAGE
                "video" ->
                    MediaType2.VIDEO
                else ->
                    MediaType2.UNKNOWN
            }
        }

    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): MediaType2 {
        try {
            return parseContentType(jp.text)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException()
        }
    }

}
