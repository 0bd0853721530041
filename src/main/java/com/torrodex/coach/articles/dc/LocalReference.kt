/*
 * Value holder pairing an id with a Long lastUpdate, with equality, hashing and toString over both
 * fields.
 */
package com.torrodex.coach.articles.dc

class LocalReference(val id: String, val lastUpdate: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalReference) return false

        return ((id == other.id) && (lastUpdate == other.lastUpdate))
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Standard 31-multiplier combination, consistent with equals because both use the same two
        // fields.
        result = 31 * result + lastUpdate.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalReference(id=$id, lastUpdate=$lastUpdate)"
    }
}
