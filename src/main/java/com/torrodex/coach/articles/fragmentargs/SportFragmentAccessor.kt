/*
 * Gives callers holding a plain Fragment access to a FullscreenVideoFragment's url2 and viewModel.
 * Each getter throws TypeCastException naming the fragment's actual class when the fragment is of
 * any other type.
 */
package com.torrodex.coach.articles.fragmentargs

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment
import com.torrodex.coach.presentation.landscape.video.FullscreenVideoViewModel

object SportFragmentAccessor {

    fun sportTitle(fragment: Fragment): String =
        if (fragment !is FullscreenVideoFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${FullscreenVideoFragment::class.java}")
        else fragment.url2

    fun sportData(fragment: Fragment): FullscreenVideoViewModel =
        if (fragment !is FullscreenVideoFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${FullscreenVideoFragment::class.java}")
        else fragment.viewModel
}
