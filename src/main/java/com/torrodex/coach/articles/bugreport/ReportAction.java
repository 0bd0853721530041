/*
 * Three plain report actions: SUBMIT, CANCEL and ADD_ATTACHMENT, with no extra data.
 */
package com.torrodex.coach.articles.bugreport;

public enum ReportAction {
    SUBMIT, CANCEL, ADD_ATTACHMENT
}
