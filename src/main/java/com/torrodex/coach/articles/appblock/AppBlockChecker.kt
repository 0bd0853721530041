/*
 * Contract for reporting the app block parameters as a single RxJava result.
 */
package com.torrodex.coach.articles.appblock

import io.reactivex.Single
import com.torrodex.coach.domain.entities.AppBlockerParams

interface AppBlockChecker {
    fun fetchAppBlockStatus(): Single<AppBlockerParams>
}
