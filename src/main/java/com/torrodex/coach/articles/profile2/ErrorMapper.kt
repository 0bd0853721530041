/*
 * Turns profile validation exceptions into field error codes, so that a form can mark the matching
 * field. Name, family-name, age and gender failures each get a code.
 */
package com.torrodex.coach.articles.profile2

import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.coach.articles.profile3.FieldErrorCode

class ErrorMapper {
    /**
     * Matches on the exception's concrete type. Under-age, above-age and minimal-age failures all
     * collapse into INCORRECT_BIRTHDATE. Any other throwable yields null, so callers must handle
     * the case where no field can be blamed.
     */
    fun mapError(throwable: Throwable): FieldErrorCode? {
        return when (throwable) {
            is ValidationException.FirstNameTooLongError -> FieldErrorCode.FIRSTNAME_IS_EMPTY
            is ValidationException.FirstNameLengthError -> FieldErrorCode.FIRSTNAME_TOO_LONG
            is ValidationException.FirstNameFormatError -> FieldErrorCode.FIRSTNAME_REGEX_ERROR
            is ValidationException.FamilyNameRequiredError -> FieldErrorCode.LASTNAME_IS_EMPTY
            is ValidationException.FamilyNameTooLongError -> FieldErrorCode.LASTNAME_TOO_LONG
            is ValidationException.FamilyNameFormatError -> FieldErrorCode.LASTNAME_REGEX_ERROR

            is ValidationException.AgeRequiredError -> FieldErrorCode.BIRTHDATE_IS_EMPTY
            is ValidationException.UnderAgeError,
            is ValidationException.AboveAgeError,
            is ValidationException.RequiredMinimalAgeError -> FieldErrorCode.INCORRECT_BIRTHDATE

            is ValidationException.GenderRequiredError -> FieldErrorCode.GENDER_IS_EMPTY
            is ValidationException.UnsupportedGenderError -> FieldErrorCode.INCORRECT_GENDER

            else -> null
        }
    }
}
