package com.torrodex.coach.presentation.debug

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseView

/**
 * Screen contract of the developer options activity: its toolbar and title.
 */
interface DeveloperDebugView : BaseView, LifecycleOwner {
    fun showTitle(title: String)
    fun showToolbar(visible: Boolean)
}
