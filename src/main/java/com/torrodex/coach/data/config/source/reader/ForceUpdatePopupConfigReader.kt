/*
 * Parses a raw JSON string into a ConfigForceUpdatePopupEntry with a new Gson instance on each
 * call, and Gson throws on malformed JSON.
 */
package com.torrodex.coach.data.config.source.reader

import com.torrodex.coach.data.config.model.ConfigForceUpdatePopupEntry
import com.google.gson.Gson

import toothpick.InjectConstructor

@InjectConstructor
class ForceUpdatePopupConfigReader {

    fun read(rawString: String): ConfigForceUpdatePopupEntry {
        return Gson().fromJson(rawString, ConfigForceUpdatePopupEntry::class.java)
    }

}
