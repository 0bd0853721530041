/*
 * Feeds a RecyclerView with up to two sections, sport brand cards and then theme cards, each led
 * by a header row only while it has items. Callers replace section contents through the themes,
 * sports and sportName properties. Each setter mutates a private AdviceSection list, refreshes the
 * view at once and pushes Signal through a PublishSubject, whose debounced subscriber refreshes
 * again on the main scheduler. Row positions are derived from the current section sizes, with the
 * sport section first, and taps on card rows reach the listener through the view holders.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.articles.step.adapter.ArticleCategoryType.HEADER
import com.torrodex.coach.presentation.main.articles.step.adapter.ArticleCategoryType.SPORT
import com.torrodex.coach.presentation.main.articles.step.adapter.ArticleCategoryType.THEME
import com.torrodex.coach.presentation.main.articles.step.adapter.holder.CardSportViewHolder
import com.torrodex.coach.presentation.main.articles.step.adapter.holder.CardThemeViewHolder
import com.torrodex.coach.presentation.main.articles.step.adapter.holder.HeaderViewHolder
import com.torrodex.coach.presentation.main.articles.step.adapter.item.ArticleCategoryItem

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class ArticleCategoryAdapter(
    context: Context,
    schedulers: SchedulersWrapper,
    private val listener: (ArticleCategoryItem.Card) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sport = AdviceSection<ArticleCategoryItem.Card.Brand>(context.getString(R.string.Articles_Chooser_Step_first_subtitle_sport))

    private val theme = AdviceSection<ArticleCategoryItem.Card.Theme>(context.getString(R.string.Articles_Chooser_Step_first_subtitle_other))

    /**
     * Every setter emits Signal here after its change; the only subscriber is the debounced one
     * set up in init.
     */
    private val subject = PublishSubject.create<Any>()

    /**
     * The getter returns a copy, so callers cannot change the section's list through it.
     */
    var themes: List<ArticleCategoryItem.Card.Theme>
        get() = theme.items.toList()
        set(items) {
            theme.items.clear()
            theme.items.addAll(items)
            notifyDataSetChanged()
            subject.onNext(Signal)
        }

    var sports: List<ArticleCategoryItem.Card.Brand>
        get() = sport.items.toList()
        set(sports) {
            // Assigning through the sportName setter clears any custom title, which itself
            // triggers one more refresh and signal; an empty list leaves sportName as it is.
            if (sports.isNotEmpty()) sportName = null
            sport.items.clear()
            sport.items.addAll(sports)
            notifyDataSetChanged()
            subject.onNext(Signal)
        }

    /**
     * When set, it replaces the theme title on any header row other than the sport header at
     * position 0 (see onBindViewHolder).
     */
    var sportName: String? = null
        set(sportName) {
            // A non-empty name empties the sport section, so position 0 becomes the theme header
            // showing this name; null or empty keeps the sport items.
            if (!sportName.isNullOrEmpty()) sport.items.clear()
            field = sportName
            notifyDataSetChanged()
            subject.onNext(Signal)
        }

    init {
        // Coalesce rapid successive updates into a single refresh on the main thread
        subject.debounce(10, TimeUnit.MILLISECONDS, ).observeOn(schedulers.main)
            .subscribe {
                notifyDataSetChanged()
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the enum ordinal produced by getItemViewType, mapped back through values().
        return when (ArticleCategoryType.values()[viewType]) {

            HEADER -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_article_header, parent, false
                )
            )

            // SPORT and THEME rows inflate the same item_sport layout and differ only in holder
            // class.
            SPORT -> CardSportViewHolder(
                inflater.inflate(
                    R.layout.item_sport, parent, false
                ), listener
            )

            THEME -> CardThemeViewHolder(
                inflater.inflate(
                    R.layout.item_sport, parent, false
                ), listener
            )
        }
    }

    override fun getItemCount(): Int {
        // An empty section adds zero rows, header included, so with no items at all the list is
        // empty.
        return sport.totalItemsCount + theme.totalItemsCount
    }

    override fun getItemViewType(position: Int): Int {
        // Example with 2 sports and 3 themes: position 0 is the sport header, 1-2 are sports
        // (index position-1), 3 is the theme header, 4-6 are themes (index 4-3-1=0 up to 2).
        return when {
            sport.presented -> {
                when {
                    position == 0 -> sport.header
                    position < sport.totalItemsCount -> sport.items[position - AdviceSection.HEADER_COUNT]
                    position == sport.totalItemsCount -> theme.header
                    else -> theme.items[position - sport.totalItemsCount - AdviceSection.HEADER_COUNT]
                }
            }
            // With no sports, the theme header sits at position 0 and theme items follow it.
            theme.presented -> {
                when {
                    position == 0 -> theme.header
                    else -> theme.items[position - AdviceSection.HEADER_COUNT]
                }
            }
            else -> throw RuntimeException("getItemViewType() asked for no items installed")
        }.type.ordinal

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = ArticleCategoryType.values()[getItemViewType(position)]
        when (type) {
            HEADER -> {
                holder as HeaderViewHolder
                holder.bind(
                    when {
                        // Only position 0 of a present sport section shows the sport title; every
                        // other header shows sportName when set, otherwise the theme title.
                        sport.presented && position == 0 -> sport.header.title
                        else -> sportName ?: theme.header.title
                    }
                )
            }
            SPORT -> {
                holder as CardSportViewHolder
                holder.bind(sport.items[position - AdviceSection.HEADER_COUNT])
            }
            THEME -> {
                holder as CardThemeViewHolder
                // sport.totalItemsCount is 0 when there are no sports, so this index works whether
                // or not the sport section is shown.
                holder.bind(theme.items[position - AdviceSection.HEADER_COUNT - sport.totalItemsCount])
            }
        }
    }

    private class AdviceSection<T : ArticleCategoryItem.Card>(title: String) {
        val header: ArticleCategoryItem.Header = ArticleCategoryItem.Header(title)
        val items: MutableList<T> = mutableListOf()

        val presented: Boolean get() = items.isNotEmpty()

        /**
         * Items plus one header row, or 0 when empty; e.g. 3 items give 4 rows.
         */
        val totalItemsCount: Int get() = if (items.isEmpty()) 0 else items.size + HEADER_COUNT

        companion object {
            const val HEADER_COUNT = 1
        }
    }
}
