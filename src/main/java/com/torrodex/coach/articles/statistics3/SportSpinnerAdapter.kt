/*
 * Spinner adapter for choosing a sport, with an all-sports entry carrying id -1. The companion
 * builds the SportItem list: createSportItems puts that entry first and orders the given sport ids
 * by their UiDcResources names using the default locale's Collator. bindItem shows each item's
 * name at the font_size_s dimension, and item ids are the sport ids.
 */
package com.torrodex.coach.articles.statistics3

import android.util.TypedValue
import android.widget.TextView
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.resources.UiDcResources
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R
import java.text.Collator
import java.util.Comparator
import java.util.Locale

class SportSpinnerAdapter : ItemPickerAdapter<SportSpinnerAdapter.SportItem>() {

    /**
     * Returned by getMainLayout, while the dropdown layout below is returned by getItemLayout.
     */
    private val itemLayoutRes: Int = R.layout.item_statistics_spinner_right
    private val dropdownLayoutRes: Int = R.layout.item_statistics_spinner_dropdown

    override fun getItemLayout(): Int = dropdownLayoutRes

    override fun getMainLayout(): Int = itemLayoutRes

    override fun TextView.bindItem(item: SportItem, position: Int, isSelected: Boolean) {
        text = item.sportName
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_s))
    }

    /**
     * The item id is the sport id, so the all-sports entry reports -1.
     */
    override fun getItemId(position: Int): Long = getItemAt(position).sportId.toLong()

    data class SportItem(
            val sportId: Int,
            val sportName: String
    )

    companion object SportItemFactory {

        private fun getSportName(sportId: Int): String {
            return if (sportId == -1) TextFormatterImpl.getStringHtml(R.string.Statistics_All_sports)
            else UiDcResources.getSportData(sportId).name
        }

        // A Collator for Locale.getDefault() compares names by that locale's rules rather than by
        // raw character codes; sortedWith leaves the receiver unchanged and returns a new list.
        private fun List<SportItem>.sortByName(): List<SportItem> = with(Collator.getInstance(Locale.getDefault())) {
            sortedWith(Comparator { a, b -> compareByName(this, a, b) })
        }

        private fun compareByName(collator: Collator, a: SportItem, b: SportItem): Int =
                collator.compare(a.sportName, b.sportName)

        @JvmStatic
        fun createSportItem(sportId: Int): SportItem = SportItem(
                sportId = sportId,
                sportName = getSportName(sportId)
        )

        @JvmStatic
        fun createSportItems(sports: List<Int>): List<SportItem> {
            val items = mutableListOf<SportItem>()

            // The "all sports" entry always comes first, the rest is sorted by name
            val allSports = TextFormatterImpl.getStringHtml(R.string.Statistics_All_sports)
            items.add(SportItem(-1, allSports))

            val sportItems = sports.map {
                val name = UiDcResources.getSportData(it).name
                SportItem(it, name)
            }
            items.addAll(sportItems.sortByName())

            return items
        }
    }
}
