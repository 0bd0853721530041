/*
 * Writes a StdUserSessionInner as one of two JSON shapes. If stdSessionId is set, it writes a
 * formatted string. Otherwise, if dcmSessionId is set, it writes an object describing a simple
 * session. If neither is set, it writes JSON null. serialize picks the shape, and each private
 * helper writes exactly one value, so the generator always gets one complete value per call.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.ReferentialFormatter
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdUserSessionInner
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdSessionPost
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class StdUserSessionInnerSerializer :
    StdSerializer<StdUserSessionInner>(StdUserSessionInner::class.java) {
    
    companion object {
        
        /**
         * Every simple session object written here uses this same position.
         */
        private const val SIMPLE_SESSION_POSITION = 1
    }
    
    override fun serialize(
        value: StdUserSessionInner?,
        generator: JsonGenerator,
        provider: SerializerProvider?
    ) {
        // stdSessionId is checked first, so it wins when both ids are set. The return inside let
        // skips the remaining branches.
        value?.stdSessionId?.let {
            return serializeProgramSession(it, generator)
        }
        
        value?.dcmSessionId?.let {
            // The userId taken from usedId may be null and is passed through unchanged.
            return serializeSimpleSession(it, value.usedId, generator)
        }
        
        generator.writeNull()
    }
    
    private fun serializeSimpleSession(dcmSessionId: String, userId: String?, gen: JsonGenerator) {
        // writeObject hands the StdSessionPost to the generator's codec, so that type's own
        // mapping decides the output keys.
        gen.writeObject(
            StdSessionPost(
                modelId = dcmSessionId,
                userId = userId,
                position = SIMPLE_SESSION_POSITION,
                type = StdUserSessionType.SIMPLE_SESSION,
                provider = StdProviderType.DCM
            )
        )
    }
    
    private fun serializeProgramSession(stdSessionId: String, gen: JsonGenerator) {
        // The output string is whatever ReferentialFormatter.formatUserSession builds from the id.
        gen.writeString(ReferentialFormatter.formatUserSession(stdSessionId))
    }
}
