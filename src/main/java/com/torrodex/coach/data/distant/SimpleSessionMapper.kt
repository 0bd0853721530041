/*
 * Wraps SimpleSessionConverter so that one received simple session becomes the domain
 * SimpleSession, either through a direct invoke call or through apply in Rx operators.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.data.converter.coaching.SimpleSessionConverter
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession as DCSimpleSession
import io.reactivex.functions.Function

internal object SimpleSessionMapper: Function<SimpleSession, DCSimpleSession> {
    operator fun invoke(it: SimpleSession): DCSimpleSession {
        return SimpleSessionConverter.convertSimpleSession(it)
    }

    override fun apply(it: SimpleSession): DCSimpleSession {
        return invoke(it)
    }
}
