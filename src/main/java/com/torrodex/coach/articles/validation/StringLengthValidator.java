/*
 * Checks that a CharSequence's length lies within a SizeLimit's min and max. initialize stores the
 * bounds and failure message before isValid is used.
 */
package com.torrodex.coach.articles.validation;

import com.torrodex.coach.articles.errors7.TimeoutException2;
import com.torrodex.coach.articles.messages.ValidationMessages;
import com.torrodex.coach.articles.constraints.SizeLimit;
import com.torrodex.coach.articles.validators.ConstraintValidator;
import com.torrodex.coach.articles.validation3.RangeChecker;

public class StringLengthValidator implements ConstraintValidator<SizeLimit, CharSequence> {
    private String message;
    private int minLength;
    private int maxLength;

    @Override
    public void initialize(String objectName, SizeLimit constraint)
            throws TimeoutException2 {
        RangeChecker.checkMinMax(constraint);
        minLength = constraint.min();
        maxLength = constraint.max();
        message = ValidationMessages.buildMessage(constraint, objectName);
    }

    @Override
    public boolean isValid(CharSequence value) {
        if (value == null) {
            // A null value passes; an empty one is still checked against min.
            return true;
        }

        // length() counts char units, so a character outside the Basic Multilingual Plane counts
        // as 2.
        int length = value.length();
        // Inclusive bounds: with min 0 and max 5, "hello" passes and "hello!" fails.
        if (length < minLength || length > maxLength) {
            return false;
        }

        return true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
