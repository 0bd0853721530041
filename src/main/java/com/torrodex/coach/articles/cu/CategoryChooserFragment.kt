/*
 * Creates the category chooser for one brand. newInstance stores the brand's ordinal in the bundle
 * that withArgs receives, and brand reads it back on first use. The presenter comes from the
 * lateinit field, which must be set first, and createPresenter hands it to the base chooser.
 */
package com.torrodex.coach.articles.cu

import android.os.Bundle
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.articles.sportchoice2.SportChoicePresenter
import com.geonaute.geonaute.R

class CategoryChooserFragment : BaseChooserFragment() {

    companion object {

        // Stored by ordinal; a missing argument fails instead of falling back to a default brand.
        private var Bundle.brand: DCBrand by BundleProperties.bundledProperty(
                { putInt("articles brand", it.ordinal) },
                {
                    // getInt falls back to -1 when the key is absent, and takeIf turns that into
                    // null so the elvis throws. A stored ordinal of 2 gives the third DCBrand
                    // constant.
                    val ordinal = getInt("articles brand", -1).takeIf { it > -1 }
                            ?: throw RuntimeException("Enum ordinal failure")
                    enumValues<DCBrand>()[ordinal]
                }
        )

        fun newInstance(brand: DCBrand) = CategoryChooserFragment().withArgs { this.brand = brand }
    }

    /**
     * If createPresenter runs before this is assigned, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articleChooseCategoryPresenter: CategoryChooserPresenter

    /**
     * Read once on first access. requireArguments throws if the fragment was created without
     * arguments.
     */
    val brand: DCBrand by lazy(LazyThreadSafetyMode.NONE) { requireArguments().brand }

    override fun getSecondStepHeader(): String = getString(R.string.Articles_Chooser_Step_second_header)
    override fun createPresenter(): SportChoicePresenter = articleChooseCategoryPresenter
}
