package com.torrodex.coach.sportstrackingdata.entities.user.coaching.session

/**
 * Re-exports the coaching package's session type in this package.
 */
typealias StdUserSessionType = com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdUserSessionType
