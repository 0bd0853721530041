package com.torrodex.coach.presentation.common.web

import android.webkit.WebView

/**
 * The controller does all the setup; this only lets the call read from the web view.
 */
fun WebView.setController(controller: WebFragmentViewController) {
    controller.setup(this)
}
