package com.torrodex.coach.presentation.common

import android.widget.PopupWindow

/**
 * A popup that builds and shows its window; the activity keeps the window to dismiss it.
 */
interface DCPopupWindow {
    fun show(): PopupWindow
}
