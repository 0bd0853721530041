package com.torrodex.coach.domain.di

import javax.inject.Provider

/**
 * Base of the nested `Provider` classes that Toothpick binds: the instance it injects into the
 * provider is the one handed out.
 */
abstract class DIProvider<T>(private val instance: T) : Provider<T> {
    override fun get(): T = instance
}
