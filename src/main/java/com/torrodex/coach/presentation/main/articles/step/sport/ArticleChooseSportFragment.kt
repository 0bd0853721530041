/*
 * Hosts the first article-selection step, where the user picks a sport. It builds a nested
 * dependency scope with an ArticlesModule bound to this fragment's ArticleChooseViewModel and
 * takes an ArticleChooseSportPresenter from that scope. It reuses the shared article-chooser
 * layout and changes only the step header.
 */
package com.torrodex.coach.presentation.main.articles.step.sport

import android.os.Bundle
import android.view.View

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.di.module.ArticlesModule
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseFragment
import com.torrodex.coach.presentation.main.articles.step.ArticleChoosePresenter
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseView
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel
import com.torrodex.coach.presentation.manager.navigation.BackListener

import toothpick.Scope
import toothpick.config.Module

class ArticleChooseSportFragment
    : ArticleChooseFragment(), ArticleChooseView, BackListener {

    // This getter opens the nested scope by name on every access, instead of keeping it in a
    // field.
    override val scope: Scope get() = fragmentParentScopeDelegate
            .openNestedScope("articles screen scope")

    // Wraps this fragment's ArticleChooseViewModel in the module, so the presenter and the view
    // share the same view model.
    override val scopeModules: List<Module>
            get() = listOf(ArticlesModule(viewModelOf(
            ArticleChooseViewModel::class.java)))

    // Returns the sport presenter through the base presenter type, so the base fragment can drive
    // either step in the same way.
    override fun initPresenter(): ArticleChoosePresenter = scope
            .getInstance(ArticleChooseSportPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Replaces the shared header with the first-step text, since the layout is common to
            // both steps.
            articleChoiceStepTitle.text = getString(R.string.Articles_Chooser_Step_first_header)
        }
    }

    companion object {
        fun newInstance() = ArticleChooseSportFragment()
    }
}
