/*
 * Function marker annotation, kept at runtime so reflection can detect it.
 */
package com.torrodex.coach.articles.annotation

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WriteSelf
