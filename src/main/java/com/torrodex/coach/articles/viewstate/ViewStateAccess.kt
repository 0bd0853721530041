package com.torrodex.coach.articles.viewstate

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.repetition.PersonalizedRepetitionFragment
import com.torrodex.coach.articles.repetition.RepetitionViewModel

object ViewStateAccess {

	/**
	 * Retrieve a reference to the existent [RepetitionViewModel] associated to the given [PersonalizedRepetitionFragment]
	 *
	 * @throws TypeCastException if the given fragment is not a [PersonalizedRepetitionFragment].
	 */
fun getViewState(fragment: Fragment): RepetitionViewModel {
	// Throws TypeCastException naming the actual class instead of a ClassCastException. The check also
	// smart-casts fragment for the return.
	if(fragment !is PersonalizedRepetitionFragment)
		throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${PersonalizedRepetitionFragment::class.java}")

	return fragment.viewModel
}
}
