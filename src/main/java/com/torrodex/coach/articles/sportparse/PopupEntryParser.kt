/*
 * Turns one raw JSON string into an AppBlockerPopupEntry through the injected JsonMapper.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.AppBlockerPopupEntry

class PopupEntryParser(private val mapper: JsonMapper) {

    /**
     * Mapper errors are not caught here.
     */
    fun parsePopupEntry(rawString: String): AppBlockerPopupEntry = mapper.readValue(rawString, AppBlockerPopupEntry::class.java)
}
