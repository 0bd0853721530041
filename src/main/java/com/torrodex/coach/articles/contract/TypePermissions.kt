package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.export.ExportItem

/**
 * 类型权限接口，用于管理不同类型的导出权限。
 */
interface TypePermissions {
    /**
     * 设置导出类型的权限状态。
     *
     * @param type 导出类型。
     * @param allowed 是否允许。
     */
    fun setAllowed(
        type: ExportDirectory.ExportType,
        allowed: Boolean
    )

    /**
     * 判断指定类型的权限状态。
     *
     * @param type 导出类型。
     * @return 是否允许。
     */
    fun isTypeAllowed(type: ExportDirectory.ExportType): Boolean

    /**
     * 记录导出类型的权限状态。
     *
     * @param type 导出类型。
     * @param item 导出项。
     */
    fun recordStatus(
        type: ExportDirectory.ExportType,
        item: ExportItem
    )
}
