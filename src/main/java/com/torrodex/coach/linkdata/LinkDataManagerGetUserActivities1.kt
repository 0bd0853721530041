/*
 * Builds the text getUserActivities(date, ids), with the sport ids written as their elements, for
 * example [1, 4].
 */
package com.torrodex.coach.linkdata

private class LinkDataManagerGetUserActivities1(
    private val date: String,
    private val sportIds: IntArray
) : () -> String {
    override fun invoke(): String {
        return "getUserActivities($date, ${sportIds.contentToString()})"
    }
}
