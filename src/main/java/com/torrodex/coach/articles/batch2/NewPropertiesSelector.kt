/*
 * Returns the second element of a zipped pair, the newly built BatchProperties, and discards the
 * flag.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.batch.BatchProperties

internal object NewPropertiesSelector : Function1<Pair<Boolean, BatchProperties>, BatchProperties> {
    override fun invoke(pair: Pair<Boolean, BatchProperties>) = pair.second
}
