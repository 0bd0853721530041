/*
 * Pairs a WorkProcessor, read as displayModel, with a WorkSink, read as selectionModel.
 */
package com.torrodex.coach.articles.holders2

import com.torrodex.coach.articles.work.WorkProcessor
import com.torrodex.coach.articles.work.WorkSink

interface ModelProvider {
    val displayModel: WorkProcessor
    val selectionModel: WorkSink
}
