package com.torrodex.coach.domain.error

/**
 * Thrown when a PDF document can't be downloaded.
 */
class PdfLoadingException(message: String? = null) : Exception(message)
