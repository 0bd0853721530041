package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.b0

/**
 * A single Boolean flag, returned as b0.
 */
interface FlagSource {
    fun getFlag(): b0<Boolean>
}
