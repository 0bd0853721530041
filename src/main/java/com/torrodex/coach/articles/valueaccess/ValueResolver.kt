package com.torrodex.coach.articles.valueaccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment
import com.torrodex.coach.articles.advicelist.AdvicePresenter
import kotlin.TypeCastException

object ValueResolver {
    /**
     * Both lookups here accept only an AdviceListFragment; any other fragment throws TypeCastException naming its
     * actual class, so neither returns null.
     */
    fun valueOf(fragment: Fragment): AdvicePresenter {

        if (fragment !is AdviceListFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${AdviceListFragment::class.java}")

        return fragment.viewModel
    }

    fun labelOf(fragment: Fragment): String {

        if (fragment !is AdviceListFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${AdviceListFragment::class.java}")

        return fragment.themeId
    }
}
