package com.torrodex.coach.coaching.output

/** The PAGING block of the coaching responses' META: the same object as the articles SDK's. */
typealias Paging = com.torrodex.coach.articles.meta.Paging
