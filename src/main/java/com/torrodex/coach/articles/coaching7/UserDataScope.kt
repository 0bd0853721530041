/*
 * Names the two scopes of user data: user storage and the user program endpoint.
 */
package com.torrodex.coach.articles.coaching7

enum class UserDataScope {
    USER_STORAGE,
    USER_PROGRAM_ENDPOINT,
}
