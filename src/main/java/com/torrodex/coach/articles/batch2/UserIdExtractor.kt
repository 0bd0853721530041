/*
 * Maps AuthData to a PrimitiveWrapper holding its ldid, built with PrimitiveWrapper.of, which
 * serves as the user id for BatchProperties.
 */
package com.torrodex.coach.articles.batch2

import com.torrodex.coach.articles.identity2.AuthData
import com.torrodex.coach.domain.di.PrimitiveWrapper

internal object UserIdExtractor : Function1<AuthData, PrimitiveWrapper<String>> {
    override fun invoke(authData: AuthData) = PrimitiveWrapper.of<String>(authData.ldid)
}
