/*
 * Reads a RESPONSE's single USER_PROGRAM element, keeping only its TOKEN through UserProgramData.
 */
package com.torrodex.coach.linkdata.response

import org.simpleframework.xml.Element

class UserProgramResponse: LinkDataResponse() {
    @field:Element(name = "USER_PROGRAM")
    var program: UserProgramData? = null
}
