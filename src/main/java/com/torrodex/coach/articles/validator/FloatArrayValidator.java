/*
 * Checks the NotEmpty constraint for float arrays. initialize resolves the failure message once,
 * and getMessage returns null until it has run.
 */
package com.torrodex.coach.articles.validator;

import com.torrodex.coach.articles.constraint.NotEmpty;
import com.torrodex.coach.articles.message.MessageResolver;
import com.torrodex.coach.articles.validation.ConstraintValidator;

public class FloatArrayValidator implements ConstraintValidator<NotEmpty, float[]> {
    //错误信息
    private String message;

    @Override
    public void initialize(String en, NotEmpty constraintAnnotation) {
        message = MessageResolver.resolve(constraintAnnotation, en);
    }

    @Override
    public boolean isValid(float[] value) {
        // Only the length is checked, not the values, so a null array passes and {Float.NaN}
        // counts as valid.
        return null == value || value.length > 0;

    }

    @Override
    public String getMessage() {
        return message;
    }
}
