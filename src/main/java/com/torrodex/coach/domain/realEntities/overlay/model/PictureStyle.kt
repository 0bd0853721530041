/*
 * Immutable style description with id, type, icon, string-keyed names, a location flag, selection
 * settings, value lists, background URL and map markers.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

/**
 * Selected-value bounds are plain Ints, and values come in separate primary and secondary lists.
 */
data class PictureStyle(
    val id: String,
    val type: PictureStyleType,
    val icon: String,
    val names: Map<String, String>,
    val requiresLocation: Boolean,
    val defaultSelection: DefaultSelection,
    val valuesLayoutType: ValuesLayoutType,
    val minimumSelectedValues: Int,
    val maximumSelectedValues: Int,
    val primaryValues: List<PictureStyleValue>,
    val secondaryValues: List<PictureStyleValue>,
    val backgroundUrl: String,
    val mapMarkers: MapMarkers
)
