package com.torrodex.coach.articles.historyaccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment
import com.torrodex.coach.presentation.main.report.followup.history.HistoryViewModel
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.report.history.HistoryFilter

/**
 * Both getters accept only HistoryFragment. Anything else throws TypeCastException, with the actual and expected
 * class named in the message.
 */
object HistoryFragmentAccessor {

    /**
     * @throws TypeCastException if fragment is of wrong type
     */
    fun requireHistoryFilter(fragment: Fragment): HistoryFilter {
        if (fragment is HistoryFragment) {
            return fragment.historyFilter
        } else {
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${HistoryFragment::class.java}"
            )
        }
    }

    /**
     * @throws TypeCastException if fragment is of wrong type
     */
    fun requireFilterSelection(fragment: Fragment): HistoryViewModel {
        // This returns the fragment's HistoryViewModel, not a selection value.
        if (fragment is HistoryFragment) {
            return fragment.viewModel
        } else {
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${HistoryFragment::class.java}"
            )
        }
    }

}
