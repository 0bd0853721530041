/*
 * Shows a list of sports in one RecyclerView, in three modes: a short list with a "more" entry, a
 * full list sorted by name, and a single-selection list. The presenter chooses the mode; each show
 * method hides the progress indicator, swaps the divider decoration and binds the matching
 * adapter. A click on an item in any adapter goes to reportSportSelected, which passes the id to
 * the parent fragment. The view binding is valid only between onCreateView and releaseBinding, and
 * back presses are handled through the presenter.
 */
package com.torrodex.coach.presentation.main.sportsList.inner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.view.sport_list.adapter.FullSportListAdapter
import com.torrodex.coach.presentation.common.view.sport_list.adapter.ShortSportListAdapter
import com.torrodex.coach.presentation.common.view.sport_list.adapter.SingleSelectionSportAdapter
import com.torrodex.coach.presentation.databinding.FragmentListSportBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.SportListModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import java.text.Collator
import java.util.Locale
import javax.inject.Inject

class SportListFragment : BaseFragment<SportListView, SportListPresenter>(), SportListView, BackListener {

    /**
     * Set in onCreateView and cleared in releaseBinding; the binding getter throws if it is used
     * outside that window.
     */
    private var _binding: FragmentListSportBinding? = null
    private val binding: FragmentListSportBinding
        get() = _binding!!

    @Inject
    lateinit var viewModel: SportListViewModel

    private val bottomBarDelegate = BottomBarDelegate()
    /**
     * This is -1 when the fragment was made with the no-argument newInstance(), or when the key is
     * missing from its arguments.
     */
    private val selectedSportId: Int by lazy { arguments?.getInt(selectedSportIdKey, -1) ?: -1 }

    /**
     * These are lazy because building them needs the activity and context, which are not there
     * when the fragment is constructed.
     */
    private val dividerGap: DividerItemDecoration by lazyDivider(R.drawable.divider_list_sport)
    private val dividerLine: DividerItemDecoration by lazyDivider(R.drawable.divider_list_sport_simple)

    /**
     * The adapters live as long as the fragment, so their items are replaced in place. The "more"
     * click calls presenter.showMore, which switches to the full list.
     */
    private val shortAdapter = ShortSportListAdapter(
        moreClickListener = { presenter.showMore() },
        sportItemClickListener = ::reportSportSelected
    )
    private val fullAdapter = FullSportListAdapter(sportItemClickListener = ::reportSportSelected)
    private val changeAdapter = SingleSelectionSportAdapter(sportItemClickListener = ::reportSportSelected)

    companion object {
        private const val selectedSportIdKey = "selected sport id"

        fun newInstance() = SportListFragment()
        fun newInstance(initialSportId: Int) = SportListFragment().apply { withArgs(selectedSportIdKey to initialSportId) }
    }

    override fun initPresenter(): SportListPresenter = scope.getInstance(SportListPresenter::class.java)

    /**
     * Reading this triggers the lazy read of selectedSportId from the arguments, and the id goes
     * into the module with the view model.
     */
    override val scopeModules: List<SportListModule>
        get() = listOf(SportListModule(selectedSportId, viewModelOf<SportListViewModel>()))

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(Scopes.join("sport list scope", uniqueId))

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun showShortList(sports: List<SportData>) {
        binding.sportListProgress.changeVisibility(false)
        // The old decoration is removed first, so the two divider styles never stack when the mode
        // changes.
        binding.rvSportlist.replaceDecoration(dividerGap)
        applyItems(shortAdapter, sports)
    }

    override fun showFullList(sports: List<SportData>) {
        binding.sportListProgress.changeVisibility(false)
        binding.rvSportlist.replaceDecoration(dividerLine)
        // The full list and the change list are sorted by name here, while the short list keeps
        // the order it was given in.
        applyItemsSorted(fullAdapter, sports)
    }

    override fun showChangeList(sports: List<SportData>) {
        binding.sportListProgress.changeVisibility(false)
        binding.rvSportlist.replaceDecoration(dividerLine)
        applyItemsSorted(changeAdapter, sports)
    }

    override fun showSelectedSport(id: Int) {
        changeAdapter.selectSport(id)
    }

    /**
     * findItemById gives the adapter position that is passed to the layout manager.
     */
    override fun scrollToSport(sportId: Int) {
        changeAdapter.findItemById(sportId).also {
            binding.rvSportlist.apply {
                // With no layout manager attached, nothing is scrolled.
                val manager = layoutManager ?: return
                if (manager is LinearLayoutManager) {
                    // Center the selected item vertically in the list
                    val itemHeight =
                        context.resources.getDimensionPixelSize(R.dimen.item_change_sport_height)
                    // For example, a list 1000 px tall with 120 px items gives an offset of 440
                    // px, which puts the item in the middle.
                    val margin = (height - itemHeight) / 2
                    manager.scrollToPositionWithOffset(it, margin)
                } else {
                    manager.scrollToPosition(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListSportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSportlist.apply {
            layoutManager = LinearLayoutManager(this@SportListFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        // The indicator stays visible until the presenter first calls one of the show methods.
        binding.sportListProgress.changeVisibility(true)
    }

    /**
     * The press is consumed only when the presenter is in its full-list mode. It then switches
     * back to the short list; otherwise the host handles the press.
     */
    override fun onBackPressed(): Boolean {
        return if (presenter.canGoBack()) {
            presenter.back()
            true
        } else false
    }

    fun selectSport(sportId: Int) = presenter.setSelectedSport(sportId)

    private fun reportSportSelected(sportId: Int) {
        // Nothing happens when there is no parent fragment or it does not implement SportListener.
        val listener = parentFragment as? SportListener
        listener?.onSportSelected(sportId)
    }

    private fun RecyclerView.replaceDecoration(toShow: DividerItemDecoration) {
        // Index 0 is removed again and again because each removal shifts the remaining decorations
        // down.
        while (itemDecorationCount != 0) {
            removeItemDecorationAt(0)
        }
        addItemDecoration(toShow)
    }

    private fun applyItems(adapter: BaseRecyclerAdapter<SportData, *>, sports: List<SportData>) {
        adapter.items = sports
        // Setting the adapter again after changing items rebinds the whole list for the new mode.
        binding.rvSportlist.adapter = adapter
    }

    private fun applyItemsSorted(adapter: BaseRecyclerAdapter<SportData, *>, sports: List<SportData>) {
        // Collator sorts by the rules of the device locale rather than by raw character codes.
        adapter.items = sports.sortedWith(Comparator { s1, s2 ->
            Collator.getInstance(Locale.getDefault()).compare(s1.name, s2.name)
        })
        binding.rvSportlist.adapter = adapter
    }

    private fun lazyDivider(dividerDrawableRes: Int): Lazy<DividerItemDecoration> = lazy {
        DividerItemDecoration(activity, LinearLayoutManager.VERTICAL).apply {
            // If the drawable lookup gives null, the decoration keeps its default divider.
            requireContext().getDrawableCompat(dividerDrawableRes)?.let { setDrawable(it) }
        }
    }

}
