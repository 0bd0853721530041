/*
 * Extends KDeclarationContainer with the Java Class object that the declarations belong to.
 */
package com.torrodex.coach.articles.kotlininternal

import kotlin.reflect.KDeclarationContainer

interface ClassDeclarationContainer : KDeclarationContainer {
    val jClass: Class<*>
}
