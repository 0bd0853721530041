/*
 * Returns an identity's FieldErrorCode problems. The interactor saves only when this list is
 * empty.
 */
package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.profile3.FieldErrorCode

interface UserIdentityValidator
{
    fun validate(identity: UserIdentity) : List<FieldErrorCode>
}
