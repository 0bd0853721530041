/*
 * Contract for whatever shows the location-disabled state, which LocationChecker calls.
 */
package com.torrodex.coach.articles.location5

interface LocationViewModel{
    fun showLocationDisabled()
}
