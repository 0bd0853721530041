package com.torrodex.coach.domain.di.qualifier;

import javax.inject.Qualifier;

/**
 * Qualifier for the id of the personalized session being viewed or edited
 */
@Qualifier
public @interface PersonalizedSessionId {}
