/*
 * Discover preview contract: the button shows an app, installed or not, or a web page.
 */
package com.torrodex.coach.presentation.settings.discover.preview

import com.torrodex.coach.presentation.common.base.BaseView

interface DiscoverPreviewView : BaseView {

    fun showPackage(installed: Boolean)

    fun showWeb()
}
