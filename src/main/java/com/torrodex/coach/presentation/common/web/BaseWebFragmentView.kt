/*
 * Declares what a web screen view must do: show a page URL or a PDF path.
 */
package com.torrodex.coach.presentation.common.web

import com.torrodex.coach.presentation.common.base.BaseView

interface BaseWebFragmentView : BaseView {
    fun showPage(url: String)
    fun showPdf(path: String)
}
