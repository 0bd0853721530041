/*
 * A view contract that receives each celebration screen state to render.
 */
package com.torrodex.coach.articles.celebration

import com.torrodex.coach.articles.mvp.ScreenView

interface CelebrationView : ScreenView {

    fun showData(celebrationScreenState: CelebrationScreenState)
}
