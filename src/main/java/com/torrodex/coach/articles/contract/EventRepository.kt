package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.batch.BatchProperties
import io.reactivex.Single

/**
 * 事件仓库接口，用于管理和获取应用事件数据。
 */
interface EventRepository {
    /**
     * 观察当前事件。
     *
     * @return 包含批处理属性的 Single 对象。
     */
    fun observeEvent(): Single<BatchProperties>

    /**
     * 观察事件标签。
     *
     * @return 包含字符串的 Single 对象。
     */
    fun observeLabel(): Single<String?>

    /**
     * 选择一个事件。
     *
     * @param props 批处理属性。
     */
    fun selectEvent(props: BatchProperties?)

    /**
     * 设置是否选择当前事件。
     *
     * @param selected 是否选择事件。
     */
    fun setSelected(selected: Boolean)

    /**
     * 设置调试模式。
     *
     * @param enabled 是否启用调试模式。
     */
    fun setDebugMode(enabled: Boolean)
}
