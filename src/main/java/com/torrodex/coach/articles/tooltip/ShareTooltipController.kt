/*
 * Contract to show or hide the share tooltip and to observe its visibility.
 */
package com.torrodex.coach.articles.tooltip

import io.reactivex.Flowable

interface ShareTooltipController {
    fun show()
    fun hide()
    fun observeVisibility(): Flowable<Boolean>
}
