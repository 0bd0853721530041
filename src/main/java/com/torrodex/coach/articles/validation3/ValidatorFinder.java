/*
 * Declares one lookup from a target class to a validator class for constraint A;
 * ConstraintValidatorResolver implements it.
 */
package com.torrodex.coach.articles.validation3;

import com.torrodex.coach.articles.validators.ConstraintValidator;

import java.lang.annotation.Annotation;

public interface ValidatorFinder<A extends Annotation> {

     Class<? extends ConstraintValidator<A,?>> findValidatorClass(Class<?> targetType);
}
