/*
 * Supplies ViewPager pages, one per entry in items, and each page is a RecyclerView. A page's
 * style selects one of two list adapters, and every page of that style shares it. Sport lists and
 * the selection go straight into those adapters, so pages update without being rebuilt, and clicks
 * flow back through sportSelectedAction. Scroll positions outlive a destroyed page only through
 * the caller: savePageState reads a live page's state, the caller returns the map through
 * setPageStates, and instantiateItem restores from it.
 */
package com.torrodex.coach.articles.sportpicker

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.torrodex.coach.articles.bindings.SportListBinding
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.sport2.SingleSportAdapter
import com.torrodex.coach.articles.sport2.SportListAdapter
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

class SportPagerAdapter(
    sportSelectedAction: (sportId: Int) -> Unit,
    moreClickAction: () -> Unit
) : PagerAdapter() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged so the pager recounts
     * and rebuilds its pages.
     */
    var items by Delegates.observable<List<SportListStyle>>(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * One instance serves every SHORT page, so setShortSports updates all of them at once.
     */
    private val shortListAdapter: SportListAdapter = SportListAdapter(moreClickAction) {
        sportSelectedAction(it)
    }

    private val fullListAdapter: SingleSportAdapter = SingleSportAdapter {
        sportSelectedAction(it)
    }

    /**
     * Maps a position to the root view of its live page. Entries are added in instantiateItem and
     * removed in destroyItem, so a lookup finds only pages that currently exist.
     */
    private val pageViews: MutableMap<Int, View> = LinkedHashMap()
    private var pageStates: Map<Int, Parcelable> = emptyMap()

    private fun setupFullList(view: RecyclerView, position: Int) {
        view.adapter = fullListAdapter
        val linearLayoutManager = LinearLayoutManager(view.context)
        // The saved state is applied before the manager is attached to the view. A position with
        // no saved entry passes null here.
        linearLayoutManager.onRestoreInstanceState(pageStates[position])
        view.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        // The !! throws NullPointerException if the divider drawable can't be resolved.
        dividerItemDecoration.setDrawable(
            view.context.getDrawableOrNull(R.drawable.divider_list_sport_simple)!!
        )

        view.addItemDecoration(dividerItemDecoration)
    }

    private fun setupShortList(view: RecyclerView, position: Int) {
        view.adapter = shortListAdapter
        val linearLayoutManager = LinearLayoutManager(view.context)
        linearLayoutManager.onRestoreInstanceState(pageStates[position])
        view.layoutManager = linearLayoutManager
        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            view.context.getDrawableOrNull(R.drawable.divider_list_sport)!!
        )
        view.addItemDecoration(dividerItemDecoration)
    }

    fun setFullSports(sports: List<Sport>) = fullListAdapter.setItems(sports)
    fun setShortSports(sports: List<Sport>) = shortListAdapter.setItems(sports)
    fun setFullSelection(selectedSportId: Int) = fullListAdapter.setSelectedSportId(selectedSportId)

    /**
     * instantiateItem returns the page's root view as its key, so a plain equality check matches
     * the page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
    override fun getCount() = items.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        pageViews.remove(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = SportListBinding.inflate(LayoutInflater.from(container.context), container, false)
        container.addView(binding.root)
        pageViews[position] = binding.root
        // If the position is past the end of items, the page is still added but its RecyclerView
        // gets no adapter or layout manager.
        if (items.size >= position + 1) {
            val selectedItem = items[position]
            when (selectedItem) {
                SportListStyle.SHORT -> setupShortList(binding.sportListRecycler, position)
                SportListStyle.FULL -> setupFullList(binding.sportListRecycler, position)
            }
        }
        return binding.root
    }

    /**
     * Returns null when the page isn't live or its layout manager isn't a LinearLayoutManager.
     */
    fun savePageState(position: Int): Parcelable? =
        pageViews[position]?.findViewById<RecyclerView>(R.id.sportListRecycler)?.layoutManager.let {
            (it as? LinearLayoutManager)
        }?.onSaveInstanceState()

    /**
     * This replaces the whole map. Only pages instantiated afterwards restore from it, and live
     * pages keep their current scroll.
     */
    fun setPageStates(states: Map<Int, Parcelable>) {
        pageStates = states
    }

    /**
     * Returns the full list adapter's selectedSportId.
     */
    fun getSelectedPosition() = fullListAdapter.selectedSportId

    /**
     * Nothing happens if the last page has no live view yet.
     */
    fun scrollToSport(sportId: Int) {
        // The full list lives on the last page; the sport row is centred vertically.
        pageViews[items.lastIndex]?.findViewById<RecyclerView>(R.id.sportListRecycler)?.let { recyclerView ->
            (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                val position = fullListAdapter.indexOfSport(sportId)
                // A negative index means the sport isn't in the full list, and the scroll is
                // skipped.
                if (position >= 0) {
                    val height = recyclerView.context.resources.getDimensionPixelSize(R.dimen.item_change_sport_height)
                    // The offset places the row's top edge half the leftover space down. For a
                    // 1000px list and 200px rows, the offset is (1000 - 200) / 2 = 400, so the row
                    // spans 400 to 600.
                    it.scrollToPositionWithOffset(position, (recyclerView.height - height) / 2)
                }
            }
        }
    }
}
