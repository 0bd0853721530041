/*
 * Turns one raw JSON string into a GdprConfig through the injected JsonMapper, with no
 * post-processing.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.GdprConfig

class GdprEntryParser(private val mapper: JsonMapper) {

    fun parseGdprEntry(rawString: String): GdprConfig = mapper.readValue(rawString, GdprConfig::class.java)
}
