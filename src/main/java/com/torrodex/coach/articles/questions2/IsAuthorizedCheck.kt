package com.torrodex.coach.articles.questions2

import com.torrodex.coach.articles.auth.UserRole

/**
 * True only for AUTHORIZED. Every other role counts as not authorized.
 */
internal val IsAuthorizedCheck: (UserRole) -> Boolean = { it == UserRole.AUTHORIZED }
