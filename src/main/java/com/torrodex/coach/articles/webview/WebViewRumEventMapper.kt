/*
 * Internal class with no members beyond an empty companion object.
 */
package com.torrodex.coach.articles.webview

internal class WebViewRumEventMapper {

    companion object
}
