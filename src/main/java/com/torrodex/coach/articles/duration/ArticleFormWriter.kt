/*
 * Declares the write-only contract of an article form screen: callers set each field through its
 * own setter and can reset everything with clearForm, and any implementer is also a ScreenView.
 */
package com.torrodex.coach.articles.duration

import com.torrodex.coach.articles.mvp.ScreenView
import org.joda.time.LocalDate
import org.joda.time.LocalTime

interface ArticleFormWriter : ScreenView {
    fun setTitle(title: String)

    fun setCode(code: String)

    fun setBrand(brand: String)

    fun setSku(sku: String)

    fun setColor(color: String)


    fun setDescription(description: String)

    fun setImageUrl(imageUrl: String)

    fun setSelected(selected: Boolean)

    fun setVisible(visible: Boolean)


    fun setCategory(category: String)

    fun setPrice(price: Double)

    fun setWeight(weight: Double)

    fun setSize(size: String)


    fun setAvailable(available: Boolean)

    fun setDiscounted(discounted: Boolean)

    fun setFeatured(featured: Boolean)

    fun setFavorite(favorite: Boolean)


    fun setEnabled(enabled: Boolean)

    fun setExpanded(expanded: Boolean)

    fun setDirty(dirty: Boolean)

    fun setLabel(label: String)

    fun setNote(note: String)

    /**
     * Takes a Joda-Time LocalDate, a calendar date with no time of day or time zone.
     */
    fun setReleaseDate(releaseDate: LocalDate)

    /**
     * Joda-Time LocalTime is a time of day with no date or zone.
     */
    fun setTime(time: LocalTime)

    fun setItemChecked(index: Int, isChecked: Boolean)

    fun setLength(length: Double)

    fun setHeight(height: Double)

    fun clearForm()
}
