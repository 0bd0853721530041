/*
 * Gives callers that hold only a Fragment reference access to a BrowserFragment's viewModel and
 * loadState.
 */
package com.torrodex.coach.articles.fragments8

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.webpage.BrowserFragment
import com.torrodex.coach.articles.webpage.BrowserViewModel
import com.torrodex.coach.presentation.common.web.WebPage
import kotlin.TypeCastException

/**
 * Both accessors accept any Fragment, but only a BrowserFragment works. Any other fragment throws
 * TypeCastException naming its class.
 */
object FragmentAccessor {

    /**
     * The is check smart-casts fragment, so viewModel is read without an explicit cast.
     */
    fun getComponent(fragment: Fragment): BrowserViewModel {
        if (fragment is BrowserFragment) {
            return fragment.viewModel
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${BrowserFragment::class.java}")
        }
    }

    /**
     * Same check as getComponent, returning the fragment's loadState as a WebPage.
     */
    fun getConfig(fragment: Fragment): WebPage {
        if (fragment is BrowserFragment) {
            return fragment.loadState
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${BrowserFragment::class.java}")
        }
    }
}
