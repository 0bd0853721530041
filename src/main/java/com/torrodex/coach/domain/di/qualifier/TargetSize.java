package com.torrodex.coach.domain.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the wrapped value of the size of the picture that the picture share renders
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TargetSize {}
