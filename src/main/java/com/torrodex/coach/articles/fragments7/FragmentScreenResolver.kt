/*
 * Maps a Fragment to its AgreementPresenter. Only an AgreementsFragment qualifies, yielding its
 * agreementsViewModel. Any other fragment throws a TypeCastException that names both classes.
 */
package com.torrodex.coach.articles.fragments7

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.agreement2.AgreementPresenter
import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment
import kotlin.TypeCastException

object FragmentScreenResolver {
    fun resolveScreen(fragment: Fragment): AgreementPresenter = when (fragment) {
        is AgreementsFragment -> fragment.agreementsViewModel
        else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${AgreementsFragment::class.java}")
    }
}
