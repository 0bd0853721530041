package com.torrodex.coach.domain.error.classifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the binding of the basic error classifier ({@link BaseErrorClassifier}).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BasicClassifier {
}
