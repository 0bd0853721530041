/*
 * Pairs one constraint annotation on a field with a validator instance built from the registry for
 * that annotation and field type. check runs the validator on a value and throws with the
 * validator's own message when the value is invalid.
 */
package com.torrodex.coach.articles.validation4;

import com.torrodex.coach.articles.errors7.TimeoutException2;
import com.torrodex.coach.articles.validation3.ValidatorRegistry;
import com.torrodex.coach.articles.validators.ConstraintValidator;

import java.lang.annotation.Annotation;

public class ConstraintCheck {
    private final String fieldName;
    private final Annotation annotation;
    private final ConstraintValidator validator;

    public ConstraintCheck(String fieldName, Annotation annotation, Class<?> clazz) throws TimeoutException2 {
        try {
            this.fieldName = fieldName;
            this.annotation = annotation;
            // A new validator is created reflectively. Access or instantiation errors are rethrown
            // as TimeoutException2 that carries the field name.
            this.validator = (ConstraintValidator) ValidatorRegistry.findValidatorType(annotation.annotationType(), clazz).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new TimeoutException2("create constraint meta data for field:"+fieldName+" failed, " + e.getMessage());
        }

    }

    public <T> void check(T value) throws TimeoutException2 {
        if (validator == null) return;
        // The validator is initialized again on each check, with the same name and annotation.
        validator.initialize(fieldName, annotation);
        if (!validator.isValid(value)) {
            throw new TimeoutException2(validator.getMessage());
        }
    }
}
