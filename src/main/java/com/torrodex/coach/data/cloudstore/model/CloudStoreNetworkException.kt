/*
 * Unchecked exception pairing a status code with a caller-given message and cause.
 */
package com.torrodex.coach.data.cloudstore.model

class CloudStoreNetworkException(val statusCode: Int, message: String, throwable: Throwable) :
        RuntimeException(message, throwable)
