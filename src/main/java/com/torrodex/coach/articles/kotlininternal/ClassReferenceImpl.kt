/*
 * Wraps a Java Class as a declaration container whose identity comes only from that class, while
 * reading its members always throws KotlinReflectionNotAvailableError.
 */
package com.torrodex.coach.articles.kotlininternal

import kotlin.reflect.KCallable
import com.torrodex.coach.articles.errors.KotlinReflectionNotAvailableError

class ClassReferenceImpl(
    override val jClass: Class<*>,
    private val moduleName: String
) : ClassDeclarationContainer {
    /**
     * Two references to the same class with different moduleName values compare equal, which
     * matches hashCode using jClass alone.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassReferenceImpl && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotAvailableError()

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
