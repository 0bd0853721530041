/*
 * Holds the chosen layout, the value bounds and the primary and secondary value lists, and answers
 * selection queries over them; the defaults give INLINE, zero bounds and empty lists.
 */
package com.torrodex.coach.articles.wm

import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType

data class PictureValuesConfiguration(
    val layoutType: ValuesLayoutType = ValuesLayoutType.INLINE,
    val minValues: Int = 0,
    val maxValues: Int = 0,
    val primaryValues: List<PictureValueItem> = listOf(),
    val secondaryValues: List<PictureValueItem> = listOf()
) {
    // A type counts as selected when its first entry in either list is selected
    fun isTypeSelected(type: PictureValueType): Boolean {
        val primary = this.primaryValues.find { it.type == type }
        return if (primary?.selected == true) {
            true
        } else {
            // Reached when the type is missing from primary or unselected there; for example,
            // SPEED unselected in primary but selected in secondary gives true.
            val secondary = this.secondaryValues.find { it.type == type }
            secondary?.selected == true
        }
    }

    /**
     * Counts only primaryValues, so selected secondary entries do not add to the result.
     */
    fun countSelected(): Int {
        return this.primaryValues.count { it.selected }
    }
}
