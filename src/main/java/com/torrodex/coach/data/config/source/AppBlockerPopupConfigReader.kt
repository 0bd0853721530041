/*
 * Parses a raw JSON string into a ConfigAppBlockerPopupEntry with a new Gson instance on each
 * call, and Gson throws on malformed JSON.
 */
package com.torrodex.coach.data.config.source

import com.torrodex.coach.data.config.model.ConfigAppBlockerPopupEntry
import com.google.gson.Gson

import toothpick.InjectConstructor

@InjectConstructor
class AppBlockerPopupConfigReader {

    fun read(rawString: String): ConfigAppBlockerPopupEntry {
        return Gson().fromJson(rawString, ConfigAppBlockerPopupEntry::class.java)
    }

}
