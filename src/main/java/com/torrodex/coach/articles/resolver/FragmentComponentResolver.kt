package com.torrodex.coach.articles.resolver

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.autopause.AutopauseFragment
import com.torrodex.coach.articles.autopause.AutopauseViewModel
import com.torrodex.coach.articles.core2.a0

object FragmentComponentResolver {

    /**
     * Only AutopauseFragment is accepted; any other fragment throws a0 naming both classes. The
     * result may still be null.
     */
    fun componentOf(fragment: Fragment): AutopauseViewModel? {
        if (fragment !is AutopauseFragment) {
            throw a0("Your fragment(${fragment.javaClass}) is not ${AutopauseFragment::class.java}")
        }

        return fragment.viewModel
    }
}
