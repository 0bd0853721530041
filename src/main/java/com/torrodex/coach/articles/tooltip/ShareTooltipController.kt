package com.torrodex.coach.articles.tooltip

import com.torrodex.coach.articles.s21.i

/**
 * In ShareTooltipState, show and hide set the flag behind observeVisibility.
 */
interface ShareTooltipController {
    fun show()
    fun hide()
    fun observeVisibility(): i<Boolean>
}
