/*
 * Reads raw JSON into a three-level map of shops configuration entries keyed by two strings and
 * then an Int.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.shops2.ShopsConfigurationEntry

class ConfigurationsParser(private val mapper: JsonMapper) {

    fun parseConfigurations(rawString: String): Map<String, Map<String, Map<Int, ShopsConfigurationEntry>>> {
        return mapper.readValue(rawString, newTypeReference())
    }

    companion object {

        /**
         * Gives Jackson the full nested generic type, which a plain class literal would lose.
         */
        private fun newTypeReference() = ConfigurationsTypeReference()
    }
}
