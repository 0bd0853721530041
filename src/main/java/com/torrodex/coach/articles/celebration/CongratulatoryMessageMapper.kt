/*
 * Turns a congratulatory message key into the screen title. Personalized and anonymous keys each
 * pick their own string resource, and that resource is formatted with the user's name.
 */
package com.torrodex.coach.articles.celebration

import com.torrodex.coach.articles.celebrationdomain.CongratulatoryMessage
import com.torrodex.coach.articles.celebrationdomain.CongratulatoryMessage.*
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

class CongratulatoryMessageMapper {

    fun getMessage(congratulatoryMessage: CongratulatoryMessage, userName: String): String {
        // There is no else branch, so every CongratulatoryMessage value must be mapped here for
        // this to compile.
        val message = when (congratulatoryMessage) {
            MESSAGE1 -> R.string.endSession_Celebration_Label_Personalized_CongratulatoryMessage1
            MESSAGE2 -> R.string.endSession_Celebration_Label_Personalized_CongratulatoryMessage2
            MESSAGE3 -> R.string.endSession_Celebration_Label_Personalized_CongratulatoryMessage3
            ANONYMOUS_MESSAGE1 -> R.string.endSession_Celebration_Label_Plain_CongratulatoryMessage1
            ANONYMOUS_MESSAGE2 -> R.string.endSession_Celebration_Label_Plain_CongratulatoryMessage2
            ANONYMOUS_MESSAGE3 -> R.string.endSession_Celebration_Label_Plain_CongratulatoryMessage3
        }

        // userName is passed for all six keys, the Plain ones included.
        return TextFormatterImpl.getStringHtml(message, userName)
    }

}
