/*
 * Gives code holding a plain Fragment the view model of a text tutorial fragment, and throws
 * TypeCastException naming both classes for any other fragment.
 */
package com.torrodex.coach.articles.texttutorialaccess

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.texttutorial.TextTutorialFragment
import com.torrodex.coach.articles.texttutorial.TextTutorialViewModel

object ScreenLookup {

    fun findScreen(fragment: Fragment): TextTutorialViewModel {
        if (fragment is TextTutorialFragment) {
            return fragment.viewModel
        }

        throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${TextTutorialFragment::class.java}")
    }
}
