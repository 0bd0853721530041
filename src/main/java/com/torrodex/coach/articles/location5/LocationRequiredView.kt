/*
 * Contract for a screen that can prompt the user that location is required.
 */
package com.torrodex.coach.articles.location5

interface LocationRequiredView {
    fun showLocationRequired()
}
