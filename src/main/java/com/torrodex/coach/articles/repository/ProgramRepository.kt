package com.torrodex.coach.articles.repository

import com.torrodex.coach.articles.pn.ListingLimit
import com.torrodex.coach.articles.pn.UserProgramFilter
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.programs2.UserProgram

interface ProgramRepository {

    // region: training plan

    fun getUserProgram(userProgramId: String): b0<UserProgram>

    fun getAllUserPrograms(): b0<List<UserProgram>>

    /**
     * By default this fetches only the first page with no filter. Use getAllUserPrograms for the
     * full list.
     */
    fun getUserPrograms(
        limit: ListingLimit = ListingLimit.PagesLimit(1),
        filter: UserProgramFilter? = null
    ): b0<List<UserProgram>>

    fun rescheduleUserProgram(
        userProgramId: String,
        plan: ProgramPlan
    ): b

    fun updateUserProgram(
        userProgramId: String,
        plan: ProgramPlan
    ): b

    fun deleteUserProgram(userProgramId: String): b

    fun createUserProgram(plan: ProgramPlan): b0<UserProgram>


    // endregion

}
