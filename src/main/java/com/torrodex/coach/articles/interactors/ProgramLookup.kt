/*
 * Declares two lookups by program id, each answered as a Single: a ProgramPreview of its details
 * and a ProgramSettingsWrapper for its schedule.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.program.ProgramSettingsWrapper
import io.reactivex.Single

interface ProgramLookup {

    fun getProgramDetails(programId: String): Single<ProgramPreview>

    fun getProgramSchedule(programId: String): Single<ProgramSettingsWrapper>
}
