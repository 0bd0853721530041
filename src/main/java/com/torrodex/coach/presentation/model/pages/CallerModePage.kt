package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.manualsession.ManualSessionCaller
import com.torrodex.coach.articles.manualsession4.ManualSessionConfig
import com.torrodex.coach.articles.manualsession.ManualSessionMode
import com.torrodex.coach.articles.hilt6.ManualSessionFragment

/**
 * Manual session page. A fragment
 * @see ManualSessionFragment
 */
class CallerModePage(activityId: String, mode: ManualSessionMode, caller: ManualSessionCaller) :
    FragmentPage({ ManualSessionFragment.newInstance(ManualSessionConfig(activityId, mode, caller)) })
