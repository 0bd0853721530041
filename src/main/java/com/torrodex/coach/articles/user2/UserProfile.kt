/*
 * Holds one user's profile data; only id is mutable and it defaults to 0.
 */
package com.torrodex.coach.articles.user2

internal class UserProfile(
        var id: Int = 0,
        val firstName: String,
        val lastName: String,
        val email: String,
        val isMale: Boolean,
        val birthDate: Long,
        val isGuest: Boolean,
) {
    companion object
}
