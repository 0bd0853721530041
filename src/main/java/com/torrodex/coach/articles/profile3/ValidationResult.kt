/*
 * Outcome of profile validation: valid, not yet validated, or a list of field errors.
 */
package com.torrodex.coach.articles.profile3

sealed class ValidationResult {

    object Valid : ValidationResult()
    object NotValidated : ValidationResult()

    data class ValidationError(
        val errors: List<FieldErrorCode>
    ) : ValidationResult() {

        /**
         * Wraps a single error in a one-element list.
         */
        constructor(error: FieldErrorCode) : this(listOf(error))
    }
}
