/*
 * Exposes cached data of type T as one Result emission per subscription.
 */
package com.torrodex.coach.articles.cache3

import io.reactivex.Single
import com.torrodex.coach.articles.cache5.Result

interface CacheSource<T> {
    fun observe(): Single<Result<T>>
}
