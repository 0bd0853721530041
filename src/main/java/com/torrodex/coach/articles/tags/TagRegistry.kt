package com.torrodex.coach.articles.tags

import com.torrodex.coach.articles.merging.v
import com.torrodex.coach.articles.merging.w1

/**
 * The lambda yields null, so readers must handle an absent set.
 */
val tags: w1<Set<Tag>?> = v.d<Set<Tag>?> { null }
