/*
 * Validates any object through a ClassValidator for its runtime class. Validators are cached in a
 * static concurrent map shared by all callers, so each class's validator is normally built only
 * once.
 */
package com.torrodex.coach.articles.validation2;

import com.torrodex.coach.articles.errors7.TimeoutException2;
import com.torrodex.coach.articles.validation4.ClassValidator;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class BeanValidator {

    private static final Map<Class<?>, ClassValidator<?>> validators = new ConcurrentHashMap<>();

    private static ClassValidator<?> getValidator(Class<?> aClass) throws TimeoutException2 {
        if (validators.containsKey(aClass)) {
            return validators.get(aClass);
        }
        ClassValidator<?> validator = new ClassValidator<>(aClass);
        validators.put(aClass,validator);
        return validator;
    }

    public static <T> void validate(T object) throws TimeoutException2 {
        // A null bean is reported as TimeoutException2 rather than a NullPointerException.
        if (object == null) {
            throw new TimeoutException2("validate bean is null");
        }
        ClassValidator validator = getValidator(object.getClass());
        // A class with no constraints skips validation entirely.
        if (!validator.hasConstraints()) {
            return;
        }

        validator.validate(object);
    }

}
