/*
 * Builds app-blocker popup parameters from a config entry, taking title and description for the
 * given language code, or an empty string when that language is absent.
 */
package com.torrodex.coach.data.config

import com.torrodex.coach.data.config.model.ConfigAppBlockerPopupEntry
import com.torrodex.coach.domain.entities.AppBlockerParams

object AppBlockerParamsConverter {
    fun toAppBlockerParams(
        source: ConfigAppBlockerPopupEntry,
        lang: String
    ): AppBlockerParams {
        return AppBlockerParams(
            source.display,
            source.title[lang] ?: "",
            source.description[lang] ?: ""
        )
    }
}
