package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for dependency on the minimum countdown value
 */
@Qualifier
public @interface MinimumCountdownValue {}
