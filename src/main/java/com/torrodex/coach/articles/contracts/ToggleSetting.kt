package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable

/**
 * isEnabled returns the value once; observeEnabled returns it as a Flowable.
 */
interface ToggleSetting {
    fun setEnabled(value: Boolean)
    fun isEnabled(): Boolean
    fun observeEnabled(): Flowable<Boolean>
}
