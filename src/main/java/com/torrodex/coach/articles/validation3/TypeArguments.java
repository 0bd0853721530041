package com.torrodex.coach.articles.validation3;

import com.torrodex.coach.articles.validators.ConstraintValidator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Helper class, to extract the validated target type from validator classes.
 */
public class TypeArguments {

    /**
     * Returns T, so the validator's first declared interface must be ConstraintValidator<A, T>
     * written with explicit type arguments.
     */
    public static Type getTargetType(Class<? extends ConstraintValidator<?, ?>> validatorClass) {
        return ((ParameterizedType)(validatorClass.getGenericInterfaces())[0]).getActualTypeArguments()[1];
    }
}
