package com.torrodex.coach.articles.tooltip

import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.s21.i

class ShareTooltipState : ShareTooltipController {
    /**
     * Starts from false. show and hide only ever pass true or false to it.
     */
    private val shareTooltipShowState = a.E1<Boolean>(false)

    override fun hide() {
        shareTooltipShowState.d(false)
    }

    override fun show() {
        shareTooltipShowState.d(true)
    }

    override fun observeVisibility(): i<Boolean> {
        // Every observer reads the same holder that show and hide write.
        return shareTooltipShowState.s1(com.torrodex.coach.articles.s21.a.LATEST)
    }
}
