/*
 * Pairs a language value with the display name shown for it.
 */
package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.domain.entities.DCLang

data class UserLanguageDto(
    val lang: DCLang,
    val name: String
)
