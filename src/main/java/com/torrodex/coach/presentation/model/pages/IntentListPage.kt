package com.torrodex.coach.presentation.model.pages

import android.content.Context
import android.content.Intent
import com.torrodex.coach.articles.androidnavigation.IntentSource

/**
 * A page that is resolved from a list of candidates. Resolves to just one intent or throws a [NoSuchElementException]
 */
open class IntentListPage(private val provider: (Context) -> List<Intent>) : IntentSource {
    /**
     * Returns every candidate, which may be none.
     */
    fun resolveIntents(context: Context) = provider(context)
    /**
     * The first candidate wins, and an empty list throws NoSuchElementException.
     */
    override fun createIntent(context: Context) = resolveIntents(context).first()
}
