/*
 * Pairs one user id with one sport id and carries no other data.
 */
package com.torrodex.coach.articles.favorites5

class UserSport
constructor(val userId: Int, val sportId: Int) {
    companion object
}
