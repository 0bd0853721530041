/*
 * Returns the single shared TextFormatterImpl object after setting the given context on it, so
 * every call sets the context again on that same object.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl

object L10nModule {
    fun provideL10n(context: Context): TextFormatter {
        return TextFormatterImpl.apply {
            setContext(context)
        }
    }
}
