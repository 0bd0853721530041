/*
 * Caches class names from PlatformTools per KClass in a shared map.
 */
package com.torrodex.coach.articles.typenames

import com.torrodex.coach.articles.timing.PlatformTools
import kotlin.reflect.KClass

private val typeNameCache = PlatformTools.newMap<KClass<*>, String>()

/**
 * On a miss, it computes the name and stores it for later lookups.
 */
fun KClass<*>.typeName(): String = typeNameCache[this] ?: computeTypeName()

/**
 * Always recomputes and overwrites the cache entry.
 */
fun KClass<*>.computeTypeName(): String = PlatformTools.getClassName(this).also { typeNameCache[this] = it }
