/*
 * A final class that declares no members.
 */
package com.torrodex.coach.articles.surveydialog;

public final class SurveyUiConstants {
}
