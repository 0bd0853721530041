package com.torrodex.coach.domain.realEntities.overlay.model.error

/**
 * Thrown when a picture value selection would go over the number of values the style allows.
 */
class ValuesOverMaxException(val maxCount: Int) : Exception("No more than $maxCount values can be selected")
