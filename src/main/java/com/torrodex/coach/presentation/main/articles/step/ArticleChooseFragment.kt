/*
 * Base fragment for a two-step article category picker. It inflates the screen, attaches a shared
 * category adapter to a RecyclerView, and passes item clicks, scroll paging and taps on the
 * error/empty labels to the presenter. The presenter drives the screen back through the view
 * callbacks: showSports and showThemes fill the adapter, showSteps moves the step indicator,
 * applyState switches between the list and the progress, error and empty frames, and
 * setupInfiniteScroll turns paging on or off. Both bindings exist only from onCreateView until
 * releaseBinding, so these callbacks throw if they are called outside that window.
 */
package com.torrodex.coach.presentation.main.articles.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.listener.InfiniteScrollListener
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentArticleChoiceBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.main.articles.step.adapter.ArticleCategoryAdapter
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

abstract class ArticleChooseFragment : BaseFragment<ArticleChooseView, ArticleChoosePresenter>(),
    ArticleChooseView, BackListener {

    @Inject
    lateinit var viewModel: ArticleChooseViewModel

    /**
     * Built on first access, which happens in onViewCreated, so requireContext has a context to
     * return. The adapter then lives as long as the fragment, not its view, and item clicks call
     * presenter.openNext.
     */
    private val adapter by lazy {
        ArticleCategoryAdapter(
            requireContext(),
            scope.getInstance(SchedulersWrapper::class.java),
            presenter::openNext
        )
    }

    private val bottomBarDelegate = BottomBarDelegate()

    private var _binding: FragmentArticleChoiceBinding? = null
    /**
     * Throws before onCreateView and after releaseBinding.
     */
    protected val binding get() = _binding!!
    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null
    private val errorEmptyProgressBinding get() = _errorEmptyProgressBinding!!
    private lateinit var adapterLayoutManager: LinearLayoutManager
    private lateinit var adapterInfiniteScrollListener: InfiniteScrollListener
    /**
     * A getter rather than a stored field, so every call builds a new delegate from the current
     * bindings; it is only usable while the view exists.
     */
    private val stateDelegate
        get() = ViewErrorEmptyProgressDelegate(
            arrayOf(binding.articleChoiceRecycler),
            arrayOf(errorEmptyProgressBinding.baseErrorFrame),
            arrayOf(errorEmptyProgressBinding.baseEmptyFrame),
            arrayOf(errorEmptyProgressBinding.baseProgressBarFrame)
        ).apply { logger = Companion.log }

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        // The adapter outlives the view, so it is detached from the old RecyclerView before the
        // binding is dropped.
        _binding?.articleChoiceRecycler?.adapter = null
        _binding = null
        _errorEmptyProgressBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The error/empty/progress views are merged into the fragment layout, so the same root is
        // bound twice: once as the fragment binding and once as the merge binding.
        _errorEmptyProgressBinding = FragmentArticleChoiceBinding.inflate(
            inflater,
            container,
            false
        ).also { _binding = it }.run { MergeErrorEmptyProgressBinding.bind(root) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterLayoutManager = LinearLayoutManager(view.context)
        // Scroll events reach presenter.loadMore through this listener. setupInfiniteScroll gates
        // it through isInfiniteScrollEnabled.
        adapterInfiniteScrollListener = InfiniteScrollListener(
            adapterLayoutManager,
            1,
            presenter::loadMore
        )
        binding.articleChoiceRecycler.apply {
            adapter = this@ArticleChooseFragment.adapter
            layoutManager = adapterLayoutManager
            addOnScrollListener(adapterInfiniteScrollListener)
            addItemDecoration(
                DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
                    // The custom divider is used only if the drawable resolves; otherwise the
                    // decoration keeps its default.
                    requireContext().getDrawableCompat(R.drawable.divider_list_sport)
                        ?.let(::setDrawable)
                }
            )
        }
        errorEmptyProgressBinding.run {
            baseErrorLabel.setText(R.string.Articles_Error_content_description)
            // Tapping the error label retries through refresh. Tapping the empty label leaves the
            // screen through back, which calls router.exit.
            baseErrorLabel.setOnClickListener { presenter.refresh() }
            baseEmptyLabel.setText(R.string.Articles_Empty_content_description)
            baseEmptyLabel.setOnClickListener { presenter.back() }
        }
    }

    override fun showSports(sports: List<ArticleCategoryItem.Card.Brand>) {
        adapter.sports = sports
    }

    override fun showThemes(themes: List<ArticleCategoryItem.Card.Theme>) {
        adapter.themes = themes
    }

    override fun showSteps(sport: String?) {
        adapter.sportName = sport
        // Second step once a sport has been chosen
        binding.articleChoiceSteps.currentItem =
            when {
                // Null and "" both select step 0, and any non-empty sport name selects step 1.
                sport?.isNotEmpty() == true -> 1
                else -> 0
            }
    }

    /**
     * Emptiness is read from the adapter, so the empty frame appears only when both lists are
     * empty. For example, 0 sports and 3 themes counts as not empty.
     */
    override fun applyState(inProgress: Boolean, error: Boolean) {
        stateDelegate.applyState(
            inProgress,
            adapter.sports.isEmpty() && adapter.themes.isEmpty(),
            error
        )
    }

    override fun setupInfiniteScroll(enabled: Boolean) {
        adapterInfiniteScrollListener.isInfiniteScrollEnabled = enabled
    }

    companion object {
        /**
         * One logger is shared by all instances and handed to every state delegate that
         * stateDelegate builds.
         */
        private val log by lazyLogger("ArticleChoose*Fragment")
    }
}
