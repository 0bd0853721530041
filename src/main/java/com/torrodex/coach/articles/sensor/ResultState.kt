/*
 * Immutable value that holds a source's status as an initial flag, an availability and a
 * connection state, built only through the three companion factories. Equality and hashing cover
 * all three fields, so two values built separately with the same fields compare as equal.
 */
package com.torrodex.coach.articles.sensor

import com.torrodex.coach.domain.tracking.source.Availability

class ResultState private constructor(val initialValue: Boolean, val availability: Availability,
                                      val connection: Connection) {
    /**
     * True only for CONNECTED, whatever the availability is.
     */
    val isConnected: Boolean
        get() = connection == Connection.CONNECTED

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || javaClass != other.javaClass) return false

        val that = other as ResultState?

        if (initialValue != that!!.initialValue) return false
        return if (availability != that.availability) false else connection == that.connection

    }

    override fun hashCode(): Int {
        // The boolean becomes 1 or 0, and each later field is folded in by multiplying by 31;
        // these are the same three fields that equals compares.
        var result = if (initialValue) 1 else 0
        result = 31 * result + availability.hashCode()
        result = 31 * result + connection.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResultState{" +
                "initialValue=" + initialValue +
                ", availability=" + availability +
                ", connection=" + connection +
                '}'
    }

    companion object {

        fun forAvailability(availability: Availability): ResultState {
            return ResultState(false, availability, Connection.DISCONNECTED)
        }

        /**
         * This is the only factory that sets initialValue to true, and it pairs that with
         * AVAILABLE and DISCONNECTED.
         */
        fun initial(): ResultState {
            return ResultState(true, Availability.AVAILABLE, Connection.DISCONNECTED)
        }

        fun forConnection(connection: Connection): ResultState {
            return ResultState(false, Availability.AVAILABLE, connection)
        }
    }
}
