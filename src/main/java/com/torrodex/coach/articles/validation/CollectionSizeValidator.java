/*
 * Checks that a collection's element count lies within a SizeLimit's min and max. initialize
 * copies the bounds and builds the failure message, and must run before isValid; getMessage
 * returns that message.
 */
package com.torrodex.coach.articles.validation;

import com.torrodex.coach.articles.errors7.TimeoutException2;
import com.torrodex.coach.articles.messages.ValidationMessages;
import com.torrodex.coach.articles.constraints.SizeLimit;
import com.torrodex.coach.articles.validators.ConstraintValidator;
import com.torrodex.coach.articles.validation3.RangeChecker;

import java.util.Collection;

public class CollectionSizeValidator implements ConstraintValidator<SizeLimit, Collection> {
    private String message;
    private int minSize;
    private int maxSize;

    @Override
    public void initialize(String objectName, SizeLimit constraint)
            throws TimeoutException2 {
        RangeChecker.checkMinMax(constraint);
        minSize = constraint.min();
        maxSize = constraint.max();
        message = ValidationMessages.buildMessage(constraint, objectName);
    }

    @Override
    public boolean isValid(Collection value) {
        // A null collection passes; only non-null values are size-checked.
        if (value == null) {
            return true;
        }

        int size = value.size();
        // Both bounds are inclusive: with min 1 and max 3, size 0 fails and size 3 passes.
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
