/*
 * Reads USER_PROGRAMS as UserProgram entries, one per USER_PROGRAM child; the list stays null
 * until parsed.
 */
package com.torrodex.coach.linkdata.response

import com.torrodex.coach.linkdata.parser.UserProgram
import org.simpleframework.xml.ElementList

class UserProgramsResponse : LinkDataResponse() {
    @field:ElementList(name = "USER_PROGRAMS", entry = "USER_PROGRAM")
    var userPrograms: ArrayList<UserProgram>? = null
}
