/*
 * Exposes one shared ProvidableValue of nullable Source whose default factory yields null.
 */
package com.torrodex.coach.articles.stream

import com.torrodex.coach.articles.providers.ProvidableValue
import com.torrodex.coach.articles.providers.providableValueOf

class SourceLocator {
    companion object {
        val source: ProvidableValue<Source?> = providableValueOf { null }
    }
}
