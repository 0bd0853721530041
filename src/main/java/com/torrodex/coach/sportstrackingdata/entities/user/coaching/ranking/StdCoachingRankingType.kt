package com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking

/**
 * Re-exports the coaching package's ranking type in this package.
 */
typealias StdCoachingRankingType = com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingRankingType
