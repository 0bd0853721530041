/*
 * Gives callers read-only access to a PopupWindow that an implementer supplies.
 */
package com.torrodex.coach.articles.glide

import android.widget.PopupWindow

interface PopupWindowProvider {

    val popupWindow: PopupWindow
}
