package com.torrodex.coach.articles.args

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.programsession.LocalProgramSessionPresenter
import com.torrodex.coach.articles.programsession.ProgramSessionFragment
import com.torrodex.coach.articles.programsession.SessionArticlesPresenter
import com.torrodex.coach.articles.programsession.SessionArticlesPresenter2
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle

/**
 * Every lookup here requires a ProgramSessionFragment and throws TypeCastException naming the actual class
 * otherwise.
 */
object ProgramSessionAccessor {

    fun getSessionIdsBundle(fragment: Fragment): ProgramSessionIdsBundle =
        (fragment as? ProgramSessionFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${ProgramSessionFragment::class.java}"))
            .getProgramSessionIdsBundle2()

    /**
     * Returns the local presenter when the fragment reports the session as locally stored, and the
     * remote one otherwise. Throws TypeCastException for any other fragment class.
     */
    fun selectSessionPresenter(
        fragment: Fragment,
        localProgramSessionPresenter: LocalProgramSessionPresenter,
        remoteProgramSessionPresenter: SessionArticlesPresenter2
    ): SessionArticlesPresenter =
        fragment.takeIf { it is ProgramSessionFragment }
            ?.let { (it as ProgramSessionFragment).isLocallyStored2() }
            ?.let { if (it) localProgramSessionPresenter else remoteProgramSessionPresenter }
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${ProgramSessionFragment::class.java}")

    fun getProgramSessionPresenter(fragment: Fragment) =
        (fragment as? ProgramSessionFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${ProgramSessionFragment::class.java}"))
            .getViewModel()
}
