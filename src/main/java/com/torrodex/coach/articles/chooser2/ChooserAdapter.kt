/*
 * Feeds a RecyclerView with up to two sections, sport brand items and theme items, each shown as a
 * header row followed by its items and left out entirely while empty. Setters replace a section's
 * list and push a Signal into updateSubject, whose subscription on the main scheduler redraws the
 * whole list, so callers never notify the adapter themselves. Positions map to sections the same
 * way in getItemViewType and onBindViewHolder, and the view type is read back as a ViewType index
 * when holders are created and bound. A non-empty filter text empties the sport section and
 * replaces the theme header title, while loading non-empty sport items drops the filter again.
 */
package com.torrodex.coach.articles.chooser2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.catalog4.CatalogItem
import com.torrodex.coach.articles.holders.ImageItemViewHolder
import com.torrodex.coach.articles.holders.ResourceItemViewHolder
import com.torrodex.coach.articles.holders.TitleViewHolder
import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class ChooserAdapter(
    schedulers: SchedulersWrapper,
    private val clickListener: (CatalogItem.ContentItem) -> Unit
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one section's items and its header; the header row exists only while the list has
     * items.
     */
    private class Section<T : CatalogItem.ContentItem>(headerText: String) {
        val header = CatalogItem.HeaderItem(headerText)
        private val items = mutableListOf<T>()
        fun getItemList(): MutableList<T> {
            return items
        }
        fun hasItems(): Boolean {
            return items.isNotEmpty()
        }
        /**
         * Counts the header plus the items, or zero when empty: 3 items give 4 rows, 0 items give
         * 0 rows.
         */
        fun getRowCount(): Int {
            return if (items.isEmpty()) 0 else items.size + 1
        }
    }

    private val sportSection = Section<CatalogItem.ContentItem.BrandItem>(TextFormatterImpl.getStringHtml(R.string.Articles_Chooser_Step_first_subtitle_sport))
    private val themeSection = Section<CatalogItem.ContentItem.ThemeItem>(TextFormatterImpl.getStringHtml(R.string.Articles_Chooser_Step_first_subtitle_other))

    /**
     * we use it to filter out sport items
     */
    private var headerTitle: String? = null

    /**
     * toList returns a copy, so callers cannot change the section through the returned list.
     */
    fun getSportItems(): List<CatalogItem.ContentItem.BrandItem> {
        return sportSection.getItemList().toList()
    }
    fun getThemeItems(): List<CatalogItem.ContentItem.ThemeItem> {
        return themeSection.getItemList().toList()
    }

    /**
     * a non-empty filter text clears the sport items and is shown as the theme section header
     */
    fun setFilterText(text: String?) {
        if(!text.isNullOrEmpty()) sportSection.getItemList().clear()
        headerTitle = text
        updateSubject.onNext(Signal)
    }


    fun setSportItems(items: List<CatalogItem.ContentItem.BrandItem>) {

        // non-empty sport items clear the filter text
        if (items.isNotEmpty()) setFilterText(null)

        // Runs after any filter was cleared, so a non-empty list emits two signals; an empty list
        // leaves the filter text in place.
        sportSection.getItemList().clear()
        sportSection.getItemList().addAll(items)
        updateSubject.onNext(Signal)
    }

    fun setThemeItems(items: List<CatalogItem.ContentItem.ThemeItem>) {
        themeSection.getItemList().clear()
        themeSection.getItemList().addAll(items)
        updateSubject.onNext(Signal)
    }

    // every change emits here; the subscription calls notifyDataSetChanged
    private val updateSubject = PublishSubject.create<Any>()

    init {
        updateSubject
            .I(10, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .c1 { refreshAdapter(it) }
    }

    private fun refreshAdapter(update: Any?) {
        notifyDataSetChanged()
    }

    /**
     * Example: 3 sport items and 2 theme items give 4 + 3 = 7 rows.
     */
    override fun getItemCount(): Int {
        return sportSection.getRowCount() + themeSection.getRowCount()
    }

    override fun getItemViewType(position: Int): Int {
        val itemViewType: CatalogItem
        when {
            // With sport items the rows run sport header, sport items, theme header, theme items;
            // in the 7-row example positions 1..3 map to sport indices 0..2, position 4 is the
            // theme header and positions 5..6 map to theme indices 0..1.
            sportSection.hasItems() -> {
                itemViewType = when {
                    position == 0 -> sportSection.header
                    position < sportSection.getRowCount() ->  sportSection.getItemList()[position - 1]
                    position == sportSection.getRowCount() -> themeSection.header
                    else ->  themeSection.getItemList()[position - 1 - sportSection.getRowCount()]
                }

            }
            // Without sport items the theme header sits at position 0 and theme items follow at
            // position - 1.
            themeSection.hasItems() -> {
                itemViewType = when (position) {
                    0 -> themeSection.header
                    else -> themeSection.getItemList()[position - 1]
                }
            }
            else -> {
                // Reached only when both sections are empty, and then getItemCount is 0.
                throw  RuntimeException("getItemViewType() asked for no items installed")
            }
        }

        // The ordinal is read back through ViewType.values() in onCreateViewHolder and
        // onBindViewHolder.
        return itemViewType.getType().ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (ViewType.values()[getItemViewType(position)]) {

            ViewType.HEADER -> {
                val viewHolder = holder as TitleViewHolder
                // Position 0 is the sport header only while sport items exist; every other header
                // is the theme header, titled by the filter text when one is set.
                val headerTitle =  when {
                    sportSection.hasItems() && position == 0 -> sportSection.header.title
                    else -> this.headerTitle ?: themeSection.header.title
                }
                viewHolder.setTitle(headerTitle)
            }

            ViewType.SPORT -> {
                val viewHolder = holder as ImageItemViewHolder
                viewHolder.bindItem(sportSection.getItemList()[position - 1])
            }

            ViewType.THEME -> {
                val viewHolder = holder as ResourceItemViewHolder
                // Subtracting the sport rows and the theme header gives the theme index, matching
                // getItemViewType; with no sport items this is position - 1.
                val themeItemPosition = position - sportSection.getRowCount() - 1
                viewHolder.bindItem(themeSection.getItemList()[themeItemPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {

            ViewType.HEADER -> {
                TitleViewHolder(
                    layoutInflater.inflate(R.layout.item_article_header, parent, false)
                )
            }

            ViewType.SPORT -> {
                ImageItemViewHolder(
                    layoutInflater.inflate(R.layout.item_sport, parent, false),
                    clickListener
                )
            }

            // Uses the same item layout as sport rows but a different holder class.
            ViewType.THEME -> {
                ResourceItemViewHolder(
                    layoutInflater.inflate(R.layout.item_sport, parent, false),
                    clickListener
                )
            }

        }
    }
}
