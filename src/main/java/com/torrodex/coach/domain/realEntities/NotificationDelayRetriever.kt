package com.torrodex.coach.domain.realEntities

import toothpick.InjectConstructor

/**
 * Generate a reproducible delay corresponding to a random number between [-spread and spread]
 */
@InjectConstructor
class NotificationDelayRetriever {

    /**
     * The same userId always gives the same delay. The hash is never negative, so the result lies
     * in [-spread, spread]. For example, spread 10 gives space 21, and hash % 21 = 3 gives -7.
     */
    fun getDelay(userId: String, spread: Int): Int {
        val hash: Long = djb2(userId)
        val space = spread * 2 + 1
        return (hash % space - spread).toInt()
    }

    private fun djb2(text: String): Long {
        // UInt arithmetic wraps at 2^32, so toLong always gives a non-negative value.
        var hash: UInt = 5381u
        for (char in text) {
            hash = (hash shl 5) + hash + char.code.toUInt() // hash * 33 + c
        }
        return hash.toLong()
    }
}
