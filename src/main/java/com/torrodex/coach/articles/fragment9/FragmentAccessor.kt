/*
 * Gives code outside ProgramCatalogFragment a way to reach that fragment's view model. Passing any
 * other fragment throws a TypeCastException that names both the actual class and the expected
 * class.
 */
package com.torrodex.coach.articles.fragment9

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment
import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogViewModel
import kotlin.TypeCastException

object FragmentAccessor {
    fun getFragmentModel(fragment: Fragment): ProgramCatalogViewModel =
        if (fragment is ProgramCatalogFragment) {
            fragment.viewModel
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramCatalogFragment::class.java}")
        }
}
