package com.torrodex.coach.domain.error

/**
 * Thrown when a program asked for is not stored on the device.
 */
class ProgramNotStoredException(modelId: String) : Exception("Program $modelId is not stored")
