/*
 * Turns the current token's text into an android.net.Uri with Uri.parse, passing the string as it
 * is, with no trimming or checks here.
 */
package com.torrodex.coach.articles.deserializers

import android.net.Uri
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class UriDeserializer : StdDeserializer<Uri>(Uri::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Uri {
        return Uri.parse(jp.text)
    }

}
