package com.torrodex.coach.domain.error.manual

/**
 * The manual session editor was asked for a mode it does not handle.
 */
class InvalidModeException : RuntimeException("Invalid manual session mode")
