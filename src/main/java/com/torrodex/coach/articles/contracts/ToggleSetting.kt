package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.i

/**
 * isEnabled returns the value once; observeEnabled returns it as an i.
 */
interface ToggleSetting {
    fun setEnabled(value: Boolean)
    fun isEnabled(): Boolean
    fun observeEnabled(): i<Boolean>
}
