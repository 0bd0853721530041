package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.activitysync.ActivityData
import com.torrodex.coach.articles.sumup.SumUpFragment

/**
 * Sum-up page of a recorded activity
 * @see SumUpFragment
 */
class ActivityDataPage(activityData: ActivityData) : FragmentPage({ SumUpFragment.newInstance(activityData) })
