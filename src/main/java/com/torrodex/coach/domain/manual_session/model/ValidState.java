package com.torrodex.coach.domain.manual_session.model;

import java.util.Set;
import java.util.TreeSet;

/*
    After validation we might have errors, this is a set of errors that we have
     */

public class ValidState {
    private final Set<ValidationErrorType> errors;

    public ValidState(Set<ValidationErrorType> errors) {
        // Copies into a TreeSet, so errors iterate in ValidationErrorType declaration order, and
        // later changes to the passed set do not show here.
        this.errors = new TreeSet<>(errors);
    }

    public ValidState() {
        this.errors = new TreeSet<>();
    }

    //check if there are any errors at all
    public boolean isValid() {
        return errors.isEmpty();
    }

    public boolean getMandatoryFilled() {
        return !getMandatoryMissing();
    }

    //some errors are less important than others, check if mandatory errors persist
    public boolean getMandatoryMissing() {
        // Only these four mean mandatory fields are missing; an OVER_MAX error alone leaves this
        // false while isValid is false.
        return errors.contains(ValidationErrorType.TITLE_MISSING) ||
                errors.contains(ValidationErrorType.DATE_MISSING) ||
                errors.contains(ValidationErrorType.HOUR_MISSING) ||
                errors.contains(ValidationErrorType.DURATION_MISSING);
    }

    public Set<ValidationErrorType> getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "ValidState{" +
                "errors=" + errors +
                '}';
    }
}
