/*
 * A plain holder for an activity's fields with no XML bindings; every field has a default, so it
 * can be built empty and filled in afterwards.
 */
package com.torrodex.coach.linkdata.parser

import java.util.Date

open class ActivityItem(
    var id: String? = null,
    var label: String? = null,
    var image: String? = null,
    var sportId: Int? = null,
    var deviceModelId: Int? = null,
    var manual: Int? = null,
    var timezone: Int? = null,
    var startDate: Date? = null,
    var creationDate: Date? = null,
    var about: About? = null,
    var training: ActivityTraining? = null,
    var tags: List<String> = ArrayList(),
    var dataSummary: Map<Int, Int> = HashMap()
)
