/*
 * Plain holder for a user's agreement and privacy choices, with acceptance dates and related text.
 */
package com.torrodex.coach.articles.onboarding6

import org.joda.time.DateTime

/**
 * Nullable Booleans keep "never set" (null) apart from an explicit false; the other Booleans
 * default to false.
 */
data class UserAgreements(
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
    val mcCommercial: Boolean = false,
    val mcSyncAt: DateTime? = null,
    val mcEuid: String? = null,
)
