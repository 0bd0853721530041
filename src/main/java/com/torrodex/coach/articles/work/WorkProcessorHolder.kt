package com.torrodex.coach.articles.work

/**
 * Sink for task enqueue
 */
class WorkProcessorHolder(
    private val workProcessor: WorkProcessor
) : WorkSink
