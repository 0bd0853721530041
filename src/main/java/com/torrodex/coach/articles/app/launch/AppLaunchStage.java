/*
 * Lists three launch stages: application creation, activity creation and activity start.
 */
package com.torrodex.coach.articles.app.launch;

public enum AppLaunchStage {
    APP_CREATION,
    ACTIVITY_CREATION,
    ACTIVITY_START,
}
