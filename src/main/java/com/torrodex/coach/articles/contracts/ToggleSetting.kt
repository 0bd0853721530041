package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable

/**
 * isEnabled returns the value once; observeEnabled returns it as an i.
 */
interface ToggleSetting {
    fun setEnabled(value: Boolean)
    fun isEnabled(): Boolean
    fun observeEnabled(): Flowable<Boolean>
}
