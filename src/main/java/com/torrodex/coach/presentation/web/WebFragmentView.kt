/*
 * View contract through which the view model displays a page URL or a PDF path.
 */
package com.torrodex.coach.presentation.web

import com.torrodex.coach.presentation.common.base.BaseView

interface WebFragmentView : BaseView {
    fun showPage(url: String)

    fun showPdf(path: String)
}
