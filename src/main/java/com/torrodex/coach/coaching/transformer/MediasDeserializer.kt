/*
 * Streams a block of media objects into Medias, which maps each media's ID to its type and
 * content, without building a tree. It remembers the property it started under and walks the
 * values token by token. It collects TYPE, CONTENT and ID strings and stores a Media each time an
 * object closes with all three present. The loop ends when an object or array closes back at that
 * starting property, or when the tokens run out.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.Media
import com.torrodex.coach.coaching.output.coaching.Medias
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.util.Locale

class MediasDeserializer : StdDeserializer<Medias>(Medias::class.java) {

    private companion object {
        private const val TYPE_NAME = "TYPE"
        private const val CONTENT_NAME = "CONTENT"
        private const val ID_NAME = "ID"
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Medias {
        val map = HashMap<String, Media>()

        var mediaType: String? = null
        var mediaContent: String? = null
        var mediaId: String? = null
        // The closing token of this property's value reports the same name, and that match,
        // ignoring case, is what marks the end of the block.
        val lastRootProperty = jp.currentName

        // Collects media objects until the array or object of the starting property is closed
        var token = jp.nextValue()
        while (token != null) {
            when (token) {
                // Field names are upper-cased, so "type", "Type" and "TYPE" all match, and strings
                // under any other name are ignored.
                JsonToken.VALUE_STRING -> when (jp.currentName?.uppercase(Locale.ENGLISH)) {
                    TYPE_NAME -> mediaType = jp.text
                    CONTENT_NAME -> mediaContent = jp.text
                    ID_NAME -> mediaId = jp.text
                }
                JsonToken.END_OBJECT -> {
                    // A media missing any of the three fields is dropped, and a repeated ID
                    // replaces the earlier entry. Example:
                    // {"ID":"a","TYPE":"image","CONTENT":"x.png"} adds "a" mapped to Media(IMAGE,
                    // "x.png").
                    if (mediaType != null && mediaContent != null && mediaId != null) {
                        map += mediaId to Media(
                            MediaTypeDeserializer.findById(mediaType),
                            mediaContent
                        )
                    }
                    if (lastRootProperty.equals(jp.currentName, true)) {
                        break
                    }
                    // Resetting here stops fields from one object carrying over into the next.
                    mediaType = null
                    mediaContent = null
                    mediaId = null
                }
                JsonToken.END_ARRAY -> if (lastRootProperty.equals(jp.currentName, true)) {
                    break
                }
                else -> {}
            }
            token = jp.nextValue()
        }

        return Medias(map)
    }
}
