/*
 * Adapts a generic agreement response into a StdResponse by delegating to toStdResponse(); being a
 * stateless object, one shared instance serves every call.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreement

internal object GetAgreementsFunction : Function1<GenericResponse<StdAgreement>, StdResponse<StdAgreement>> {

    override fun invoke(
        response: GenericResponse<StdAgreement>
    ): StdResponse<StdAgreement> = response.toStdResponse()
}
