/*
 * Shows a vertical list of sports in one of three layouts, each with its own adapter, and passes
 * taps on a sport up to the parent fragment. Each SportListView show method hides the progress
 * bar, swaps in that layout's single divider decoration and installs the matching adapter; the
 * simple and change lists are sorted by name. The view binding exists only between onCreateView
 * and clearBinding, so every view method must run inside that window. Back navigation either asks
 * the presenter to leave the simple layout or closes the screen.
 */
package com.torrodex.coach.articles.sportlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.FragmentListSportBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.sport2.SimplifiedSportAdapter
import com.torrodex.coach.articles.sport2.SingleSportAdapter
import com.torrodex.coach.articles.sport2.SportListAdapter
import com.geonaute.geonaute.R
import java.text.Collator
import java.util.Locale

internal class SportListFragment :
    MvpFragment<SportListView, SportListPresenter>(),
    SportListView {

    /**
     * Must be assigned before createPresenter runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sportListPresenter: SportListPresenter

    private var _binding: FragmentListSportBinding? = null

    val viewModel: SportsListPresenter by viewModels()

    private val sportState = BottomBarController()

    /**
     * Reads the id stored by newInstanceWithSport; with no arguments or no such key the value is
     * -1.
     */
    val selectedSportId: Int by lazy {
        val intent = arguments
        intent?.getInt("selected sport id", -1) ?: -1
    }

    /**
     * Throws if read before onCreateView or after clearBinding has set the backing field to null.
     */
    private val binding: FragmentListSportBinding
    get() = _binding!!

    private val pictureDivider by createDivider(R.drawable.divider_list_sport)

    private val simpleDivider by createDivider(R.drawable.divider_list_sport_simple)

    /**
     * Lazy, so the decoration is built on first use, when the fragment is attached and
     * requireContext succeeds; if the drawable cannot be loaded, the decoration keeps its default
     * divider.
     */
    private fun createDivider(@DrawableRes drawable: Int) = lazy {
        DividerItemDecoration(
            activity,
            DividerItemDecoration.VERTICAL
        ).run {
            setDrawable(requireContext().getDrawableOrNull(drawable) ?: return@run this)
            return@run this
        }
    }

    /**
     * Only the picture layout offers a "more" action, which moves the presenter to the simple
     * layout.
     */
    private val pictureAdapter = SportListAdapter(
        onMoreClick = { presenter.switchToSimple() },
        onSportClick = { requestSportSelection(it) }
    )

    private val simpleAdapter = SimplifiedSportAdapter() {
        requestSportSelection(it)
    }

    private val changeAdapter = SingleSportAdapter {
        requestSportSelection(it)
    }

    private fun resetDecorations(
        view: RecyclerView,
        decorator: DividerItemDecoration
    ) {
        // Removing index 0 until none remain clears every decoration, because indices shift after
        // each removal; without this, switching layouts would stack both dividers.
        while (view.itemDecorationCount != 0) {
            view.removeItemDecorationAt(0)
        }
        view.addItemDecoration(decorator)
    }

    /**
     * Reassigning the adapter is what switches the visible layout; picture items keep the order
     * they were given.
     */
    private fun submitSports(adapter: BaseDiffAdapter<Sport, *>, items: List<Sport>) {
        adapter.setItems(items)
        binding.rvSportlist.adapter = adapter
    }

    /**
     * Sorts by name before handing items over, e.g. "Ski", "Cycling", "Running" are listed as
     * Cycling, Running, Ski.
     */
    private fun submitSortedSports(adapter: BaseDiffAdapter<Sport, *>, items: List<Sport>) {
        adapter.setItems(items.sortedWith(SportNameComparator))
        binding.rvSportlist.adapter = adapter
    }

    /**
     * The id reaches the parent only when it implements SportSelectionListener; otherwise nothing
     * happens and the call returns null.
     */
    private fun requestSportSelection (sportId: Int) =
        (parentFragment as? SportSelectionListener)?.onSportSelected(sportId)

    override fun showSimpleSports(sports: List<Sport>) {
        binding.progress.setVisibleOrGone(false)
        resetDecorations(binding.rvSportlist, simpleDivider)
        submitSortedSports(simpleAdapter, sports)
    }

    /**
     * Only the change adapter gets the selection; the other layouts are not touched.
     */
    override fun highlightSport(id: Int) {
        changeAdapter.setSelectedSportId(id)
    }

    override fun showChangeSports(sports: List<Sport>) {
        binding.progress.setVisibleOrGone(false)
        resetDecorations(binding.rvSportlist, simpleDivider)
        submitSortedSports(changeAdapter, sports)
    }

    fun selectSport(id: Int) {
        presenter.selectSport(id)
    }

    /**
     * In the simple layout, back returns to the picture layout through the presenter; in any other
     * layout the screen closes.
     */
    override fun onBackNavigation() {
        if (presenter.isSimpleConfig) {
            presenter.navigateBack()
        } else {
            closeScreen()
        }
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun scrollToSport(sportId: Int) {
        with (binding) {
            // The index always comes from the change adapter, whatever adapter is currently shown.
            val index = changeAdapter.indexOfSport(sportId)
            with (rvSportlist.layoutManager) {
                if (this == null) {
                    // Do nothing
                } else if (this is LinearLayoutManager) {
                    // With a 1000 px list and a 200 px item height the offset is (1000 - 200) / 2
                    // = 400 px; other layout managers only scroll the item into view.
                    val dimension = rvSportlist.context.resources.getDimensionPixelSize(
                        R.dimen.item_change_sport_height
                    )
                    // Center the item vertically in the list
                    val offset = (rvSportlist.height - dimension) / 2
                    scrollToPositionWithOffset(
                        index,
                        offset
                    )
                } else {
                    scrollToPosition(index)
                }
            }
        }
    }

    override fun showPictureSports(sports: List<Sport>) {
        binding.progress.setVisibleOrGone(false)
        resetDecorations(binding.rvSportlist, pictureDivider)
        submitSports(pictureAdapter, sports)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListSportBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The progress bar stays visible until the first show call hides it.
            rvSportlist.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            progress.setVisibleOrGone(true)
        }
    }

    override fun createPresenter() = sportListPresenter

    override fun createViewModel() = viewModel

    /** Compare according the current locale */
    private object SportNameComparator : Comparator<Sport> {
        override fun compare(first: Sport, second: Sport): Int {
            // A collator for the current default locale is fetched on each comparison, so the
            // order follows that locale's rules rather than raw character codes.
            val collator = Collator.getInstance(Locale.getDefault())
            return collator.compare(first.name, second.name)
        }
    }

    companion object {
        fun newInstance(): SportListFragment = SportListFragment()

        fun newInstanceWithSport(selectedSportId: Int): SportListFragment {
            val fragment = SportListFragment()
            // Stores the id under the same key that selectedSportId reads.
            fragment.withArgs("selected sport id" to selectedSportId)
            return fragment
        }
    }
}
