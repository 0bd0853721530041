package com.torrodex.coach.domain.entities.weight.model

/**
 * Thrown when a weight action needs a selected entry and none is selected.
 */
class NoSelectedEntryException : Exception("No weight entry is selected")
