/*
 * Models the language screen's states, which the fragment turns into list updates, a back
 * navigation or a move to the next page.
 */
package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.dashboard8.LanguageItem
import com.torrodex.coach.articles.viewmodel.ViewState

sealed class LanguageState : ViewState() {

    object Loading : LanguageState()

    data class LanguagesLoaded(
        val languages: List<LanguageItem>,
        val current: Language
    ) : LanguageState()

    object Back : LanguageState()

    object Saved : LanguageState()
}
