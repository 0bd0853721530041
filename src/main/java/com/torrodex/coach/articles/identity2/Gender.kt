package com.torrodex.coach.articles.identity2

/**
 * Has two values only; UserIdentity.isComplete needs a non-null one.
 */
enum class Gender {
    FEMALE,
    MALE
}
