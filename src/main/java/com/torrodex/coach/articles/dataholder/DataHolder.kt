/*
 * Exposes one LanguageSettings value to whoever holds the data.
 */
package com.torrodex.coach.articles.dataholder

import com.torrodex.coach.articles.interactors.LanguageSettings

interface DataHolder {
    val data: LanguageSettings
}
