package com.torrodex.coach.articles.contract

import io.reactivex.Completable

/**
 * 缓存清理接口，用于清理应用程序的缓存数据。
 */
interface CacheCleaner {
    /**
     * 清理所有缓存数据。
     */
    fun clearAll(): Completable
}
