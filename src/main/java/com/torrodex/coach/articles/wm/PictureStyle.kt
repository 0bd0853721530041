/*
 * Immutable description of one picture style: its id, type, icon, names keyed by string, whether
 * it needs a location, its default selection, value layout, selection bounds, primary and
 * secondary values, background URL and map markers.
 */
package com.torrodex.coach.articles.wm

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType

import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType

import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection

/**
 * The minimum and maximum selected values are plain Ints, and nothing here checks that the minimum
 * is at most the maximum.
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
