/*
 * Declares the program operations CoachingProgramInteractor implements: loading a program,
 * checking room for another plan, and reading the cached program.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.optional.OptionalWrapper
import com.torrodex.coach.coaching.output.coaching.program.Program
import io.reactivex.Single

interface CoachingProgramSource {
    fun getProgram(programId: String): Single<Program>
    fun canPlanMore(): Single<Boolean>
    fun getProgramWrapper(programId: String): Single<OptionalWrapper<Program>>
}
