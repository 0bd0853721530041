/*
 * Groups fragment-backed navigation screens. Each nested class hands a lambda to FragmentScreen,
 * which runs that lambda on every a call and ignores the FragmentFactory passed in. Each lambda
 * captures its constructor argument, so every call builds the fragment again from the same id or
 * review data.
 */
package com.torrodex.coach.articles.dialogs2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.torrodex.coach.articles.activityreview.SessionPictureReviewFragment
import com.torrodex.coach.articles.summary.ActivitySummaryFragment
import com.torrodex.coach.articles.heartrate5.HeartRateSumUpFragment
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import com.torrodex.coach.presentation.main.report.module.map.ReportMapFragment
import com.github.terrakok.cicerone.Screen
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityReviewData

object FragmentScreens {

  open class FragmentScreen(private val provider: () -> Fragment) : Screen {

    override fun a(factory: FragmentFactory): Fragment = provider.invoke()

    /**
     * Returns false for every fragment screen, whereas DialogScreen keeps the Screen default.
     */
    override fun d(): Boolean = false
  }

  class ActivityScreen(activityId: String) :
    FragmentScreen({ HeartRateSumUpFragment.newInstance(activityId) })

  class ActivityDetailScreen(activityId: String) :
    FragmentScreen({ SumUpFragment.newInstance(activityId) })

  class ActivitySummaryScreen(activityId: String) :
    FragmentScreen({ ReportMapFragment.newInstance(activityId) })

  class ReviewScreen(activityReviewData: ActivityReviewData) :
    FragmentScreen({ SessionPictureReviewFragment.newInstance(activityReviewData) })

  class ActivityEditScreen(activityId: String) :
    FragmentScreen({ ActivitySummaryFragment.newInstance(activityId) })
}
