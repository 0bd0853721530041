/*
 * Turns one raw JSON string into a GoalConfigEntry through the injected JsonMapper.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.GoalConfigEntry

class ConfigEntryParser(private val mapper: JsonMapper) {

    /**
     * Any error from the mapper goes straight to the caller.
     */
    fun parseConfigEntry(rawString: String): GoalConfigEntry {
        return mapper.readValue(rawString, GoalConfigEntry::class.java)
    }

}
