/*
 * Abstract screen that lists sports and themes in a RecyclerView through ChooserAdapter and sends
 * card taps, scrolling near the end, retry taps and empty-label taps to the presenter. Content
 * arrives through the SportChoiceView callbacks, which the view model's observers call: they
 * replace the adapter's lists, set the filter text and move the step indicator. onStateChanged
 * then chooses which frame to show: the list, error, empty or progress frame. The bindings exist
 * only from onCreateView until onViewDestroyedCleanup, and subclasses supply the section title.
 */
package com.torrodex.coach.articles.sportchoice2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.databinding.FragmentArticleChoiceBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.catalog4.CatalogItem.ContentItem
import com.torrodex.coach.articles.chooser2.ChooserAdapter
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.listeners.EndlessRecyclerScrollListener
import com.torrodex.coach.articles.mvp.BaseMvpFragment
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.state2.StateHelper
import com.geonaute.geonaute.R

internal abstract class SportChoiceFragment : BaseMvpFragment<SportChoiceView, SportChoicePresenter>(),
    SportChoiceView {
    /**
     * viewModels() ties the view model to this fragment, and getPresenterHolder hands that same
     * instance to the MVP base.
     */
    private val viewModelDelegate: Lazy<SportChoiceViewModel> = viewModels()

    val viewModel: SportChoiceViewModel
        get() = viewModelDelegate.value

    /**
     * Must be assigned before the adapter is first used, because building the adapter reads it.
     */
    protected lateinit var schedulers: SchedulersWrapper

    private lateinit var adapterInfiniteScrollListener: EndlessRecyclerScrollListener

    private lateinit var adapterLayoutManager: LinearLayoutManager

    /**
     * Backing fields for the bindings, set in onCreateView and cleared in onViewDestroyedCleanup;
     * the non-null getters throw NullPointerException outside that window.
     */
    private var _binding: FragmentArticleChoiceBinding? = null

    private var _errorEmptyProgressBinding: ErrorEmptyProgressBinding? = null

    protected val binding: FragmentArticleChoiceBinding
        get() = _binding!!

    /**
     * Built on first access with no locking, so the schedulers must already be set and the first
     * access must come from one thread; card clicks go straight to presenter.onCardSelected.
     */
    private val adapterDelegate: Lazy<ChooserAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        ChooserAdapter(schedulers) { card -> presenter.onCardSelected(card) }
    }

    private val adapter: ChooserAdapter
        get() = adapterDelegate.value

    private val errorEmptyProgressBinding: ErrorEmptyProgressBinding
        get() = _errorEmptyProgressBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FragmentArticleChoiceBinding.inflate(inflater, container, false).also {
            // Binds the shared error/empty/progress layout to the same root, so those frames are
            // views inside this fragment's inflated layout.
            _errorEmptyProgressBinding = ErrorEmptyProgressBinding.bind(it.root)
            _binding = it
        }
        return binding.root
    }

    override fun onViewDestroyedCleanup() {
        // The adapter is held by the fragment and outlives the view, so it is detached here so the
        // old RecyclerView no longer holds it.
        _binding?.articleChoiceRecycler?.adapter = null
        _binding = null
        _errorEmptyProgressBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterLayoutManager = LinearLayoutManager(view.context)
        // Calls presenter::loadMore when scrolling reaches the end; setupInfiniteScroll turns this
        // listener on or off later.
        adapterInfiniteScrollListener = EndlessRecyclerScrollListener(adapterLayoutManager, 1, presenter::loadMore)
        with(binding.articleChoiceRecycler) {
            adapter = this@SportChoiceFragment.adapter
            layoutManager = adapterLayoutManager
            addOnScrollListener(adapterInfiniteScrollListener)
            val itemDecor = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            requireContext().getDrawableOrNull(R.drawable.divider_list_sport)?.apply {
                itemDecor.setDrawable(this)
            }
            addItemDecoration(itemDecor)
        }
        errorEmptyProgressBinding.run {
            baseErrorLabel.text = getString(R.string.Articles_Error_content_description)
            // A tap on the error label asks for a retry; a tap on the empty label leaves the
            // screen instead.
            baseErrorLabel.setOnClickListener { presenter.onRetry() }
            baseEmptyLabel.text = getString(R.string.Articles_Empty_content_description)
            baseEmptyLabel.setOnClickListener { presenter.navigateBack() }
        }
        with(binding) { stepTitle.text = getSectionTitle() }
    }

    override fun getPresenterHolder(): SportChoiceViewModel {
        return viewModel
    }

    override fun onStateChanged(isLoading: Boolean, hasError: Boolean) {
        // The list counts as empty only when both lists are empty; with no sports but one theme,
        // isEmpty is false.
        val isEmpty = adapter.sportItems.isEmpty() && adapter.categoryItems.isEmpty()
        // A new StateHelper is built on each call from the current bindings, so this must only run
        // while the view exists.
        createStateController().applyState2(isLoading, isEmpty, hasError)
    }

    override fun showSteps(name: String?) {
        adapter.setFilterText(name)
        // A null or empty name selects indicator page 0; any other name selects page 1.
        binding.stepIndicator.currentItem = if (name.isNullOrEmpty()) 0 else 1
    }

    override fun showSports(sports: List<ContentItem.BrandItem>) {
        adapter.sportItems = sports
    }

    override fun showThemes(themes: List<ContentItem.ThemeItem>) {
        adapter.categoryItems = themes
    }

    override fun setupInfiniteScroll(isEnabled: Boolean) {
        // The listener is lateinit, so this throws if called before onViewCreated.
        adapterInfiniteScrollListener.isEnabled = isEnabled
    }

    protected abstract fun getSectionTitle(): String

    private fun createStateController(): StateHelper {
        return StateHelper(
            viewsVisibleOnData = arrayOf(binding.articleChoiceRecycler),
            viewsVisibleOnError = arrayOf(errorEmptyProgressBinding.baseErrorFrame),
            viewsVisibleOnEmpty = arrayOf(errorEmptyProgressBinding.baseEmptyFrame),
            viewsVisibleOnLoading = arrayOf(errorEmptyProgressBinding.baseProgressBarFrame)
        ).apply {
            logger = this@SportChoiceFragment.logger
        }
    }
}
