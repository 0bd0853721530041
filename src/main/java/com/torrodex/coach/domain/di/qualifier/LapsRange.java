package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for the lap length (in metres) the laps table splits the activity by
 */
@Qualifier
public @interface LapsRange {}
