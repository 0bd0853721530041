package com.torrodex.coach.articles.fragment7

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment
import com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsViewModel
import kotlin.TypeCastException

object MetricsAccessor {

    /**
     * Throws TypeCastException for any fragment that is not a MetricsFragment. The message names both classes.
     */
    fun unwrap(fragment: Fragment): MetricsViewModel {
        if (fragment is MetricsFragment) {
            return fragment.viewModel
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${MetricsFragment::class.java}")
        }
    }

}
