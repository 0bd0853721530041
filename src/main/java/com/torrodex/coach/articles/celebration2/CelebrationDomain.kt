package com.torrodex.coach.articles.celebration2

/**
 * The provider sets exactly one of distance (km, at least 1) and calories; duration is whole
 * minutes.
 */
data class CelebrationDomain(
    val userName: String,
    val isGuest: Boolean,
    // integer with duration in minutes
    val duration: Int,
    // both distance and calories can't be null at the same time
    // note: 1 km = 1000m
    val calories: Int?,
    val distance: Float?,
    // null assigned to indicate error with computing this value
    val activitiesNumber: Int?,
    val congratulatoryImageEnum: CongratulatoryImage,
    val congratulatoryMessageEnum: CongratulatoryMessage,
    val motivationalMessageEnum: MotivationalMessage
)
