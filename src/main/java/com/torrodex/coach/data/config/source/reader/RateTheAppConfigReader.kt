/*
 * Parses a raw JSON string into a ConfigRateAppEntry with a new Gson instance on each call, and
 * Gson throws on malformed JSON.
 */
package com.torrodex.coach.data.config.source.reader

import com.torrodex.coach.data.config.model.ConfigRateAppEntry
import com.google.gson.Gson

import toothpick.InjectConstructor

@InjectConstructor
class RateTheAppConfigReader {

    fun read(rawString: String): ConfigRateAppEntry {
        return Gson().fromJson(rawString, ConfigRateAppEntry::class.java)
    }

}
