/*
 * Fills a spinner with sport choices, each pairing a numeric sport id with a display name. Names
 * come from the shared sport resources or, for id -1, from the localized all-sports string. The
 * list-building convert puts the all-sports entry first and sorts the rest by name with a locale
 * collator. The single-id convert builds one item for any id, including -1.
 */
package com.torrodex.coach.presentation.main.statistics.adapters

import android.util.TypedValue
import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter
import java.text.Collator
import java.util.Locale
import kotlin.jvm.JvmStatic

class SportAdapter : DCSpinnerAdapter<SportAdapter.SportItem>() {

    override val mainItemLayoutId = R.layout.item_statistics_spinner_right
    override val dropdownLayoutId = R.layout.item_statistics_spinner_dropdown

    data class SportItem(val sportId: Int, val sportName: String)

    override fun TextView.bind(item: SportItem, position: Int, main: Boolean) {
        text = item.sportName
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.statistics_text_spinner))
    }

    /**
     * The sport id is also the item id, so the all-sports entry reports -1.
     */
    override fun getItemId(position: Int) = get(position).sportId.toLong()

    companion object {
        /**
         * Builds the spinner items: an "all sports" entry (id -1) followed by the given sports sorted by name.
         */
        @JvmStatic
        fun convert(sports: List<Int>) = mutableListOf<SportItem>().apply {
            val allSports = UiL10n.resolveRawString(R.string.Statistics_All_sports)
            // Added before the sorted sports, so it stays at the top whatever its label says.
            add(SportItem(-1, allSports))
            addAll(sort(sports.map { sportId -> SportItem(sportId, UiDcResources.getSportData(sportId).name) }))
        }

        @JvmStatic
        fun convert(sportId: Int) = SportItem(sportId, getSportName(sportId))

        private fun sort(sports: List<SportItem>): List<SportItem> {
            // A Collator for the default locale orders names by language rules rather than raw
            // character codes, so accented names sort next to their base letters.
            val collator = Collator.getInstance(Locale.getDefault())
            return sports.sortedWith(Comparator { sport1: SportItem, sport2: SportItem -> collator.compare(sport1.sportName, sport2.sportName) })
        }

        private fun getSportName(sportId: Int) = when (sportId) {
            -1 -> UiL10n.resolveRawString(R.string.Statistics_All_sports)
            else -> UiDcResources.getSportData(sportId).name
        }
    }
}
