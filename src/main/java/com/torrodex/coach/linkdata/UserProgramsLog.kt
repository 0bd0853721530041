/*
 * Fixed description userPrograms() for a call that takes no arguments, held in one shared object.
 */
package com.torrodex.coach.linkdata

object UserProgramsLog : () -> String {

    override fun invoke(): String {
        return "userPrograms()"
    }
}
