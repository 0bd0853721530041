/*
 * Parses token text into an Android Uri with Uri.parse. It returns Uri.EMPTY when the text is
 * null, so the result is never null.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import android.net.Uri
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class UriDeserializer : StdDeserializer<Uri>(Uri::class.java) {
    
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): Uri =
        (p.text?.let { Uri.parse(it) }) ?: Uri.EMPTY
}
