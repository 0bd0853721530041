package com.torrodex.coach.presentation.model.pages

import android.content.Context
import android.content.Intent
import com.torrodex.coach.articles.androidnavigation.IntentSource

/**
 * A page that is resolved from a builder; the intent is built once, on first use
 */
open class IntentBuilderPage(private val builder: Intent.() -> Unit) : IntentSource {
    val intent: Intent by lazy {
        Intent().apply(builder)
    }
    /**
     * Ignores the context and returns the same lazily built instance every time.
     */
    override fun createIntent(context: Context): Intent = intent
}
