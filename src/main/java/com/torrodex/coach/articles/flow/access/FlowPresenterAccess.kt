package com.torrodex.coach.articles.flow.access

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.blindprogress.BlindProgressFragment
import com.torrodex.coach.articles.blindprogress.BlindProgressPresenter
import kotlin.TypeCastException

/**
 * Narrows a plain Fragment to the presenter; any fragment other than BlindProgressFragment fails
 * with TypeCastException.
 */
object FlowPresenterAccess {

    fun presenterOf(fragment: Fragment): BlindProgressPresenter {
        if (fragment is BlindProgressFragment) return fragment.viewModel
        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${BlindProgressFragment::class.java}")
    }
}
