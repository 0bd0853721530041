/*
 * Key that identifies a Kotlin class by its computed type name, which is fixed once at
 * construction. Equality and hashing use only that name, so two classes with the same computed
 * name give equal keys.
 */
package com.torrodex.coach.articles.keys

import com.torrodex.coach.articles.typenames.computeTypeName
import kotlin.reflect.KClass

internal class TypeKey (private val type: KClass<*>): HasValue {

    override val value: String = type.computeTypeName()

    override fun toString(): String = "q:'$value'"

    override operator fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requiring the exact class means an instance of any subclass never equals a TypeKey.
            other?.javaClass != TypeKey::class.java -> false
            else-> {
                other as TypeKey
                return (this.value == other.value)
            }
        }
    }

    override fun hashCode(): Int = value.hashCode()
}
