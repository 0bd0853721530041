/*
 * Inputs UserLanguageViewModel reacts to: load languages, save one, dismiss, or change the shared
 * title.
 */
package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.articles.activity3.Language

sealed class Action {
    object Load : Action()
    data class SetLanguage(val language: Language) : Action()
    object Dismiss : Action()
    data class UpdateTitle(val titleResId: Int) : Action()
}
