package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.consent2.DcFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/**
 * 文件存储接口，用于管理文件的创建、删除、查找等操作。
 */
interface FileStorage {
    /**
     * 获取或创建文件
     * @param type 导出类型
     * @param fileName 文件名
     * @param isExternal 是否为外部存储
     * @param isTemp 是否为临时文件
     * @return 创建或获取到的文件
     */
    fun getOrCreateFile(
        type: ExportDirectory.ExportType,
        fileName: String,
        isExternal: Boolean = false,
        isTemp: Boolean = false
    ): File

    /**
     * 删除指定文件
     * @param fileName 要删除的文件名
     */
    fun deleteFile(fileName: String)

    /**
     * 根据过滤条件查找文件
     * @param type 导出类型
     * @param id 用于查找的标识符
     * @param filter 过滤条件
     * @return 找到的文件
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    fun findFile(type: ExportDirectory.ExportType, id: String, filter: (DcFileDescriptor) -> Boolean): DcFileDescriptor?

    /**
     * 清空指定目录中的文件
     * @param type 导出类型
     * @param isExternal 是否为外部存储
     * @param isTemp 是否为临时文件
     */
    fun clearDirectory(type: ExportDirectory.ExportType, isExternal: Boolean = false, isTemp: Boolean = false)

    /**
     * 列出指定目录下的文件
     * @param type 导出类型
     * @param isExternal 是否为外部存储
     * @param isTemp 是否为临时文件
     * @param filter 文件过滤条件
     * @return 满足条件的文件列表
     */
    fun listDirectory(
        type: ExportDirectory.ExportType,
        isExternal: Boolean = false,
        isTemp: Boolean = false,
        filter: ((file: DcFileDescriptor) -> Boolean) = { true }
    ): List<DcFileDescriptor>
}
