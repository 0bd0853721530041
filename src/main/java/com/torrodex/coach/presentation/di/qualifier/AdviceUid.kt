/*
 * Runtime-retained qualifier that marks advice uid bindings among same-typed values.
 */
package com.torrodex.coach.presentation.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AdviceUid
