/*
 * Holds a user id and at most one session id: setting the program or simple session id clears the
 * other.
 */
package com.torrodex.coach.sportstrackingdata.entities.activities.post

class StdUserSessionInner(val usedId: String) {
    /**
     * Writable only through the two setters below, which keep the two ids exclusive.
     */
    var stdSessionId: String? = null
        private set

    var dcmSessionId: String? = null
        private set

    fun setProgramSessionId(stdSessionId: String) {
        this.stdSessionId = stdSessionId
        this.dcmSessionId = null
    }

    fun setSimpleSessionId(dcmId: String) {
        this.dcmSessionId = dcmId
        this.stdSessionId = null
    }
}
