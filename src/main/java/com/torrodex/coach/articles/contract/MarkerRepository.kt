package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.wm.PictureStyle
import io.reactivex.Single

/**
 * 标记仓库接口，用于获取地图标记。
 */
interface MarkerRepository {
    /**
     * 观察可用的标记列表。
     *
     * @return 包含标记列表的 Single 对象。
     */
    fun observeMarkers(): Single<List<PictureStyle>>
}
