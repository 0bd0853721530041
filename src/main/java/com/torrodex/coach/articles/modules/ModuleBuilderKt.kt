/*
 * Creates a Koin Module with the given override flag, runs the declaration block on it and returns
 * it.
 */
package com.torrodex.coach.articles.modules

import org.koin.core.module.Module

public fun buildModule(
    override: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    val module = Module(override)
    module.moduleDeclaration()
    return module
}
