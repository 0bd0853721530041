/*
 * Bundles a file name, session name, location points and optional sport id for export.
 */
package com.torrodex.coach.articles.export

import com.torrodex.coach.domain.entities.DCLocation
class SessionExport(val fileName : String, val sessionName : String, val points: List<DCLocation>, val sportId: Int?) : ExportItem
