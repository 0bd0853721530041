/*
 * Lists coaching brands as tappable rows and reports the tapped brand's SportType to the caller.
 * Each BrandItem pairs a BrandEntry with its localized name, which is computed once at creation by
 * SportNameMapper. That name is the row title and the sort key for comparator. The row image is
 * the repository's default image URL for the brand's code.
 */
package com.torrodex.coach.articles.glide

import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.coaching2.BrandEntry
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.geonaute.geonaute.R
import java.text.Collator
import java.util.Comparator
import java.util.Locale

class BrandAdapter(brandClickListener: (SportType) -> Unit) : BaseClickAdapter<BrandAdapter.BrandItem>() {
    /**
     * Wraps the caller's listener so the base adapter's item-level callback reaches it as a plain
     * SportType.
     */
    override val clickListener: (BrandItem) -> Unit = BrandClickForwarder(brandClickListener)

    class BrandItem(
        val coachingBrand: BrandEntry,
        val presentationName: String
    ) {

        companion object Factory {
            /**
             * The name is resolved once here, so a later locale change does not update items that
             * already exist.
             */
            fun create(brand: BrandEntry): BrandItem = BrandItem(brand, SportNameMapper.getLocalizedName(brand.brand))

            private fun compareByName(collator: Collator, p0: BrandItem, p1: BrandItem): Int {
                return collator.compare(p0.presentationName, p1.presentationName)
            }

            /**
             * Each read builds a new Collator for the current default locale, so the ordering
             * follows locale rules rather than raw character codes.
             */
            val comparator: Comparator<BrandItem>
                get() {
                    val c = Collator.getInstance(Locale.getDefault())
                    return Comparator { p0, p1 -> compareByName(c, p0, p1) }
                }
        }

    }

    class BrandViewHolder(view: View) : BaseViewHolder<BrandItem>(view) {
        override val titleProvider: (BrandItem) -> String = NameSelector
        override val imageUrlProvider: (BrandItem) -> String = ImageUrlSelector

        private object NameSelector : (BrandItem) -> String {
            override fun invoke(p1: BrandItem): String = p1.presentationName

        }

        private object ImageUrlSelector : (BrandItem) -> String {
            /**
             * The image depends only on the brand code, so every brand of the same sport shows the
             * same picture.
             */
            override fun invoke(p1: BrandItem): String = SportRepositoryImpl.getDefaultSportImageUrl(p1.coachingBrand.brand.code)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder =
            BrandViewHolder(R.layout.item_sport.inflateLayout(parent))

}

private class BrandClickForwarder(private val clickListener: ((SportType) -> Unit)) : (BrandAdapter.BrandItem) -> Unit {
    override fun invoke(p1: BrandAdapter.BrandItem) {
        clickListener(p1.coachingBrand.brand)
    }


}
