package com.torrodex.coach.articles.contract

import io.reactivex.Single

/**
 * 通用参数加载器接口，用于加载带有参数的 URI 资源。
 * @param T 参数类型。
 */
interface ParamLoader<T> {
    /**
     * 加载指定参数的 URI 资源。
     * @param params 加载参数。
     * @return 加载的 URI 资源。
     */
    fun loadUri(params: T): Single<String>

    /**
     * 取消加载操作。
     */
    fun cancelLoad()
}
