/*
 * Checks a UserIdentity for four required fields and returns one FieldErrorCode per empty field,
 * in a fixed order: first name, last name, gender, birthdate.
 */
package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.profile3.FieldErrorCode

class DefaultUserIdentityValidator : UserIdentityValidator
{
    private fun MutableList<FieldErrorCode>.collectErrors(identity: UserIdentity)
    {
        // isNullOrBlank also catches whitespace-only names, so "  " adds FIRSTNAME_IS_EMPTY.
        if(identity.firstName.isNullOrBlank())
            add(FieldErrorCode.FIRSTNAME_IS_EMPTY)

        if(identity.lastName.isNullOrBlank())
            add(FieldErrorCode.LASTNAME_IS_EMPTY)

        if(identity.gender == null)
            add(FieldErrorCode.GENDER_IS_EMPTY)

        if(identity.birthdate == null)
            add(FieldErrorCode.BIRTHDATE_IS_EMPTY)
    }

    // Each call builds a new list. An empty result means every check passed.
    override fun validate(identity: UserIdentity) : List<FieldErrorCode>
        = mutableListOf<FieldErrorCode>().apply {
            collectErrors(identity)
        }
}
