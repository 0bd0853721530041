/*
 * Lists profile validation error codes, each tied to the ProfileField it concerns.
 */
package com.torrodex.coach.articles.profile3

/**
 * The field property lets each error be shown against its input, and the empty, length and format
 * errors for one input share that field.
 */
enum class FieldErrorCode(val field: ProfileField) {

    FIRSTNAME_IS_EMPTY(ProfileField.FIRSTNAME),
    FIRSTNAME_TOO_LONG(ProfileField.FIRSTNAME),
    FIRSTNAME_REGEX_ERROR(ProfileField.FIRSTNAME),

    LASTNAME_IS_EMPTY(ProfileField.LASTNAME),
    LASTNAME_TOO_LONG(ProfileField.LASTNAME),
    LASTNAME_REGEX_ERROR(ProfileField.LASTNAME),

    GENDER_IS_EMPTY(ProfileField.GENDER),
    INCORRECT_GENDER(ProfileField.GENDER),

    BIRTHDATE_IS_EMPTY(ProfileField.BIRTHDATE),
    INCORRECT_BIRTHDATE(ProfileField.BIRTHDATE),
    INCORRECT_BIRTHDATE_FORMAT(ProfileField.BIRTHDATE)
}
