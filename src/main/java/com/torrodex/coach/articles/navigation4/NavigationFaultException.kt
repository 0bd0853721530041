/*
 * Runtime exception whose message records the fault type, the thread name, a readable summary of
 * the navigation command and the screen stack, with the original exception as its cause.
 */
package com.torrodex.coach.articles.navigation4

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace

class NavigationFaultException(
    type: String,
    thread: Thread?,
    command: Command,
    stack: String,
    cause: Exception
) : RuntimeException(
    "Navigation fault(type=${type}) on a thread(name=${thread?.name}) of ${describeCommand(command)}, while screen stack: $stack",
    cause
) {

    companion object {
        /**
         * This lives in the companion because it runs while the superclass constructor argument is
         * built, before the instance exists; unknown command types fall back to toString.
         */
        private fun describeCommand(command: Command): String = when (command) {
            is Forward -> "Forward(target=${command.screen})"
            is Replace -> "Replace(target=${command.screen})"
            is BackTo -> "BackTo(target=${command.screen})"
            is Back -> "Back()"
            else -> "$command"
        }
    }
}
