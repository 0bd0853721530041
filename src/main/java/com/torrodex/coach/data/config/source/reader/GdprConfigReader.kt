/*
 * Turns raw config text into a ConfigGdprEntry by handing it to the injected DCDataObjectMapper's
 * readValue with the target class.
 */
package com.torrodex.coach.data.config.source.reader

import com.torrodex.coach.data.config.model.ConfigGdprEntry
import com.torrodex.coach.data.local.linked.DCDataObjectMapper

import toothpick.InjectConstructor

@InjectConstructor
class GdprConfigReader(
    private val mapper: DCDataObjectMapper
) {
    fun read(rawString: String): ConfigGdprEntry = mapper.readValue(rawString, ConfigGdprEntry::class.java)
}
