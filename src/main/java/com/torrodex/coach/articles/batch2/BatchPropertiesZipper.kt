/*
 * Combines the current and the freshly built BatchProperties into a pair of a changed flag, from
 * BatchPropertiesInitializer.differs, and the new value; the old value is dropped.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.batch.BatchProperties
import io.reactivex.functions.BiFunction

internal class BatchPropertiesZipper(private val initializer: BatchPropertiesInitializer) : BiFunction<BatchProperties, BatchProperties, Pair<Boolean, BatchProperties>> {
    override fun apply(t: BatchProperties, u: BatchProperties): Pair<Boolean, BatchProperties> {
        return Pair(initializer.differs(t, u), u)
    }
}
