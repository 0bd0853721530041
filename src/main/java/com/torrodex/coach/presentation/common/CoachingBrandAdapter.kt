package com.torrodex.coach.presentation.common

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.extensions.inflate
import java.text.Collator
import java.util.Locale

/**
 * The sports of a coaching catalog: each row shows the sport's name in the app's language and the
 * brand's logo, and a click hands on the brand.
 */
class CoachingBrandAdapter(brandClickListener: (DCBrand) -> Unit) : CoachingAdapter<CoachingBrandAdapter.Item>() {

    override val clickListener: (Item) -> Unit = { brandClickListener(it.coachingBrand.id) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(R.layout.item_sport.inflate(parent))

    class Item(val coachingBrand: CoachingBrand, val presentationName: String) {
        companion object {
            /**
             * The name is resolved once, when the item is made.
             */
            fun fromCoachingBrand(brand: CoachingBrand) = Item(brand, UiDcResources.getSportData(brand.id.sportId).name)

            /**
             * Sorts by name with the collation of the current locale, read on each access.
             */
            val comparator: Comparator<Item>
                get() = Collator.getInstance(Locale.getDefault()).let { collator ->
                    Comparator { first, second -> collator.compare(first.presentationName, second.presentationName) }
                }
        }
    }

    class ViewHolder(view: View) : CoachingAdapter.ViewHolder<Item>(view) {
        override val nameExtractor: (Item) -> String = { it.presentationName }
        override val logoExtractor: (Item) -> String? = { it.coachingBrand.logoUrl }
    }
}
