package com.torrodex.coach.articles.export

import com.torrodex.coach.articles.activity3.Location2

/**
 * Export of a session's recorded points; sportId may be null.
 */
class SessionExport(val fileName : String, val sessionName : String, val points: List<Location2>, val sportId: Int?) : ExportItem
