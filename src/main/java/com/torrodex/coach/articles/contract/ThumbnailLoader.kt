package com.torrodex.coach.articles.contract

/**
 * 缩略图加载器接口，用于加载缩略图资源。
 */
interface ThumbnailLoader : ParamLoader<ThumbnailLoader.Params> {
    /**
     * 设置缩略图资源。
     * @param thumbnail 缩略图资源。
     */
    fun setThumbnail(thumbnail: String?)

    /**
     * 缩略图参数类，包含缩略图资源和目标尺寸。
     * @param thumbnail 缩略图资源。
     * @param targetSize 目标尺寸。
     */
    data class Params(val thumbnail: String, val targetSize: Pair<Int, Int>)
}
