package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for the single-thread scheduler that processes the current activity
 */
@Qualifier
public @interface ActivityProcessorThread {}
