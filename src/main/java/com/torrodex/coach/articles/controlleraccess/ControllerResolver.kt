package com.torrodex.coach.articles.controlleraccess

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.hilt5.HomeViewLogFragment
import com.torrodex.coach.articles.hilt5.HomeViewLogViewModel
import kotlin.TypeCastException

object ControllerResolver {

        /**
         * Returns the view model of a HomeViewLogFragment; any other fragment type throws TypeCastException
         * instead of returning null.
         */
        fun controllerOf(fragment: Fragment): HomeViewLogViewModel {

            if (fragment !is HomeViewLogFragment)
                throw TypeCastException ("Your fragment(${fragment.javaClass}) is not ${HomeViewLogFragment::class.java}")

            return fragment.homeViewLogViewModel
        }

}
