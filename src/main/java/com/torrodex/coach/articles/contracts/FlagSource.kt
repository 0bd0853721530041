package com.torrodex.coach.articles.contracts

import io.reactivex.Single

/**
 * A single Boolean flag, returned as b0.
 */
interface FlagSource {
    fun getFlag(): Single<Boolean>
}
