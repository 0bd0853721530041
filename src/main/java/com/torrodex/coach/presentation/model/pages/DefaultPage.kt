package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.chooser.ArticleChooserFragment

/**
 * Home page, this is a fragment
 * @see ArticleChooserFragment
 */
object DefaultPage : FragmentPage({ ArticleChooserFragment.newInstance() })
