package com.torrodex.coach.articles.dashboard11

// This class defines the different types of sessions

enum class SessionType(val sessionType: String) {
    /**
     * PROGRAM_SESSION_NORMAL and PROGRAM_SESSION_LAST share "coaching", so sessionType alone
     * cannot tell them apart.
     */
    FREE_SESSION("free"), SIMPLE_SESSION("simple"), PROGRAM_SESSION_NORMAL(
        "coaching"
    ),
    PROGRAM_SESSION_LAST("coaching"),PERSONALIZED_INTERVAL_TRAINING("personnalised");

    fun isNotFree(): Boolean {
        return this != SessionType.FREE_SESSION
    }
}
