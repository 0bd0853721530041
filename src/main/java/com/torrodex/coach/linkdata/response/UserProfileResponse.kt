/*
 * Reads the USER element of a RESPONSE as a UserProfile, with META from the base class.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.UserProfile
import org.simpleframework.xml.Element

class UserProfileResponse : LinkDataResponse() {
    @field:Element(name = "USER")
    var user: UserProfile? = null
}
