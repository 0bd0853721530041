package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for the pixel size of the picture a share screen renders
 */
@Qualifier
public @interface TargetSize {}
