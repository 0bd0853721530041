/*
 * Contract the program view relies on to load a program, refresh it, build its item lists, gate
 * opinions, handle session taps and pick its button label, so one screen can run over a local or a
 * remote program.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate

import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem

import io.reactivex.Single

interface ProgramViewDelegate {

    fun retrieveProgram(programId: String): Single<Program>

    fun checkRefreshRequired(): Boolean

    fun convertProgram(program: Program, questionsAvailable: Boolean): Single<Pair<List<ProgramViewItem>, List<ProgramViewItem>>>

    fun handleSessionClick(sessionItems: List<ProgramViewItem>, sessionItem: ProgramSessionItem)

    fun opinionsDenied(programId: String): Single<Boolean>

    val buttonText: Int
}
