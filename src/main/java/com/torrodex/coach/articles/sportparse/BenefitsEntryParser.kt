/*
 * Turns one raw JSON string into a BenefitsEntry through the injected JsonMapper.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.BenefitsEntry

class BenefitsEntryParser(private val mapper: JsonMapper) {

    /**
     * Any error from the mapper goes straight to the caller.
     */
    fun parseBenefitsEntry(rawString: String): BenefitsEntry {
        return mapper.readValue(rawString, BenefitsEntry::class.java)
    }
}
