/*
 * Turns a motivational message key into its localized text by choosing one of nine string
 * resources and formatting it without arguments.
 */
package com.torrodex.coach.articles.celebration

import com.torrodex.coach.articles.celebrationdomain.MotivationalMessage
import com.torrodex.coach.articles.celebrationdomain.MotivationalMessage.*
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

class MotivationalMessageMapper {

    fun getMessage(motivationalMessage: MotivationalMessage): String {

        // The when covers every MotivationalMessage value with no else branch, so a new value
        // breaks compilation until a string is added here.
        val message = when (motivationalMessage) {

            MESSAGE1 -> R.string.endSession_Celebration_Label_MotivationMessage1
            MESSAGE2 -> R.string.endSession_Celebration_Label_MotivationMessage2
            MESSAGE3 -> R.string.endSession_Celebration_Label_MotivationMessage3
            MESSAGE4 -> R.string.endSession_Celebration_Label_MotivationMessage4
            MESSAGE5 -> R.string.endSession_Celebration_Label_MotivationMessage5
            MESSAGE6 -> R.string.endSession_Celebration_Label_MotivationMessage6
            MESSAGE7 -> R.string.endSession_Celebration_Label_MotivationMessage7
            MESSAGE8 -> R.string.endSession_Celebration_Label_MotivationMessage8
            MESSAGE9 -> R.string.endSession_Celebration_Label_MotivationMessage9

        }

        // Unlike the congratulatory title, no argument is passed here, so these strings get no
        // user name.
        return TextFormatterImpl.getStringHtml(message)
    }
}
