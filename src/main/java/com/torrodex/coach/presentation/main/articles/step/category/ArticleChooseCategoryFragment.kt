/*
 * Shows the category step of article selection for one sport brand. The brand is stored in the
 * fragment arguments by newInstance, and both the scope modules and the nested scope read it back
 * from there. The presenter is then resolved from that brand-specific scope.
 */
package com.torrodex.coach.presentation.main.articles.step.category

import android.os.Bundle
import android.view.View
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.ArticlesModule
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseFragment
import com.torrodex.coach.presentation.main.articles.step.ArticleChoosePresenter
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseView
import com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import toothpick.config.Module

class ArticleChooseCategoryFragment : ArticleChooseFragment(), ArticleChooseView, BackListener {

    companion object {
        // Stored in the arguments bundle as the enum ordinal
        private var Bundle.brand: DCBrand by DCKTX.bundledEnum<DCBrand>("articles brand")

        /**
         * Create the fragment through this factory rather than the constructor, because the
         * getters below call requireArguments, which throws if no arguments were set.
         */
        fun newInstance(brand: DCBrand) = ArticleChooseCategoryFragment().withArgs {
            this.brand = brand
        }
    }

    /**
     * Built again on every read; it passes this fragment's ArticleChooseViewModel and the stored
     * brand into ArticlesModule.
     */
    override val scopeModules: List<Module> get() =
            listOf(ArticlesModule(viewModelOf(ArticleChooseViewModel::class.java), requireArguments().brand))

    /**
     * Nested under the parent fragment's scope, so its bindings are reachable from this screen.
     * The name includes the brand, so each sport's categories get their own scope and presenter.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("articles categories screen scope", requireArguments().brand))

    /**
     * Resolved from the brand-specific nested scope, so the presenter sees that scope's bindings.
     */
    override fun initPresenter(): ArticleChoosePresenter = scope.getInstance(ArticleChooseCategoryPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the second-step header as the title once the base class setup in super has run.
        binding.articleChoiceStepTitle.text = getString(R.string.Articles_Chooser_Step_second_header)
    }
}
