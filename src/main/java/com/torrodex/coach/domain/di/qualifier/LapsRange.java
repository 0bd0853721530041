package com.torrodex.coach.domain.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the wrapped value of the lap distance range of the laps screen
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LapsRange {}
