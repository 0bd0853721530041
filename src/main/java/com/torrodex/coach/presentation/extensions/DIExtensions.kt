/*
 * Wraps Toothpick scope calls so callers can close a scope, inject a target, or fetch bindings by
 * reified type and an optional name.
 */
package com.torrodex.coach.presentation.extensions

import kotlin.reflect.KClass

import toothpick.Scope
import toothpick.Toothpick

fun Scope.close() =
    Toothpick.closeScope(this.name)

fun Scope.inject(target: Any) =
    Toothpick.inject(target, this)

inline fun <reified T> Scope.getInstance(): T =
    getInstance(T::class.java)

/**
 * The qualifier is the class's canonical name, so it must match a binding registered under that
 * same string.
 */
inline fun <reified T> Scope.getInstanceByName(name: KClass<*>): T =
    getInstance(T::class.java, name.java.canonicalName)

inline fun <reified T> Scope.getInstanceByName(name: String): T =
    getInstance(T::class.java, name)
