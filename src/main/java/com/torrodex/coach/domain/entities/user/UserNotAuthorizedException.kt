package com.torrodex.coach.domain.entities.user

/**
 * Thrown when an action needs an authorized user and the current one is a guest.
 */
class UserNotAuthorizedException(message: String? = "User is not authorized") : Exception(message)
