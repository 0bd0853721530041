/*
 * Lets a WebView be set up through configure on itself.
 */
package com.torrodex.coach.articles.webpage

import android.webkit.WebView

fun WebView.configure(controller: WebViewController) = controller.configureWebView(this)
