/*
 * Checks that a map's entry count lies within a SizeLimit's min and max, using the bounds and
 * message that initialize stores.
 */
package com.torrodex.coach.articles.validation;

import com.torrodex.coach.articles.errors7.TimeoutException2;
import com.torrodex.coach.articles.messages.ValidationMessages;
import com.torrodex.coach.articles.constraints.SizeLimit;
import com.torrodex.coach.articles.validators.ConstraintValidator;
import com.torrodex.coach.articles.validation3.RangeChecker;

import java.util.Map;

public class MapSizeValidator implements ConstraintValidator<SizeLimit, Map> {
    private String message;
    private int minSize;
    private int maxSize;

    @Override
    public void initialize(String objectName, SizeLimit constraint)
            throws TimeoutException2 {
        // If initialize is never called, both bounds stay 0, so only an empty map passes.
        RangeChecker.checkMinMax(constraint);
        minSize = constraint.min();
        maxSize = constraint.max();
        message = ValidationMessages.buildMessage(constraint, objectName);
    }

    @Override
    public boolean isValid(Map value) {
        // A null map passes; only non-null values are size-checked.
        if (value == null) {
            return true;
        }

        int size = value.size();
        // Inclusive bounds: with min 2 and max 2, only a map of exactly two entries passes.
        if (size < minSize || size > maxSize) {
            return false;
        }

        return true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
