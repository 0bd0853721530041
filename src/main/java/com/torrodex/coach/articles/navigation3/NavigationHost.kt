/*
 * Declares a tagged host that a NavigationHub can be attached to and detached from.
 */
package com.torrodex.coach.articles.navigation3

interface NavigationHost {
    fun getTag() : String
    fun attachHub(hub: NavigationHub)
    fun detachHub(hub: NavigationHub)
}
