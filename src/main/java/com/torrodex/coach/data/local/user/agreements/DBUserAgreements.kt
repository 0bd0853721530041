/*
 * Holds one user's agreement and privacy choices as a flat record keyed by userId, with TABLE
 * naming where such rows are stored.
 */
package com.torrodex.coach.data.local.user.agreements

import org.joda.time.DateTime

/**
 * Only userId is a var, so it can be filled in after construction; as a plain class, equality is
 * by reference.
 */
class DBUserAgreements(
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
    val mcCommercial: Boolean = false,
    val mcSyncAt: DateTime? = null,
    val mcEuid: String? = null
) {

    companion object {
        const val TABLE = "user_agreements"
    }
}
