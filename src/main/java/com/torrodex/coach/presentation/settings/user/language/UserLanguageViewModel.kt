/*
 * Drives the language settings screen, and handleAction routes each Action to one private method.
 * Load publishes the name-sorted language items together with the repository's current language,
 * SetLanguage saves the choice and then moves to Saved, and Dismiss moves to Back. These three go
 * through updateState, while UpdateTitle changes the ActivityStateManager state instead of this
 * view model's.
 */
package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.i41.a
import com.torrodex.coach.articles.interactors.LanguageRepository
import com.torrodex.coach.articles.languages.LanguageItem
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit

class UserLanguageViewModel(
    private val l10n: TextFormatter,
    private val userLanguageInteractor: LanguageRepository,
    private val schedulers: SchedulersWrapper,
    private val stateManager: ActivityStateManager,
    initialState: LanguageState
) : BaseViewModel<LanguageState, Action>(initialState) {

    /**
     * Built once, on the first Load, from every Language value and its display name from
     * TextFormatter, then reused.
     */
    private val languageItems by lazy {
        Language.values().map { LanguageItem(it, l10n.getLanguageName(it)) }.sortedWith(
            LanguageComparator<LanguageItem>()
        )
    }

    private class LanguageComparator<T> : Comparator<LanguageItem> {
        /**
         * Orders items by languageName's natural ordering, so the list does not follow the
         * Language enum order.
         */
        override fun compare(p0: LanguageItem, p1: LanguageItem) =
            compareValues(p0.languageName, p1.languageName)
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> onLoad()
            is Action.SetLanguage -> changeLanguage(action.language)
            is Action.Dismiss -> reset()
            is Action.UpdateTitle -> updateTitle(action.titleResId)
        }
    }

    /**
     * Each Load asks the repository for the current language again; only the item list is cached.
     */
    private fun onLoad() {
        updateState {
            LanguageState.LanguagesLoaded(
                languageItems,
                userLanguageInteractor.getCurrentLanguage()
            )
        }
    }

    private fun changeLanguage(language: Language) {
        logger.debug("change lang to {}", language)
        // Saved is only emitted from onLanguageUpdated, which the setLanguage chain calls on the
        // main scheduler whether saving succeeds or fails, with success held back by 250 ms.
        a.b(
            disposables,
            userLanguageInteractor.setLanguage(language)
                .q(
                    250,
                    TimeUnit.MILLISECONDS,
                    schedulers.main
                )
                .S(
                    this::onLanguageUpdated,
                    { onLanguageUpdated() }
                )
        )
    }

    private fun onLanguageUpdated() {
        updateState(LanguageUpdatedState())
    }

    private fun reset() {
        updateState(ResetState())
    }

    private fun updateTitle(titleResId: Int) {
        // Only the shared title changes; copy keeps every other field of the ActivityStateManager state.
        with(stateManager) { state = state.copy(title = titleResId) }
    }

    /**
     * Ignores the previous state, so Dismiss yields Back from any state.
     */
    private class ResetState : (LanguageState) -> LanguageState {
        override fun invoke(previousState: LanguageState): LanguageState = LanguageState.Back
    }

    /**
     * Likewise ignores the previous state and always yields Saved.
     */
    private class LanguageUpdatedState : (LanguageState) -> LanguageState {
        override fun invoke(previousState: LanguageState): LanguageState = LanguageState.Saved
    }
}
