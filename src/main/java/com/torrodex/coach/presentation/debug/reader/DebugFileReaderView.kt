/*
 * Screen contract that shows a file's content as strings.
 */
package com.torrodex.coach.presentation.debug.reader

import com.torrodex.coach.presentation.common.base.BaseView

interface DebugFileReaderView : BaseView {

    fun showContent(content: List<String>)
}
