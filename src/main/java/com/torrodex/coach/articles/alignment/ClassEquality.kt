/*
 * Is true only when both objects have exactly the same runtime class, so a subclass instance never
 * matches its parent.
 */
package com.torrodex.coach.articles.alignment

fun isSameType(a: Any, b: Any): Boolean = a::class.java == b::class.java
