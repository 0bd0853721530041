package com.torrodex.coach.articles.appblock

import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.articles.s21.b0

/**
 * Source of app block parameters; AppBlockInteractor is one implementation.
 */
interface AppBlockChecker {
    fun fetchAppBlockStatus(): b0<AppBlockerParams>
}
