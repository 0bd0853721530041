/*
 * Wraps any failure cause in an unchecked exception with a fixed message.
 */
package com.torrodex.coach.data.cloudstore.model

class CloudStoreAuthorizationException(reason: Throwable) :
        RuntimeException("Auth token refresh process aborted due to some error (inspect reason)", reason)
