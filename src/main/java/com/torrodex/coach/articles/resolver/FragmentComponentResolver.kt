package com.torrodex.coach.articles.resolver

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.autopause.AutopauseFragment
import com.torrodex.coach.presentation.settings.session.autopause.AutopauseViewModel
import kotlin.TypeCastException

object FragmentComponentResolver {

    /**
     * Only AutopauseFragment is accepted; any other fragment throws TypeCastException naming both classes. The
     * result may still be null.
     */
    fun componentOf(fragment: Fragment): AutopauseViewModel? {
        if (fragment !is AutopauseFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${AutopauseFragment::class.java}")
        }

        return fragment.viewModel
    }
}
