/*
 * Builds one scrollable sport list per entry in items for a ViewPager, choosing a short list (with
 * a more action) or a full single-selection list by the entry's SportListPage value. All pages of
 * one kind share a single list adapter, so new data or a selection shows on every such page.
 * Inflated page roots are kept by position while the pager holds them, which lets callers read a
 * page's scroll state or scroll the full list. Saved states placed in scrollStates are applied
 * only when a page is next inflated.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser.pager

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.sport_list.adapter.ShortSportListAdapter
import com.torrodex.coach.presentation.common.view.sport_list.adapter.SingleSelectionSportAdapter
import com.torrodex.coach.presentation.databinding.IncludeSportListBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import kotlin.properties.Delegates

class SportListPagerAdapter(
        sportSelectedAction: (Int) -> Unit,
        moreClickAction: () -> Unit
) : PagerAdapter() {

    /**
     * Replacing the list calls notifyDataSetChanged, so the pager re-reads getCount and rebuilds
     * its pages.
     */
    var items by Delegates.observable(listOf<SportListPage>()) {
        _, _, _ -> notifyDataSetChanged()
    }

    /**
     * Both adapters are created once here, so showShortSportList, showFullSportList and
     * showSportSelected act on every page of that kind.
     */
    private val shortSportAdapter = ShortSportListAdapter(moreClickAction, sportSelectedAction)
    private val fullSportAdapter = SingleSelectionSportAdapter(sportSelectedAction)
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so this holds only pages
     * the pager currently keeps alive.
     */
    private val views = mutableMapOf<Int, View>()
    /**
     * A position with no saved state yields null, and the new layout manager then starts at the
     * top.
     */
    var scrollStates = mapOf<Int, Parcelable>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        with(IncludeSportListBinding.inflate(LayoutInflater.from(container.context), container, false)) {
            container.addView(root)

            views[position] = root

            // A position past the end of items gets an empty page with no adapter or layout
            // manager.
            if (items.size >= position + 1) {
                when (items[position]) {
                    SportListPage.SHORT -> setupAsShortList(sportListRecycler, position)
                    SportListPage.FULL -> setupAsFullList(sportListRecycler, position)
                }
            }

            return root
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)

        views.remove(position)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated root itself, so a reference comparison is enough.
        return view == obj
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returns null when the page is not alive or its layout manager is not a LinearLayoutManager.
     */
    fun getLayoutState(position: Int): Parcelable? {
        return views[position]
            ?.findViewById<RecyclerView>(R.id.sportListRecycler)
            ?.layoutManager
            ?.let { it as? LinearLayoutManager }
            ?.onSaveInstanceState()
    }

    fun scrollToFullSport(sportId: Int) {
        // Assumes the full list is the last page; if that page is not alive, nothing happens.
        val index = items.lastIndex
        val recycler = views[index]?.findViewById<RecyclerView>(R.id.sportListRecycler)
        val layoutManager = recycler?.layoutManager as? LinearLayoutManager

        if (recycler != null && layoutManager != null) {
            val itemPosition = fullSportAdapter.findItemById(sportId)
            if (itemPosition >= 0) {
                // Center the item vertically in the list
                val itemHeight = recycler.context.resources.getDimensionPixelSize(R.dimen.item_change_sport_height)
                // With a 1000 px list and 200 px rows, the offset is 400, which puts the row's top
                // 400 px down and its center at mid-height.
                layoutManager.scrollToPositionWithOffset(itemPosition, (recycler.height - itemHeight) / 2)
            }
        }
    }

    fun showSportSelected(sportId: Int) {
        fullSportAdapter.selectSport(sportId)
    }

    fun getSelectedSport(): Int? {
        return fullSportAdapter.getSelectedItemId()
    }

    fun showShortSportList(sports: List<SportData>) {
        shortSportAdapter.items = sports
    }

    fun showFullSportList(sports: List<SportData>) {
        fullSportAdapter.items = sports
    }

    private fun setupAsShortList(recycler: RecyclerView, position: Int) {
        recycler.adapter = shortSportAdapter

        recycler.layoutManager = LinearLayoutManager(recycler.context).apply {
            onRestoreInstanceState(scrollStates[position])
        }

        // Each inflate makes a fresh view, so each list gets exactly one divider decoration.
        recycler.addItemDecoration(
                DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
                        .apply { setDrawable(recycler.context.getDrawableCompat(R.drawable.divider_list_sport)!!) }
        )
    }

    private fun setupAsFullList(recycler: RecyclerView, position: Int) {
        recycler.adapter = fullSportAdapter

        recycler.layoutManager = LinearLayoutManager(recycler.context).apply {
            onRestoreInstanceState(scrollStates[position])
        }

        recycler.addItemDecoration(
                DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
                        .apply { setDrawable(recycler.context.getDrawableCompat(R.drawable.divider_list_sport_simple)!!) }
        )
    }

}
