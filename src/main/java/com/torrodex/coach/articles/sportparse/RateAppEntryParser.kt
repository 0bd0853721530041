/*
 * Turns one raw JSON string into a RateAppEntry through the injected JsonMapper.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.RateAppEntry

class RateAppEntryParser(private val mapper: JsonMapper) {

    /**
     * Mapper errors are not caught here.
     */
    fun parseRateAppEntry(rawString: String): RateAppEntry = mapper.readValue(rawString, RateAppEntry::class.java)
}
