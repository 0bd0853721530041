/*
 * Paging metadata for a catalog page; as a data class it compares by value.
 */
package com.torrodex.coach.articles.catalog5

data class Paging(
    val currentPage: Int,
    val totalPages: Int,
    val pageSize: Int,
    val totalItems: Int,
)
