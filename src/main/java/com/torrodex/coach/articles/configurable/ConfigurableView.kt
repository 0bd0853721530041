/*
 * Contract for screens that take an enabled flag and a typed configuration.
 */
package com.torrodex.coach.articles.configurable

import com.torrodex.coach.articles.mvp.ScreenView

interface ConfigurableView<T> : ScreenView {
    fun setEnabled(enabled: Boolean)
    fun configure(configuration: T)
}
