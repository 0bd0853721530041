/*
 * Writes a StdUserSessionInner in one of two shapes. When stdSessionId is set, it becomes a
 * formatted reference string. When only dcmSessionId is set, it becomes a full StdSessionPost
 * object. Otherwise JSON null is written.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdUserSessionInner
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionPost
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class UserSessionInnerSerializer : StdSerializer<StdUserSessionInner>(StdUserSessionInner::class.java) {

    override fun serialize(inner: StdUserSessionInner?, generator: JsonGenerator, provider: SerializerProvider) {
        when {
            // The stdSessionId check comes first, so when both ids are set the dcm id and usedId
            // are ignored.
            inner?.stdSessionId != null -> {
                writeStdSession(inner.stdSessionId!!, generator)
            }
            inner?.dcmSessionId != null -> {
                writeDcmSession(inner.dcmSessionId!!, inner.usedId, generator)
            }
            else -> {
                generator.writeNull()
            }
        }

    }

    private fun writeStdSession(stdSessionId: String, generator: JsonGenerator) {
        // The string form comes entirely from ReferentialFormatter.formatUserSession.
        generator.writeString(ReferentialFormatter.formatUserSession(stdSessionId))
    }

    private fun writeDcmSession(dcmSessionId: String, usedId: String?, generator: JsonGenerator) {
        // writeObject hands the post to the mapper's own serialization for StdSessionPost. The
        // post is always a single DCM simple session at position 1 with no user program, and
        // usedId is passed as its userId.
        generator.writeObject(StdSessionPost(
            modelId = dcmSessionId,
            userProgramId = null,
            userId = usedId,
            position = 1,
            type = StdUserSessionType.SIMPLE_SESSION,
            provider = StdProviderType.DCM
        ))
    }

    companion object {

    }

}
