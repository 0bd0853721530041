/*
 * Each invoke builds and returns a new JsonMapper; no instance is kept between calls.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.transformer.JsonMapper

object JsonMapperFactory : () -> JsonMapper {
    override fun invoke(): JsonMapper {
        return JsonMapper()
    }
}
