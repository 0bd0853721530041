package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for the flag telling whether the report map is shown full screen
 */
@Qualifier
public @interface MapFullscreen {}
