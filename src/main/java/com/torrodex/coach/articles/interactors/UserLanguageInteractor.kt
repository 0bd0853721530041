/*
 * Reads the current language and applies a new one across the stored setting, vocal feedback, a
 * cache and the article store.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.cache2.CacheManager
import io.reactivex.Completable
import com.torrodex.coach.articles.vocal.VocalFeedbackController

class UserLanguageInteractor(
        private val vocalFeedback: VocalFeedbackController,
        private val languageInteractor: LanguageSettings,
        private val controller: CacheManager,
        private val consentInteractor: ArticleStore
) : LanguageRepository {

    override fun getLanguage() = languageInteractor.getCurrentLanguage()

    // any failure is swallowed, so the language change always completes
    override fun changeLanguage(newLanguage: Language): Completable {
        // The setting changes first and the vocal-feedback locale second, both only on
        // subscription. controller.invalidate and consentInteractor.refresh, however, are called
        // as soon as changeLanguage builds the chain.
        return Completable.fromAction {
            languageInteractor.setLanguage(newLanguage)
            vocalFeedback.setLocale(newLanguage.locale)
        }.d(controller.invalidate("UserLanguageInteractor"))
                .d(consentInteractor.refresh())
                .L()
    }

    companion object

}
