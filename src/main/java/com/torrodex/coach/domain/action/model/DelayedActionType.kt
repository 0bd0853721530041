/*
 * Lists the keys under which delayed actions are stored. The pool holds one action per key, so
 * each constant names a single pending task slot.
 */
package com.torrodex.coach.domain.action.model

/**
 * Actions that will be delayed and triggered later
 */
enum class DelayedActionType {
    SHOW_ACCOUNT_CREATED,
    PROGRAM_PLANNED,
    PROGRAM_NOTIFICATION_CLICKED,
    PROGRAM_SESSION_NOTIFICATION_CLICKED,
    SCROLL_TO_ACTIVITY,
    FEELING_REPORT_SUBMITTED,
    WEIGHTS_CHANGED,
    SHOW_SHARE_ACTIVITY_TOOLTIP,

    DEEPLINK_HOME,
    DEEPLINK_HISTORY,
    DEEPLINK_STATISTICS,
    DEEPLINK_MY_WEIGHT,
    DEEPLINK_FOLLOW_UP,
    DEEPLINK_ADVICE,
    DEEPLINK_ADVICE_CATEGORY,
    DEEPLINK_PROGRAM,
    DEEPLINK_PROGRAMS,
    DEEPLINK_PROGRAM_GOAL,
    DEEPLINK_SIMPLE_SESSION,
    DEEPLINK_SIMPLE_SESSIONS,
    DEEPLINK_SIMPLE_SESSION_GOAL,
    DEEPLINK_WEBVIEW,

    LOGIN_PROGRAM_PLAN,
    LOGIN_FAVORITE_ITEM,
    LOGIN_ZENDESK_TICKETS_LIST,
    LOGIN_SESSION_SYNC,
    LOGIN_MY_ACCOUNT,
    /**
     * The trailing semicolon closes the constant list, so members can be added after it.
     */
    ;
}
