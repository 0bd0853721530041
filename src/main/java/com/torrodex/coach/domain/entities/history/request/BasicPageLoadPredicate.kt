package com.torrodex.coach.domain.entities.history.request

import com.torrodex.coach.domain.entities.history.DistantLoadResult

/**
 * Goes on loading pages while the server tells of a next one.
 */
open class BasicPageLoadPredicate {

    open fun shouldContinue(result: DistantLoadResult): Boolean = result.nextPage != null
}
