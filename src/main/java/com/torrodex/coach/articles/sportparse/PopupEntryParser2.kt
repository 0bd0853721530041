/*
 * Turns a JSON string into a ConfigUpdatePopupEntry with a single readValue call on the injected
 * JsonMapper, adding no checks of its own.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.ConfigUpdatePopupEntry

class PopupEntryParser2(private val mapper: JsonMapper) {

    fun parsePopupEntry(rawString: String): ConfigUpdatePopupEntry {
        return mapper.readValue(rawString, ConfigUpdatePopupEntry::class.java)
    }
}
