package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for dependency on the id of the personalized session a screen shows or edits
 */
@Qualifier
public @interface PersonalizedSessionId {}
