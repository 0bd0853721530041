/*
 * Final class that declares no members and cannot be extended.
 */
package com.torrodex.coach.articles.survey2;

public final class SurveyHolder {
}
