package com.torrodex.coach.domain.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the wrapped value of whether the activity map shows full screen
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface MapFullscreen {}
