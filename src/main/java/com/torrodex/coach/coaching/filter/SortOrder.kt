package com.torrodex.coach.coaching.filter

/**
 * Order of goals by their catalogue position.
 */
enum class SortOrder {
    ASC,
    DESC
}
