package com.torrodex.coach.articles.output.container

import com.torrodex.coach.articles.output.Meta

/** One page of results of the articles server. */
data class ResponseContainer<T>(val data: List<T>, val meta: Meta)
