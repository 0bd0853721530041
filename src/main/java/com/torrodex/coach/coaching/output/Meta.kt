package com.torrodex.coach.coaching.output

/** The META block of every coaching response: the same object as the articles SDK's. */
typealias Meta = com.torrodex.coach.articles.meta.Meta
