package com.torrodex.coach.articles.fragments6

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment
import com.torrodex.coach.articles.reportmap.RouteMapPresenter
import com.torrodex.coach.articles.reportmap.SumUpStatsStateProviderDelegate

/**
 * Typed accessors for a fragment expected to be a ReportMapFragment. Each getter throws TypeCastException instead
 * of returning null when given any other fragment.
 */
object FragmentCasts {

    fun getDetails(fragment: Fragment): RouteMapPresenter {
        return if (fragment is ReportMapFragment) {
            (fragment).routeMapPresenter
        } else {
            // The message names both the received class and the expected one, so a wrong host
            // shows up directly in the thrown TypeCastException.
            throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + ReportMapFragment::class.java)
        }
    }

    fun getFormState(fragment: Fragment): SumUpStatsStateProviderDelegate {
        return if (fragment is ReportMapFragment) {
            (fragment).sourceArgs
        } else {
            throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + ReportMapFragment::class.java)
        }
    }

    fun getTitle(fragment: Fragment): String {
        return if (fragment is ReportMapFragment) {
            (fragment).activityId
        } else {
            throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + ReportMapFragment::class.java)
        }
    }

    fun getFlag(fragment: Fragment): Boolean {
        return if (fragment is ReportMapFragment) {
            (fragment).flag
        } else {
            throw TypeCastException("Your fragment(" + fragment::class.java + ") is not " + ReportMapFragment::class.java)
        }
    }
}
