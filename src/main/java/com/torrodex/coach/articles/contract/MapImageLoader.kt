package com.torrodex.coach.articles.contract

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.wm.MapMarkers

/**
 * 地图图像加载器接口，用于加载地图图像。
 */
interface MapImageLoader : ParamLoader<MapImageLoader.Params> {
    /**
     * 地图参数类，包含地图类型、地图标记、记录点列表、测量列表和目标尺寸。
     * @param mapType 地图类型。
     * @param mapMarkers 地图标记，可以为空。
     * @param locations 记录点列表。
     * @param measures 测量列表。
     * @param targetSize 目标尺寸。
     */
    data class Params(
        val mapType: MapType,
        val mapMarkers: MapMarkers? = null,
        val locations: List<DCLocation>,
        val measures: List<DCMeasureBundle>,
        val targetSize: Pair<Int, Int>
    )

    /**
     * 地图类型枚举。
     */
    enum class MapType {
        /**
         * Declaration order sets each ordinal: STREETS 0, RELIEF 1, PATH 2. Reordering changes
         * ordinal(), the order of entries, and compareTo results between map types.
         */
        STREETS,
        RELIEF,
        PATH
    }
}
