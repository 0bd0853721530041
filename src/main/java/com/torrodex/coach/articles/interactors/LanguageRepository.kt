/*
 * Gives the current Language directly and changes it through a Completable.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Language
import io.reactivex.Completable

interface LanguageRepository {

    val language: Language

    fun updateLanguage(newLanguage: Language): Completable
}
