/*
 * Collects the constraint checks for one field from annotations that carry the
 * ConstraintAnnotation meta-annotation. A NestedValidated annotation instead marks the field's
 * type for recursive validation. validate reads the field from the object, runs each check, and
 * then hands the value to a lazily built ClassValidator for the nested type.
 */
package com.torrodex.coach.articles.validation4;

import com.torrodex.coach.articles.annotations.ConstraintAnnotation;
import com.torrodex.coach.articles.annotations.NestedValidated;
import com.torrodex.coach.articles.errors7.TimeoutException2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldValidator {
    private final Field field;
    private final String path;
    private final List<ConstraintCheck> constraints = new ArrayList<>();
    private ClassValidator nestedValidator;
    private Class<?> nestedType;

    public FieldValidator(String path, Field field) throws TimeoutException2 {
        this.path = path;
        this.field = field;
        // Needed so field.get can read private fields during validation.
        field.setAccessible(true);
        for (Annotation ca: field.getDeclaredAnnotations()) {
            ConstraintAnnotation metaAnnotation = ca.annotationType().getAnnotation(ConstraintAnnotation.class);
            if (metaAnnotation == null) continue;
            // NestedValidated only records the type and never becomes a constraint check.
            if (ca.annotationType() != NestedValidated.class) {
                constraints.add(new ConstraintCheck(getPropertyPath(), ca, field.getType()));
            } else {
                //recursive restraint check for nested object
                nestedType = field.getType();
            }
        }
    }

    /**
     * For example, path "User" and a field named age give "User.age".
     */
    private String getPropertyPath() {
        return path + "." + field.getName();
    }

    public boolean hasConstraints() {
        return constraints.size() > 0 || nestedType != null;
    }

    public <T> void validate(T data) throws TimeoutException2 {
        try {
            Object value = field.get(data);
            for (ConstraintCheck c: constraints) {
                c.check(value);
            }
            //if nested null, no need to test nested validators
            if (nestedType != null) {
                // The nested validator is built on first use rather than in the constructor.
                // Building it during construction would recurse without end for a class that has a
                // nested field of its own type.
                if (nestedValidator == null) {
                    // The parent path is passed, so nested messages use the path plus the nested
                    // class name, not the field name.
                    nestedValidator = new ClassValidator(path, nestedType);
                }
                nestedValidator.validate(value);
            }
        } catch (IllegalAccessException bug) {
            throw new TimeoutException2("field validate failed:" + bug.getMessage());
        }
    }
}
