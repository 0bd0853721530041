package com.torrodex.coach.articles.kotlininternal

import kotlin.reflect.KType
import java.lang.reflect.Type

/**
 * A type that exposes its Java reflection [Type].
 */
interface JavaTypeHolder : KType {
    /**
     * Lets callers bridge from KType to java.lang.reflect APIs.
     */
    val javaType: Type
}
