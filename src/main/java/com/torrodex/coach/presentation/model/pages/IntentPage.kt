package com.torrodex.coach.presentation.model.pages

import android.content.Context
import android.content.Intent
import com.torrodex.coach.articles.androidnavigation.IntentSource

/**
 * A screen that will be resolved from a context
 */
open class IntentPage(private val provider: (Context) -> Intent) : IntentSource {
    /**
     * Runs the provider on each call, with the caller's context.
     */
    override fun createIntent(context: Context): Intent = provider(context)
}
