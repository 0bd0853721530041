package com.torrodex.coach.articles.kv

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment
import com.torrodex.coach.articles.simplesession.SimpleSessionPresenter2

object FragmentDataResolver {
    /**
     * @param fragment must be a SimpleSessionFragment
     * @return returns the session id of the SimpleSessionFragment
     */
    fun getTitle(fragment: Fragment): String {
        // Any other Fragment type throws TypeCastException instead of returning a default, so callers must check
        // the type first.
        if (fragment !is SimpleSessionFragment)
            throw TypeCastException("Your fragment(${fragment::class.java}) is not ${SimpleSessionFragment::class.java}")
        return fragment.simpleSessionId
    }
    /**
     * Uses the same type check as getTitle and returns the fragment's fragmentViewModel.
     */
    fun getPayload(fragment: Fragment) :SimpleSessionPresenter2 {
        if (fragment !is SimpleSessionFragment)
            throw TypeCastException("Your fragment(${fragment::class.java}) is not ${SimpleSessionFragment::class.java}")
        return fragment.fragmentViewModel
    }
}
