package com.torrodex.coach.articles.appblock

import com.torrodex.coach.articles.activity3.AppBlockerParams
import io.reactivex.Single

/**
 * Source of app block parameters; AppBlockInteractor is one implementation.
 */
interface AppBlockChecker {
    fun fetchAppBlockStatus(): Single<AppBlockerParams>
}
