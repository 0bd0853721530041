package com.torrodex.coach.articles.presenters

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.programlist.ActiveProgramsViewModel
import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramHomeMode
import com.torrodex.coach.articles.programlist.ProgramsHomeFragment

object PresenterAccess{

	/**
	 * @return [ProgramHomeMode] of the given [ProgramsHomeFragment].
	 *
	 * @throws TypeCastException when the [fragment] param passed is not a [ProgramsHomeFragment].
	 */
	fun getPresenter(fragment: Fragment): ProgramHomeMode {
		// After this check, fragment is smart-cast, so programHomeMode is read without an explicit
		// cast. Any other fragment type fails with TypeCastException.
		if(fragment !is ProgramsHomeFragment)
			throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramsHomeFragment::class.java}")

		return fragment.programHomeMode
	}

	/**
	 * Returns [ActiveProgramsViewModel] from [fragment].
	 *
	 * Check [getPresenter].
	 */
	fun getViewModel(fragment: Fragment): ActiveProgramsViewModel {
		// Same check as getPresenter, so both accessors fail the same way for other fragment
		// types.
		if(fragment !is ProgramsHomeFragment)
			throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramsHomeFragment::class.java}")

		return fragment.viewModel
	}
}
