/*
 * Lets the presenter side ask the screen to show the pager page at a position.
 */
package com.torrodex.coach.articles.coaching8

import com.torrodex.coach.articles.mvp.ScreenView

interface CoachingView : ScreenView {

    fun selectPage(position: Int)

}
