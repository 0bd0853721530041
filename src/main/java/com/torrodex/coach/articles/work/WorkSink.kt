package com.torrodex.coach.articles.work

/**
 * Definition of work sink for tasks enqueueing
 */
interface WorkSink
