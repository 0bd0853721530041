/*
 * Unchecked exception keeping a status code with a caller-given message and cause.
 */
package com.torrodex.coach.data.cloudstore.model

class CloudStoreInvalidArgsException(val statusCode: Int, message: String, throwable: Throwable) :
        RuntimeException(message, throwable)
