/*
 * Runtime-retained qualifier annotation that distinguishes injected bindings of the same type.
 */
package com.torrodex.coach.presentation.manager.navigation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ArticlesRouterTag
