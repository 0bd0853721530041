package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for dependency on the maximum countdown value
 */
@Qualifier
public @interface MaximumCountdownValue {}
