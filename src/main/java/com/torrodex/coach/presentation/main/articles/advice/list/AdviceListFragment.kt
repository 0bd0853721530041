/*
 * Shows a paged list of advice articles for one theme, whose id travels in the fragment arguments
 * and keys both the injection scope and the module. The presenter is pulled from that scope and
 * drives the view through showAdvices, showTotal, showInfiniteScroll and applyState. A scroll
 * listener asks the presenter for more items, and taps on an item, the error label or the empty
 * label go back to the presenter. Both view bindings live only between onCreateView and
 * releaseBinding.
 */
package com.torrodex.coach.presentation.main.articles.advice.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.listener.InfiniteScrollListener
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentArticleAdviceListBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.AdviceListModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.main.articles.advice.list.adapter.AdvicePreviewAdapter
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class AdviceListFragment : BaseFragment<AdviceListView, AdviceListPresenter>(), AdviceListView,
    BackListener {

    companion object {
        /**
         * Reads and writes the theme id under one bundle key, falling back to an empty string when
         * absent.
         */
        private var Bundle.theme by DCKTX.bundledString("advice theme key", "")

        fun newInstance(themeId: String) = AdviceListFragment().withArgs {
            theme = themeId
        }
    }

    @Inject
    lateinit var viewModel: AdviceListViewModel

    /**
     * Each read opens a nested scope named from a fixed prefix joined with the theme id, so
     * screens for different themes get separate scopes.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(
            Scopes.join("articles advice list screen scope", requireArguments().theme)
        )

    /**
     * Feeds the module the view model and the same theme id taken from the arguments.
     */
    override val scopeModules: List<Module>
        get() = listOf(
            AdviceListModule(
                viewModel = viewModelOf(AdviceListViewModel::class.java),
                themeId = requireArguments().theme
            )
        )

    /**
     * A new delegate is built on every read and touches both bindings, so it only works while the
     * view exists.
     */
    private val stateDelegate: ViewErrorEmptyProgressDelegate
        get() = ViewErrorEmptyProgressDelegate(
            contentViews = arrayOf(binding.articleAdviceListRecycler, binding.articleAdviceListTitle),
            errorViews = arrayOf(errorEmptyProgressBinding.baseErrorFrame),
            emptyViews = arrayOf(errorEmptyProgressBinding.baseEmptyFrame),
            progressViews = arrayOf(errorEmptyProgressBinding.baseProgressBarFrame)
        ).also { delegate ->
            delegate.logger = log
        }

    private lateinit var adapterLayoutManager: LinearLayoutManager
    private lateinit var adapterInfiniteScrollListener: InfiniteScrollListener
    private var _binding: FragmentArticleAdviceListBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after releaseBinding.
     */
    private val binding: FragmentArticleAdviceListBinding
        get() = _binding!!

    private var _errorEmptyProgressBinding: MergeErrorEmptyProgressBinding? = null
    private val errorEmptyProgressBinding: MergeErrorEmptyProgressBinding
        get() = _errorEmptyProgressBinding!!

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * Held on the fragment rather than the view, so the same adapter and its advices are
     * reattached when the view is recreated.
     */
    private val adapter: AdvicePreviewAdapter by lazy {
        AdvicePreviewAdapter { article -> presenter.onAdviceSelected(article) }
    }

    override fun provideViewModel() = viewModel

    override fun initPresenter(): AdviceListPresenter = scope.getInstance(AdviceListPresenter::class.java)

    /**
     * Drops both bindings so the fragment keeps no views after they are destroyed.
     */
    override fun releaseBinding() {
        _binding = null
        _errorEmptyProgressBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = FragmentArticleAdviceListBinding
        .inflate(inflater, container, false)
        .also {
            // Binds to the fragment's own root, so the error, empty and progress frames must sit
            // inside this layout.
            _errorEmptyProgressBinding = MergeErrorEmptyProgressBinding.bind(it.root)
            _binding = it
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterLayoutManager = LinearLayoutManager(view.context)
        // Built here rather than as a field because it needs the layout manager, which needs the
        // view's context; loading more is delegated to presenter::loadMore.
        adapterInfiniteScrollListener = InfiniteScrollListener(
            adapterLayoutManager,
            1,
            presenter::loadMore
        )
        binding.articleAdviceListRecycler.apply {
            adapter = this@AdviceListFragment.adapter
            layoutManager = adapterLayoutManager
            addOnScrollListener(adapterInfiniteScrollListener)
            addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL).apply {
                // The custom divider is set only if the drawable resolves; otherwise the default
                // divider stays.
                requireContext().getDrawableCompat(R.drawable.divider_list_advices)?.let { setDrawable(it) }
            })
        }
        errorEmptyProgressBinding.run {
            baseErrorLabel.text = getString(R.string.Articles_Error_content_description)
            // Tapping the error text retries through the presenter.
            baseErrorLabel.setOnClickListener { presenter.refresh() }
            baseEmptyLabel.text = getString(R.string.Articles_Empty_content_description)
            // Tapping the empty text leaves the screen.
            baseEmptyLabel.setOnClickListener { presenter.back() }
        }
    }

    override fun showAdvices(data: List<DCAdvice>) { adapter.advices = data }

    override fun showTotal(size: Int) {
        binding.articleAdviceListTitle.apply {
            // INVISIBLE keeps the title's space in the layout. For size 3 the plural string
            // resolved for 3 is inserted into the title format.
            visibility = if (size == 0) View.INVISIBLE else View.VISIBLE
            text = getString(
                R.string.Common_Catalog_title_format,
                UiL10n.resolvePlural(R.plurals.Articles_Catalog_Articles_plural, size)
            )
        }
    }

    override fun showInfiniteScroll(enabled: Boolean) {
        adapterInfiniteScrollListener.isInfiniteScrollEnabled = enabled
    }

    override fun applyState(inProgress: Boolean, error: Boolean) {
        // Emptiness comes from the adapter's current items, so showAdvices has to run before this
        // for the empty state to match the data.
        stateDelegate.applyState(inProgress, adapter.advices.isEmpty(), error)
    }
}
