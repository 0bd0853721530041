package com.torrodex.coach.articles.kotlininternal

import com.torrodex.coach.articles.reflection.KDeclarationContainer

interface ClassDeclarationContainer : KDeclarationContainer {
    /**
     * Exposes the backing Java class alongside the declaration container.
     */
    val jClass: Class<*>
}
