/*
 * Turns a user id into an agreement request: the fixed agreement fields plus the id are packed
 * into a StdAgreementPost and sent through the manager's api, giving back a single-value source of
 * the stored agreement.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreement
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementPost
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementState
import org.joda.time.DateTime

internal class CreateAgreementFunction(
    private val serviceKey: String,
    private val state: StdAgreementState,
    private val dateAccept: DateTime,
    private val dateRepudiation: DateTime,
    private val version: String,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdAgreement>> {
    /**
     * All fields but userId are set at construction, so one instance can be applied to any user
     * id.
     */
    override fun invoke(userId: String): SingleSource<out StdAgreement> =
        with(manager) {
            StdAgreementPost(
                serviceKey,
                state,
                dateAccept,
                dateRepudiation,
                version,
                userId
            ).let { api.postAgreement(it) }
        }
}
