/*
 * Runtime-retained qualifier that separates advice id bindings from same-typed values.
 */
package com.torrodex.coach.presentation.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AdviceId
