package com.torrodex.coach.articles.agreement

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.n

/**
 * Fetch and save use the same UserProfile type, so a loaded profile can be saved back.
 */
interface UserProfileRepository {
    fun fetchUserMeasures(id: Int): n<UserProfile>
    fun saveUserMeasures(userMeasures: UserProfile): b
    fun remove(userId: Int): Int
}
