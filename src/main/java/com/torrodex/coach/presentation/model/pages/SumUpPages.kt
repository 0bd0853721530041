/*
 * Describes the sum up modules as screen entries that also build their own fragment. Each subclass
 * keeps its input in arguments, passes that value and a key to ScreenFragment, and turns it into a
 * fragment with the matching factory when getFragment receives a scope id. Four modules take the
 * activity id string; Review takes the whole ActivityData.
 */
package com.torrodex.coach.presentation.model.pages

import androidx.fragment.app.Fragment
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphFragment
import com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment
import com.torrodex.coach.presentation.main.report.module.review.ReviewFragment
import com.torrodex.coach.presentation.main.report.module.stats.StatsFragment
import com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment

/**
 * The modules stacked in a sum up screen. Each builds its fragment under the sum up's scope
 * number, so the module opens its scope below the sum up's.
 */
object SumUpPages {

    override fun toString(): String = "SumUpPages"

    /**
     * arguments is redeclared as a val so subclasses can read it typed as T inside getFragment.
     */
    abstract class SumUpScreenFragment<T>(key: String, val arguments: T) : DCNavigation.ScreenFragment(key, arguments) {
        /**
         * The scope id is supplied at call time rather than at construction, so the same entry can
         * be built under whatever scope is current.
         */
        abstract fun getFragment(scopeId: Long): Fragment
    }

    class Summary(activityId: String) : SumUpScreenFragment<String>("summary fragment", activityId) {
        override fun getFragment(scopeId: Long): Fragment = SummaryFragment.newInstance(arguments, scopeId)
    }

    class Stats(activityId: String) : SumUpScreenFragment<String>("stats fragment", activityId) {
        override fun getFragment(scopeId: Long): Fragment = StatsFragment.newInstance(arguments, scopeId)
    }

    /**
     * Uses the newWindowInstance factory, not newInstance as the other modules do.
     */
    class Map(activityId: String) : SumUpScreenFragment<String>("report map fragment", activityId) {
        override fun getFragment(scopeId: Long): Fragment = ReportMapFragment.newWindowInstance(arguments, scopeId)
    }

    class HeartRateGraph(activityId: String) : SumUpScreenFragment<String>("heart rate graph fragment", activityId) {
        override fun getFragment(scopeId: Long): Fragment = HeartRateGraphFragment.newInstance(arguments, scopeId)
    }

    class Review(activityData: ActivityData) : SumUpScreenFragment<ActivityData>("review fragment", activityData) {
        override fun getFragment(scopeId: Long): Fragment = ReviewFragment.newInstance(arguments, scopeId)
    }
}
