/*
 * Declares storage for user and sport pairs, with a default method that replaces one sport's
 * users.
 */
package com.torrodex.coach.articles.favorites5

interface UserSportRepository {

    fun getUserSports(userId: Int): List<UserSport>

    fun saveAll(list: List<UserSport>)

    fun clearSport(sportId: Int)

    /**
     * The clear runs first so that it does not erase the entries just saved.
     */
    fun saveUsersForSport(sportId: Int, users: List<UserSport>) {
        clearSport(sportId)
        saveAll(users)
    }

}
