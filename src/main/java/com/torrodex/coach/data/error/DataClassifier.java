package com.torrodex.coach.data.error;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the binding of the data error classifier ({@link DataErrorClassifier}).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DataClassifier {
}
