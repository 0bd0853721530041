/*
 * Declares the reactive operations for reading and changing user programs. Lookups and creation
 * return a Single that emits UserProgram data, while reschedule, update and delete return a
 * Completable that signals only completion or an error.
 */
package com.torrodex.coach.articles.repository

import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.UserProgramFilter
import com.torrodex.coach.articles.programplan.ProgramPlan
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.programs2.UserProgram

interface ProgramRepository {

    // region: training plan

    fun getUserProgram(userProgramId: String): Single<UserProgram>

    fun getAllUserPrograms(): Single<List<UserProgram>>

    /**
     * Called with no arguments, the limit is ListingLimit.PagesLimit(1) and the filter is null.
     */
    fun getUserPrograms(
        limit: ListingLimit = ListingLimit.PagesLimit(1),
        filter: UserProgramFilter? = null
    ): Single<List<UserProgram>>

    fun rescheduleUserProgram(
        userProgramId: String,
        plan: ProgramPlan
    ): Completable

    fun updateUserProgram(
        userProgramId: String,
        plan: ProgramPlan
    ): Completable

    fun deleteUserProgram(userProgramId: String): Completable

    fun createUserProgram(plan: ProgramPlan): Single<UserProgram>


    // endregion

}
