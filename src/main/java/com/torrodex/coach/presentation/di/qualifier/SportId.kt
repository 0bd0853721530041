/*
 * Runtime-retained qualifier that separates sport id bindings from other same-typed values.
 */
package com.torrodex.coach.presentation.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SportId
