package com.torrodex.coach.articles.fragments5

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment
import com.torrodex.coach.articles.fragment10.MapPresenter
import kotlin.TypeCastException

object FragmentPresenters {

    /**
     * Only a LiveMapFragment yields a presenter; any other fragment throws TypeCastException naming both classes.
     */
    fun getPresenter(fragment: Fragment): MapPresenter =
        when (fragment) {
            is LiveMapFragment -> fragment.viewModel
            else -> throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${LiveMapFragment::class.java}")
        }
}
