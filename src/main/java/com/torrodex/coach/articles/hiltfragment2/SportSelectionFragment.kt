/*
 * Fragment that lists the goals of one sport type and forwards taps to its injected presenter. The
 * sport type travels in the fragment arguments and is read lazily. createPresenter returns the
 * injected presenter, and the fragment's view model is exposed as the presenter holder. The view
 * binding exists only between onCreateView and onViewDestroyedCleanup. setLoading and showGoals
 * update the progress view and the goal adapter.
 */
package com.torrodex.coach.articles.hiltfragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.bindings.CatalogStep2Binding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.torrodex.coach.articles.session3.ArticleItem
import com.geonaute.geonaute.R
import javax.inject.Inject

class SportSelectionFragment :
        HiltBaseFragment<SportSelectionView, SimpleSessionPresenter>(),
        SportSelectionView {

    companion object Args {
        // The brand is stored in the arguments as its enum ordinal
        private var Bundle.brand: SportType by BundleProperties.bundledProperty<SportType>(
                { putInt("brand key", it.ordinal) },
                { SportType.values()[getInt("brand key", -1).takeIf { it > -1 } ?: throw RuntimeException("Enum ordinal failure")] }
        )

        /**
         * Build the fragment through this method so the brand argument is set before brand is
         * first read.
         */
        fun newInstance(brand: SportType): SportSelectionFragment =
                SportSelectionFragment().withArgs { this.brand = brand }
    }

    @Inject
    lateinit var simpleSessionGoalsCatalogPresenter: SimpleSessionPresenter
    /**
     * Reading brand before arguments are attached makes requireArguments throw.
     */
    val brand: SportType by lazy(LazyThreadSafetyMode.NONE) { requireArguments().brand }

    private var _binding: CatalogStep2Binding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onViewDestroyedCleanup.
     */
    private val binding get() = _binding!!
    val viewModel by viewModels<SportSelectionViewModel>()

    /**
     * The adapter is built on first use, and its callback reads presenter only when a row is
     * tapped.
     */
    private val goalsAdapter by lazy {
        GoalAdapter {
            presenter.onGoalClicked(it)
        }
    }

    override fun createPresenter(): SimpleSessionPresenter {
        return simpleSessionGoalsCatalogPresenter
    }

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = CatalogStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.goalsList) {
            layoutManager = LinearLayoutManager(context)
            // Row spacing comes from the ggl_margin dimension, truncated from a float pixel value
            // to Int.
            addItemDecoration(SpacingDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
            adapter = goalsAdapter
        }
    }

    override fun getPresenterHolder(): SportSelectionViewModel = viewModel

    override fun setLoading(isLoading: Boolean) {
        binding.progress.setVisibleOrGone(isLoading)
    }

    override fun showGoals(goals: List<ArticleItem>) {
        goalsAdapter.setItems(goals)
    }
}
