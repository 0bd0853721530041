/*
 * Returns the given Context unchanged, making it available for injection.
 */
package com.torrodex.coach.articles.factories

import android.content.Context

object ContextModule {
    fun provideContext(context: Context): Context {
        return context
    }
}
