/*
 * Collects points and drawing settings from chained calls, then builds the same line for Google or
 * Huawei, with the points converted in the order they were added.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * What a line is added with: its points, colour, width and layer.
 */
class PolylineOptions {

    private val points = mutableListOf<LatLng>()
    private var color = 0xFF000000.toInt()
    private var width = 10f
    private var zIndex = 0f

    /**
     * Both add and addAll append, so repeated calls extend one path and nothing is deduplicated.
     */
    fun add(vararg points: LatLng) = apply { this.points += points }

    fun addAll(points: Iterable<LatLng>) = apply { this.points += points }

    fun color(color: Int) = apply { this.color = color }

    fun width(width: Float) = apply { this.width = width }

    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }

    /**
     * Each conversion builds fresh provider options from the current state, so later changes here
     * do not reach options already built.
     */
    internal fun toGoogle() = com.google.android.gms.maps.model.PolylineOptions()
        .addAll(points.map { it.toGoogle() })
        .color(color)
        .width(width)
        .zIndex(zIndex)

    internal fun toHuawei() = com.huawei.hms.maps.model.PolylineOptions()
        .addAll(points.map { it.toHuawei() })
        .color(color)
        .width(width)
        .zIndex(zIndex)
}
