/*
 * Declares one method taking Long, Float, a Compose Composer and flags, returning Long.
 */
package com.torrodex.coach.articles.p0

import androidx.compose.runtime.Composer

interface a0 {

    fun a(value: Long, amount: Float, composer: Composer, flags: Int): Long
}
