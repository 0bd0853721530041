package com.torrodex.coach.domain.error

/**
 * The program was asked from the local store, which does not hold it.
 */
class ProgramNotStoredException(val modelId: String) : RuntimeException("Program $modelId is not stored")
