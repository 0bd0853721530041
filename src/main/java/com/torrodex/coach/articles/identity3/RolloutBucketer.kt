package com.torrodex.coach.articles.identity3

class RolloutBucketer {

    /**
     * Returns a pseudo-uniform bucket in `[-spread, spread]`, keyed by [userId].
     * Stable across calls for the same `userId` within a build.
     */
    fun bucketFor(userId: String, spread: Int): Int {
        // Example: spread 2 gives total 5. h is never negative, so h % 5 is 0..4 and the result is
        // -2..2.
        val total = (spread * 2 + 1).toLong()
        val h = hashUserId(userId)
        return (h % total - spread).toInt()
    }

    /**
     * djb2 hash (`h = h * 33 + ch`) computed in unsigned 32-bit arithmetic.
     */
    private fun hashUserId(userId: String): Long {
        var h = 5381u
        for (ch in userId) {
            // UInt arithmetic wraps at 2^32 instead of overflowing.
            h = (h shl 5) + h + ch.code.toUInt()
        }
        return h.toLong()
    }
}
