/*
 * Turns a JSON string token into an android.net.Uri using Uri.parse, which does not validate the
 * text it is given.
 */
package com.torrodex.coach.coaching.transformer

import android.net.Uri

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

internal class UriDeserializer : StdDeserializer<Uri>(Uri::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): Uri = jp.text.run(Uri::parse)
}
