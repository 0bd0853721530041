package com.torrodex.coach.articles.contracts

import io.reactivex.Single

/**
 * A single Boolean flag, returned as Single.
 */
interface FlagSource {
    fun getFlag(): Single<Boolean>
}
