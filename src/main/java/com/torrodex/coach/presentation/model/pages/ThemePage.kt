package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.advicelist.AdviceListFragment

/**
 * Advice list page, this is a fragment
 * @see AdviceListFragment
 */
class ThemePage(themeId: String) : FragmentPage({ AdviceListFragment.newInstance(themeId) })
