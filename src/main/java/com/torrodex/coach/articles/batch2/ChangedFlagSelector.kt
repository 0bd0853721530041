/*
 * Reads the first element of a zipped pair, the flag saying whether the properties differ.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.batch.BatchProperties

internal object ChangedFlagSelector : (Pair<Boolean, BatchProperties>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, BatchProperties>) = pair.first
}
