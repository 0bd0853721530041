/*
 * Builds force-update popup parameters from a config entry. Target version and CTA URL pass
 * through, while description and CTA title are picked by language code and default to an empty
 * string.
 */
package com.torrodex.coach.data.config

import com.torrodex.coach.data.config.model.ConfigForceUpdatePopupEntry
import com.torrodex.coach.domain.entities.ForceUpdateParams

object ForceUpdateParamsConverter {
    fun toForceUpdateParams(
        source: ConfigForceUpdatePopupEntry,
        lang: String
    ): ForceUpdateParams {
        return ForceUpdateParams(
            source.targetAppVersion,
            source.description[lang] ?: "",
            source.ctaTitle[lang] ?: "",
            source.ctaUrl
        )
    }
}
