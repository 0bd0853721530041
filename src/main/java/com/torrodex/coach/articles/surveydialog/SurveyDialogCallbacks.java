/*
 * The three events a custom survey dialog reports: positive, negative and dismiss.
 */
package com.torrodex.coach.articles.surveydialog;

/*package private*/ interface SurveyDialogCallbacks {
    void onPositive();

    void onNegative();

    void onDismiss();
}
