/*
 * Unchecked exception wrapping a cause with a fixed response-parsing failure message.
 */
package com.torrodex.coach.data.cloudstore.model

class CloudStoreJsonParseException(throwable: Throwable) :
        RuntimeException("Can't parse the server response", throwable)
