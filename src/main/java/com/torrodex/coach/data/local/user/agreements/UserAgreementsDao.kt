package com.torrodex.coach.data.local.user.agreements

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * One row of agreements per user id (42 for the signed-in user, -1 for the guest).
 */
interface UserAgreementsDao {

    /**
     * A row with the same user id is replaced.
     */
    fun insert(agreements: DBUserAgreements): Completable

    fun find(userId: Int): Maybe<DBUserAgreements>
}
