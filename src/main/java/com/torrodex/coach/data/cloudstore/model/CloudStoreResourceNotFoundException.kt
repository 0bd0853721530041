/*
 * Unchecked exception that wraps only a cause, so its message is derived from that cause.
 */
package com.torrodex.coach.data.cloudstore.model

class CloudStoreResourceNotFoundException(throwable: Throwable) : RuntimeException(throwable)
