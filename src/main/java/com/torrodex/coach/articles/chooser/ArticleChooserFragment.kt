/*
 * Hosts the first article-chooser step, takes its title from a string resource, and passes the
 * injected presenter to its base class.
 */
package com.torrodex.coach.articles.chooser

import com.torrodex.coach.presentation.main.articles.step.sport.ArticleChooseSportPresenter

import com.torrodex.coach.articles.sportchoice2.SportChoicePresenter
import com.geonaute.geonaute.R

class ArticleChooserFragment : InjectableFragment() {

    override val sectionTitle: String
        get() = getString(R.string.Articles_Chooser_Step_first_header)

	/**
	 * This must be assigned before createPresenter runs, or reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var articleChooseSportPresenter: ArticleChooseSportPresenter

	override fun createPresenter(): SportChoicePresenter {
		return articleChooseSportPresenter
	}

	companion object {

		fun newInstance(): ArticleChooserFragment {
			return ArticleChooserFragment()
		}
	}
}
