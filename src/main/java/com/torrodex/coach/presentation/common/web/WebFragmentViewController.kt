/*
 * Lets a WebView be wired up by handing itself to the controller's setup.
 */
package com.torrodex.coach.presentation.common.web

import android.webkit.WebView
import com.torrodex.coach.presentation.web.WebFragmentViewController

fun WebView.setController(controller: WebFragmentViewController) {
    controller.setup(this)
}
