/*
 * Gives code that only holds a plain Fragment the presenter and selected index of a picture share
 * fragment, and fails loudly when handed any other fragment type.
 */
package com.torrodex.coach.articles.pictureshareaccess

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.pictureshare.PictureShareFragment
import com.torrodex.coach.articles.pictureshare.PictureSharePresenter2

object FragmentLookup {

    fun findPresenter(fragment: Fragment): PictureSharePresenter2 {
        if (fragment is PictureShareFragment) {
            return fragment.viewModel
        }

        // The message names both the actual class and the expected class, so a wrong caller is
        // easy to find.
        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${PictureShareFragment::class.java}")
    }


    fun findSelectedIndex(fragment: Fragment): Int {
        if (fragment is PictureShareFragment) {
            return fragment.selectedIndex
        }
        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${PictureShareFragment::class.java}")
    }
}
