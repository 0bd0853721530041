package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.advicedetails.AdviceDetailsFragment
import com.torrodex.coach.articles.analytics4.HomeViewEvent

/**
 * Advice detail page, this is a fragment
 * @see AdviceDetailsFragment
 */
class AdvicePage(adviceUid: String, source: HomeViewEvent? = null) :
    FragmentPage({ AdviceDetailsFragment.newInstance(adviceUid, source) })
