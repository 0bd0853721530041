/*
 * Turns one raw JSON string into a ForceUpdatePopupEntry through the injected JsonMapper.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.ForceUpdatePopupEntry

class UpdatePopupEntryParser(private val mapper: JsonMapper) {

    /**
     * Mapper errors are not caught here.
     */
    fun parseUpdatePopupEntry(rawString: String): ForceUpdatePopupEntry = mapper.readValue(rawString, ForceUpdatePopupEntry::class.java)
}
