/*
 * Lists five item lifecycle states; their ordinal values follow this declaration order, so
 * reordering the constants changes them.
 */
package com.torrodex.coach.articles.model2

enum class ItemState {
    DELETE,
    ARCHIVE,
    ACTIVE,
    BETA,
    EDITION,

}
