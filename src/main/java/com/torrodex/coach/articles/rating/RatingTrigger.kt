/*
 * Kinds of rating trigger: app openings, activity count, or both.
 */
package com.torrodex.coach.articles.rating

enum class RatingTrigger {
    APP_OPENING,
    NUMBER_OF_ACTIVITIES,
    BOTH
}
