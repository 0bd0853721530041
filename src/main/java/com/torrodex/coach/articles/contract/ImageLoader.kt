package com.torrodex.coach.articles.contract

/**
 * 图像加载器接口，用于加载图像资源。
 */
interface ImageLoader : ParamLoader<ImageLoader.Params> {
    /**
     * 图像参数类，包含图像 URL 和目标尺寸。
     * @param imageUrl 图像 URL。
     * @param targetSize 目标尺寸。
     */
    data class Params(val imageUrl: String, val targetSize: Pair<Int, Int>)
}
