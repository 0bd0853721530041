/*
 * Defines the supported export formats, each paired with its raw string value.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.export

/**
 *
 * Export format values
 */
enum class StdExportFormat(val rawValue: String) {
    /**
     * Only entry, so every rawValue here is json.
     */
    JSON("json")
}
