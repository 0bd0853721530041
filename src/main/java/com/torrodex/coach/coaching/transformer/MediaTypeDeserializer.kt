/*
 * Maps a media type string to MediaType, ignoring case, and turns any unmatched text into UNKNOWN.
 * deserialize passes the current token's text to findById, which MediasDeserializer also calls
 * directly.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.MediaType
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.util.Locale

internal class MediaTypeDeserializer : StdDeserializer<MediaType>(MediaType::class.java) {

    private object Constants {
        const val STRING_VIDEO = "video"
        const val STRING_IMAGE = "image"
        const val STRING_TEXT = "text"
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): MediaType {
        return try {
            findById(jp.text)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException()
        }
    }

    companion object {

        @JsonCreator
        fun findById(value: String) = when (value.lowercase(Locale.ENGLISH)) {
            Constants.STRING_VIDEO -> MediaType.VIDEO
            Constants.STRING_IMAGE -> MediaType.IMAGE
            Constants.STRING_TEXT -> MediaType.TEXT
            else -> MediaType.UNKNOWN
        }
    }
}
