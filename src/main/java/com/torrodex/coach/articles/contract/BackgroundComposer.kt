package com.torrodex.coach.articles.contract

import io.reactivex.Single

/**
 * 用于将背景图片和前景图片组合成一个新的图片。
 */
interface BackgroundComposer {
    /**
     * 将背景图片和前景图片组合成一个新的图片。
     *
     * @param backgroundUri 背景图片的 URI。
     * @param foregroundUri 前景图片的 URI。
     * @return 包含组合结果的 Single 对象。
     */
    fun composeImages(backgroundUri: String, foregroundUri: String): Single<String>

    /**
     * 清除缓存。
     */
    fun clearCache()
}
