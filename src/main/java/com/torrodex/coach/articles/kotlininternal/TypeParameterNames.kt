/*
 * Formats a type parameter as its name, prefixed by "in " or "out " when it has declared variance
 * and left bare otherwise.
 */
package com.torrodex.coach.articles.kotlininternal

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

abstract class TypeParameterNames : KTypeParameter {

    companion object {
        /**
         * Renders the name of [typeParameter], prefixed with its variance.
         */
        fun format(typeParameter: KTypeParameter): String = buildString {
            // For a parameter T declared out, the result is "out T"; INVARIANT adds no prefix.
            when (typeParameter.variance) {
                KVariance.IN -> append("in ")
                KVariance.OUT -> append("out ")
                else -> {
                }
            }
            append(typeParameter.name)
        }
    }
}
