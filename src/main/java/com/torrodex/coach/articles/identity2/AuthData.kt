/*
 * Holds an optional ldid and access token, compared and hashed by both values; hasCredentials is
 * true only when both are non-null, and empty() builds the instance where neither is set.
 */
package com.torrodex.coach.articles.identity2

class AuthData(val ldid: String?, val accessToken: String?) {

    fun hasCredentials(): Boolean = accessToken != null && ldid != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthData) return false

        if (ldid != other.ldid) return false
        if (accessToken != other.accessToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so every empty() instance hashes to 0 and equals any other empty
        // one.
        var result = ldid?.hashCode() ?: 0
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DCAuthData(ldid=$ldid, accessToken=$accessToken)"
    }

    companion object {
        fun empty(): AuthData {
            return AuthData(null, null)
        }
    }
}
