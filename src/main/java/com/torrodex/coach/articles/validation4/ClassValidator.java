/*
 * Builds a reflective validator for one class. At construction it walks the class and its
 * superclasses and keeps a FieldValidator for every declared field that has constraints or nested
 * validation. validate then runs those field validators against an instance, and a failure
 * surfaces as TimeoutException2.
 */
package com.torrodex.coach.articles.validation4;

import com.torrodex.coach.articles.errors7.TimeoutException2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClassValidator <T> {
    private final List<FieldValidator> fieldValidators = new ArrayList<>();
    private final String path;

    public ClassValidator(Class<T> clazz) throws TimeoutException2 {
        this(null, clazz);
    }

    public ClassValidator(String path, Class<?> clazz) throws TimeoutException2 {
        // The path is the dotted prefix used in messages. For example, a parent path "User" and
        // class Address give "User.Address".
        this.path = path != null ? (path + "." + clazz.getSimpleName()) : clazz.getSimpleName();
        collectFields(clazz);
    }


    private void collectFields(Class<?> clazz) throws TimeoutException2 {
        if (clazz == null) return;
        // The superclass is handled first, so inherited fields are checked before the class's own
        // fields.
        collectFields(clazz.getSuperclass());
        for (Field f: clazz.getDeclaredFields()) {
            FieldValidator fieldValidator = new FieldValidator(path, f);
            if (fieldValidator.hasConstraints()) {
                fieldValidators.add(fieldValidator);
            }
        }
     }

    public boolean hasConstraints() {
        return fieldValidators.size() > 0;
    }

    public void validate(T data) throws TimeoutException2 {
        // A null object passes, which also covers nested fields that are null.
        if (data == null) return;
        for (FieldValidator validator: fieldValidators) {
            if (validator.hasConstraints()) {
                validator.validate(data);
            }
        }
    }
}
