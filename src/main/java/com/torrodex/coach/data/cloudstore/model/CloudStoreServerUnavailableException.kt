/*
 * Unchecked exception wrapping a cause with a fixed retry-later message.
 */
package com.torrodex.coach.data.cloudstore.model

class CloudStoreServerUnavailableException(throwable: Throwable) :
        RuntimeException("Service is unavailable. Please try again later.", throwable)
