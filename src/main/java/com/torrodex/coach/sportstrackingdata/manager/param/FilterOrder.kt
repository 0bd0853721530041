package com.torrodex.coach.sportstrackingdata.manager.param

/**
 * Sort order of a list filter; param is the value of its "order[field]" query parameter.
 */
enum class FilterOrder(val param: String) {
    ASCENDING("asc"),
    DESCENDING("desc")
}
