package com.torrodex.coach.articles.activity3

/**
 * Ordinals follow declaration order, so inserting an entry shifts later ordinals.
 */
enum class ChangeType {
     ADDED,
     REPLACED,
     DELETED
}
