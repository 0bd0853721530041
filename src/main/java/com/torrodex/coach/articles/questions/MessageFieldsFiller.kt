/*
 * Function object that writes the question text, the user's last name, first name and email, and
 * the title into a merge-var map under fixed keys. Existing entries for these keys are
 * overwritten; any other keys stay untouched. It is applied to the map the mail client supplies
 * when a question is sent.
 */
package com.torrodex.coach.articles.questions

import com.torrodex.coach.articles.mergevars.MandrillMergeVarName
import com.torrodex.coach.articles.mergevars.MandrillMergeVarName.EMAIL_SUBJECT
import com.torrodex.coach.articles.mergevars.MandrillMergeVarName.QUESTION_CONTENT
import com.torrodex.coach.articles.mergevars.MandrillMergeVarName.USER_EMAIL
import com.torrodex.coach.articles.mergevars.MandrillMergeVarName.USER_FNAME
import com.torrodex.coach.articles.mergevars.MandrillMergeVarName.USER_LNAME
import com.torrodex.coach.domain.entities.DCUser
internal class MessageFieldsFiller(private val message: String, private val user: DCUser, private val title: String) :
    (MutableMap<MandrillMergeVarName, String>) -> Unit {
    override fun invoke(values: MutableMap<MandrillMergeVarName, String>) {
        values[QUESTION_CONTENT] = message
        values[USER_LNAME] = user.lastName
        values[USER_FNAME] = user.firstName
        values[USER_EMAIL] = user.email
        values[EMAIL_SUBJECT] = title
    }
}
