/*
 * Serializable sealed category kind; both variants, Advice and Other, are data classes holding a
 * name.
 */
package com.torrodex.coach.articles.shops

import java.io.Serializable

sealed class CategoryType : Serializable {
    abstract val name: String

    data class Advice(override val name: String) : CategoryType()
    data class Other(override val name: String) : CategoryType()
}
