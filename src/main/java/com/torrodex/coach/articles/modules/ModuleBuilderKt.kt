package com.torrodex.coach.articles.modules

import com.torrodex.coach.articles.na1.a

public fun buildModule(
    override: Boolean = false,
    moduleDeclaration: a.() -> Unit
): a {
    val module = a(override)
    // The declaration block runs immediately, before the module is returned.
    module.moduleDeclaration()
    return module
}
