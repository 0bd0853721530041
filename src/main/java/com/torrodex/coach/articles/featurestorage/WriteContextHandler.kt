/*
 * Per-feature writer: write takes any entry, while withWriteContext runs a block with the
 * WriteContext and an EventMetadataFilter, with additive defaulting to false.
 */
package com.torrodex.coach.articles.featurestorage

import com.torrodex.coach.articles.core.WriteContext

interface WriteContextHandler {
    fun write(entry: Any)

    fun withWriteContext(additive : Boolean = false, block: (WriteContext, EventMetadataFilter) -> Unit)

}
