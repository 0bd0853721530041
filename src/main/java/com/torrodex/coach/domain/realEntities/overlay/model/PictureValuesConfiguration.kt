/*
 * Describes how values sit on a picture: a layout type, count bounds, and separate primary and
 * secondary item lists. Selection is read from each item's own flag. One check asks whether a type
 * is selected in either list, and a count covers primary items only.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

data class PictureValuesConfiguration(
    val layoutType: ValuesLayoutType = ValuesLayoutType.INLINE,
    val minValues: Int = 0,
    val maxValues: Int = 0,
    val primaryValues: List<PictureValueItem> = emptyList(),
    val secondaryValues: List<PictureValueItem> = emptyList(),
) {
    // Only the first item of the given type in each list is considered.
    fun containsSelectedType(type: PictureValueType): Boolean {
        // A type missing from the list makes firstOrNull return null, which falls back to false.
        val valuesContainsSelectedType = primaryValues.firstOrNull { it.type == type }?.selected ?: false
        val extraValuesContainsSelectedType = secondaryValues.firstOrNull { it.type == type }?.selected ?: false
        // For example, a type absent from primary but selected in secondary gives true.
        return valuesContainsSelectedType || extraValuesContainsSelectedType
    }

    /**
     * Recomputed on every access, and secondary selections are never counted.
     */
    val primarySelectedCount: Int
        get() = primaryValues.filter { it.selected }.size
}
