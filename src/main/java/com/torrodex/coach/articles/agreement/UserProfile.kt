/*
 * Holds one user's profile: terms and user-agreement acceptance with their dates, privacy flags,
 * photo and sync fields; every property has a default, so UserProfile() is valid, and only userId
 * is mutable.
 */
package com.torrodex.coach.articles.agreement

import org.joda.time.DateTime

class UserProfile(
        var userId: Int = 0,
        val tosAccepted: Boolean = false,
        val tosDate: DateTime? = null,
        val userAgreement: Boolean = false,
        val userAgreementText: String? = null,
        val userAgreementDate: DateTime? = null,
        val accessToRoute: Boolean? = null,
        val friendsPrivacy: Boolean? = null,
        val photo: String? = null,
        val communityPrivacy: Boolean? = null,
        val notificationCheckedAt: DateTime? = null,
        val mcCommercial:Boolean = false,
        val mcSyncAt: DateTime? = null,
        val mcEuid: String? = null
        ) {
    /**
     * The empty companion gives extension functions a UserProfile.Companion receiver.
     */
    companion object
}
