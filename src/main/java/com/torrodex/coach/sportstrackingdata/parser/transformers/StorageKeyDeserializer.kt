/*
 * Reads a StorageKey by taking the last fragment of the token text, parsing it as an integer id,
 * and looking it up with StorageKey.findById.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.getLastFragment
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StorageKeyDeserializer : StdDeserializer<StorageKey>(StorageKey::class.java) {
    /**
     * If the last fragment is not a decimal integer, toInt throws NumberFormatException, so
     * deserialization fails instead of producing a key.
     */
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): StorageKey =
        StorageKey.findById(p.text.getLastFragment().toInt())
}
