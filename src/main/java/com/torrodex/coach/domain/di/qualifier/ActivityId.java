package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for the id of the activity a report scope shows
 */
@Qualifier
public @interface ActivityId {}
