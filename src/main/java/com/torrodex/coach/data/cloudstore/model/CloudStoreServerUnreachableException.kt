package com.torrodex.coach.data.cloudstore.model

/**
 * Unchecked exception wrapping a cause with a fixed unreachable-server message.
 */
class CloudStoreServerUnreachableException(throwable: Throwable) :
        RuntimeException("Server is unreachable.", throwable)
