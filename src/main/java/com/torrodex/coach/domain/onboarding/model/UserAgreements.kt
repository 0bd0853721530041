/*
 * Holds a user's consent flags, texts and timestamps as one immutable value.
 */
package com.torrodex.coach.domain.onboarding.model

import org.joda.time.DateTime

/**
 * Only tosAccepted, userAgreement and mcCommercial default to false; every other field defaults to
 * null.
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
    val mcEuid: String? = null
)
